package com.mivalin.beautyshop.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The app's cache: its internal and external cache folders plus the given folder of saved images
 * ("mnt/sdcard/beautyshop/"), measured for the settings row and emptied by "clear cache".
 */
public class DataCleanManager {

    /** The size of all three folders as text: "0K", "356.25KB", "1.5MB". */
    public static String getTotalCacheSize(Context c, String path) {
        long size = 0;
        for (File dir : folders(c, path)) {
            size += sizeOf(dir);
        }
        return formatSize(size);
    }

    /** Deletes everything inside the three folders (the folders stay). */
    public static void clearAllCache(Context c, String path) {
        for (File dir : folders(c, path)) {
            File[] children = dir == null ? null : dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
    }

    private static File[] folders(Context c, String path) {
        return new File[]{c.getCacheDir(), c.getExternalCacheDir(), new File(path)};
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        BigDecimal size = BigDecimal.valueOf(bytes).divide(BigDecimal.valueOf(1024));
        int unit = 0;
        while (size.compareTo(BigDecimal.valueOf(1024)) >= 0 && unit < units.length - 1) {
            size = size.divide(BigDecimal.valueOf(1024));
            unit++;
        }
        return size.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
