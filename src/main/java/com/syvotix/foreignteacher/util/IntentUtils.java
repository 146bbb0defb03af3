/*
 * Builds the intent that opens the system's application-details settings screen for this app's own
 * package.
 */
package com.syvotix.foreignteacher.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.blankj.utilcode.util.AppUtils;

public class IntentUtils {

    private IntentUtils() {
    }

    /** 本应用的详情设置页 */
    public static Intent getAppDetailSettingIntent() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", AppUtils.getAppPackageName(), null));
        // NEW_TASK lets callers start it from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
