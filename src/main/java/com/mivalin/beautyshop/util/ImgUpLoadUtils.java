package com.mivalin.beautyshop.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.mivalin.beautyshop.inter.MSG;

import java.io.File;

/**
 * Taking a photo for an upload: openCamera starts the camera (request code 101) writing to a new
 * file whose path getFilePath keeps; startPhotoZoom starts the system crop (request code 102),
 * which writes the cut picture back to that same file.
 */
public class ImgUpLoadUtils {

    private static final String AUTHORITY = "com.mivalin.beautyshop.fileprovider";

    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void openCamera(Activity a) {
        File dir = new File(Environment.getExternalStorageDirectory(), "beautyshop");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        filePath = file.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(a, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        a.startActivityForResult(intent, MSG.PHOTO_REQUEST_TAKEPHOTO);
    }

    /** Crops the picture at uri to w x h (square aspect), written back to getFilePath(). */
    public void startPhotoZoom(Uri uri, Activity a, int w, int h) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", w);
        intent.putExtra("outputY", h);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(a, new File(filePath)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        a.startActivityForResult(intent, MSG.PHOTO_REQUEST_CUT);
    }

    /** The picture at the path, decoded at upload size. */
    public Bitmap getPicToBitmap(String path) {
        return BitmapUtils.getSmallBitmap(path);
    }

    private Uri uriOf(Activity a, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(a, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }
}
