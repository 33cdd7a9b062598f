package com.mivalin.beautyshop.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps for posters, QR codes and uploads: Base64 both ways (uploads send JPEG), a view drawn
 * into a bitmap, bitmaps saved as JPEG files, and photos decoded at a reduced size.
 */
public class BitmapUtils {

    /** Local photos are saved here, as on the device (the folder the cache cleaning also empties). */
    private static final String PHOTO_PATH = "mnt/sdcard/beautyshop/";
    /** Upload pictures are decoded to fit about this size. */
    private static final int SMALL_WIDTH = 480;
    private static final int SMALL_HEIGHT = 800;
    /** compressImage lowers the JPEG quality until the picture is at most this many bytes. */
    private static final int MAX_BYTES = 200 * 1024;

    /** Base64 (characters outside the alphabet, such as a leftover data-URI comma, are skipped). */
    public static Bitmap base64ToBitmap(String s) {
        byte[] bytes = Base64.decode(s, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The bitmap as a JPEG in Base64, for the upload JSON. */
    public static String bitmapToBase64(Bitmap b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The file's bytes in Base64. */
    public static String fileToBase64(File f) {
        byte[] bytes = new byte[(int) f.length()];
        try (FileInputStream in = new FileInputStream(f)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** Decodes the picture sampled down to about 480 x 800. */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= SMALL_WIDTH && options.outHeight / (sample * 2) >= SMALL_HEIGHT) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The small picture as JPEG bytes, its quality lowered until it is at most 200 KB. */
    public static byte[] compressImage(String path) {
        Bitmap bitmap = getSmallBitmap(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /** Draws the view at its laid-out size (one not laid out yet is measured first). */
    public static Bitmap loadBitmapFromView(View v) {
        if (v.getWidth() <= 0 || v.getHeight() <= 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the bitmap as a JPEG into the folder (made when missing) and returns the file. */
    public static File saveFile(Bitmap bm, String path, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return saveFile(out.toByteArray(), path, fileName);
    }

    /** Writes the JPEG bytes into the folder (made when missing) and returns the file. */
    public static File saveFile(byte[] jpeg, String path, String fileName) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** Saves an album photo (index = its place in the album) and returns its path. */
    public static String SaveBitmap(byte[] jpeg, int index) {
        return saveFile(jpeg, PHOTO_PATH, "album_" + System.currentTimeMillis() + "_" + index + ".jpg").getPath();
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }
}
