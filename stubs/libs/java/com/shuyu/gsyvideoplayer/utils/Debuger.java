/*
 * Stand-in for GSYVideoPlayer's Debuger (the library is not served by any registry):
 * writes the player's debug lines to the Android log. Own code written from the app's callers.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    public static void printfLog(String log) {
        Log.d(TAG, String.valueOf(log));
    }
}
