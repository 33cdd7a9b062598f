package com.mivalin.beautyshop.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses chosen photos off the main thread into the app's cache folder and hands the paths of
 * the compressed copies back on the main thread. The paths gather in one list until
 * clearFileList, which callers run before each batch.
 */
public class CompressPhotoUtils {

    private final List<String> fileList = new ArrayList<>();

    public interface CompressCallBack {
        void success(List<String> list);
    }

    public void CompressPhoto(Context c, final List<String> list, final CompressCallBack cb) {
        final String dir = c.getCacheDir().getPath();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    byte[] jpeg = BitmapUtils.compressImage(list.get(i));
                    File file = BitmapUtils.saveFile(jpeg, dir, "compress_" + System.currentTimeMillis() + "_" + i + ".jpg");
                    fileList.add(file.getPath());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.success(fileList);
                    }
                });
            }
        }).start();
    }

    public void clearFileList() {
        fileList.clear();
    }
}
