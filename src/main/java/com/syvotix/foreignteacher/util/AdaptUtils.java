/*
 * Builds a Uri for a local file: a content Uri from FileProvider on API 24 and above, and a plain
 * file Uri below that.
 */
package com.syvotix.foreignteacher.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class AdaptUtils {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, getAuthority(context), file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static String getAuthority(Context context) {
        // The authority is the package name plus ".fileprovider"; it must match the provider
        // declared in the manifest, or FileProvider.getUriForFile throws.
        return context.getPackageName() + ".fileprovider";
    }

}
