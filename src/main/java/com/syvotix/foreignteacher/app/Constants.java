/*
 * Builds the app's storage paths once from App.onCreate and creates the folders under them.
 */
package com.syvotix.foreignteacher.app;

import android.content.Context;

import java.io.File;

/**
 * 文件目录; every path ends with a separator. Set by App.onCreate from the app's own storage.
 */
public class Constants {
    public static String FILES_DIR;
    public static String IMAGE_DIR;
    public static String RECORD_DIR;
    public static String VIDEO_DIR;
    public static String SRT_DIR;
    public static String CACHE_DIR;

    static void init(Context context) {
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        if (root == null) {
            root = context.getFilesDir();
        }
        FILES_DIR = root.getAbsolutePath() + File.separator;
        IMAGE_DIR = FILES_DIR + "image" + File.separator;
        RECORD_DIR = FILES_DIR + "record" + File.separator;
        VIDEO_DIR = FILES_DIR + "video" + File.separator;
        SRT_DIR = FILES_DIR + "srt" + File.separator;
        CACHE_DIR = FILES_DIR + "cache" + File.separator;
        for (String dir : new String[]{IMAGE_DIR, RECORD_DIR, VIDEO_DIR, SRT_DIR, CACHE_DIR}) {
            // mkdirs returns false for a folder that already exists; the result is not checked.
            new File(dir).mkdirs();
        }
    }
}
