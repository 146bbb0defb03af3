/*
 * Measures and empties the app's cache directories: the internal one always, the external one only
 * while external storage is mounted. The size adds up every file's length recursively and is
 * formatted in KB, MB or GB. Clearing removes every file and subdirectory, and the cache
 * directories themselves stay.
 */
package com.syvotix.foreignteacher.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存: the app's internal and external cache directories.
 */
public class DataCleanManager {

    private DataCleanManager() {
    }

    /**
     * Returns formatted text such as "1.5MB", not a byte count.
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null; getFolderSize counts null as 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /** deletes what the directory holds; the directory itself stays */
    private static void deleteDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A directory's contents go first because File.delete fails on a non-empty
                // directory; a failed delete is ignored and the loop goes on.
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles gives null for a plain file (or a directory that can't be listed), so the
            // node's own length is its size.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** KB below a MB, MB below a GB, else GB, two decimals */
    private static String getFormatSize(double size) {
        // Under 1 KB still shows in KB, e.g. 512 bytes gives 0.5KB.
        double kb = size / 1024;
        if (kb < 1024) {
            // stripTrailingZeros drops zero decimals: 512000 bytes gives 500KB, and 1572864 bytes
            // gives 1.5MB through the next branch.
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "MB";
        }
        // At 1024 MB and above, GB with up to two decimals, e.g. 1610612736 bytes gives 1.5GB.
        return new BigDecimal(mb / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "GB";
    }
}
