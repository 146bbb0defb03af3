/*
 * Reads the distribution channel name from the app's manifest meta-data and extracts the segment
 * after the first underscore as a channel number.
 */
package com.syvotix.foreignteacher.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtils {

    public static String getChannel(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Falls back to "DEBUG_CHANNEL" when the package info or its meta-data bundle is
        // unavailable.
        return appInfo != null && appInfo.metaData != null ? appInfo.metaData.getString("UMENG_CHANNEL") : "DEBUG_CHANNEL";
    }
       public static String getChannelNum(Context context) {
           String channel = getChannel(context);
        // Returns only the second segment: "a_b_c" gives "b", a name without an underscore gives
        // "0", and the fallback name gives "CHANNEL".
        String[] split = channel.split("_");
           return split.length>1 ?split[1]:"0";
    }
}
