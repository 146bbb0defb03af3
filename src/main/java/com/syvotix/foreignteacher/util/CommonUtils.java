/*
 * Static helpers for the external storage state, the file name at the end of a URL, null-safe
 * trimming, and the file path behind a file or content Uri.
 */
package com.syvotix.foreignteacher.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

public class CommonUtils {

    /**
     * Holds static helpers only, so it can't be instantiated.
     */
    private CommonUtils() {
    }

    /** 是否有外部存储 */
    public static boolean isStorage() {
        // True only when external storage is mounted for reading and writing; a read-only mount
        // gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** 从url取文件名: the part after the last '/' */
    public static String getNameFromUrl(String url) {
        // A URL with no '/' comes back whole, since lastIndexOf gives -1 and substring starts at
        // 0; a query stays attached, e.g. a/b.mp4?x=1 gives b.mp4?x=1.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /** null-safe trim */
    public static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    /** file: or content: Uri → path on disk */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Asks the provider for its DATA column, which holds a file path when the provider
            // offers one.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex gives -1 when the column is absent, and the path then stays
                    // null.
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        // null for other schemes, a failed query or an empty cursor.
        return path;
    }
}
