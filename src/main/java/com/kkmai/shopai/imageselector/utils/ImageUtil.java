package com.kkmai.shopai.imageselector.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Network pictures loaded in the calling thread (callers run it off the main thread): a picture as
 * a Drawable, or just its pixel size.
 */
public class ImageUtil {

    /** The picture at url, or null when it can't be loaded. */
    public static Drawable getImageNetwork(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return Drawable.createFromStream(in, url);
        } catch (IOException e) {
            return null;
        }
    }

    /** {width, height} of the picture at url, {0, 0} when it can't be loaded. */
    public static int[] getImgWH(Context c, String url) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = new URL(url).openStream()) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return new int[]{0, 0};
        }
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
