package com.lzy.okhttputils.callback;

import android.os.Environment;

import com.lzy.okhttputils.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * Stands in for lzy OkHttpUtils 1.x FileCallback: saves the body as external storage's download/destFileName,
 * reporting downloadProgress on the main thread (at most every 100 ms, and at the end).
 */
public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileName;

    public FileCallback(String destFileName) {
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory() + "/download/");
        dir.mkdirs();
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        long sum = 0, last = 0, start = System.currentTimeMillis();
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                sum += n;
                long now = System.currentTimeMillis();
                if (now - last >= 100 || sum == total) {
                    last = now;
                    final long current = sum;
                    final long speed = sum * 1000 / Math.max(1, now - start);
                    OkHttpUtils.getInstance().runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            downloadProgress(current, total, total > 0 ? (float) current / total : 0, speed);
                        }
                    });
                }
            }
        }
        return file;
    }
}
