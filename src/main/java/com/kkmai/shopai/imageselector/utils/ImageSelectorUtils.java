package com.kkmai.shopai.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.kkmai.shopai.imageselector.ImageSelectorActivity;

/**
 * Opens the image selector for a result: the chosen paths come back in onActivityResult as
 * getStringArrayListExtra("select_result").
 */
public class ImageSelectorUtils {

    /** Picks one picture (isSingle) or up to maxSelectCount. */
    public static void openPhoto(Activity activity, int requestCode, boolean isSingle, int maxSelectCount) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_SINGLE, isSingle);
        intent.putExtra(ImageSelectorActivity.EXTRA_MAX_COUNT, maxSelectCount);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Picks one picture and returns it cut to a centred square (avatars). */
    public static void openPhotoAndClip(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_SINGLE, true);
        intent.putExtra(ImageSelectorActivity.EXTRA_MAX_COUNT, 1);
        intent.putExtra(ImageSelectorActivity.EXTRA_CLIP, true);
        activity.startActivityForResult(intent, requestCode);
    }
}
