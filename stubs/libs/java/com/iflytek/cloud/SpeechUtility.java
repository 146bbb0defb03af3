/*
 * Stand-in for iFlytek MSC's SpeechUtility (the SDK is not served by any registry): the SDK
 * set-up the app does once ("appid=…"). The stand-in engines work locally and need no login, so
 * the instance only keeps the parameters it was given.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility sUtility;

    private final Context mContext;
    private final String mParams;

    private SpeechUtility(Context context, String params) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mParams = params;
    }

    /** params: "key=value" pairs joined by ',' (e.g. "appid=…") */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        sUtility = new SpeechUtility(context, params);
        return sUtility;
    }
}
