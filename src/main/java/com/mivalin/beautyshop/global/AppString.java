package com.mivalin.beautyshop.global;

/**
 * App-wide string constants.
 */
public class AppString {
    /**
     * Folder where posters and QR codes are saved; the same folder the cache cleaner empties.
     */
    public static final String IMAGEPATH = "mnt/sdcard/beautyshop/";
}
