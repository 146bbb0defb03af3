/*
 * Stand-in for JPush Android's JPushInterface (the SDK is not served by any registry).
 * Own code written from the app's callers (App, BaseActivity, LoginRegisterPresenter,
 * DebugAty). A push service can't be had here, so this is a plain stand-in: init() makes a
 * registration id on the device once and keeps it (getRegistrationID gives "" before that, as
 * before a registration); onResume/onPause only log when debug mode is on. No push arrives.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.security.SecureRandom;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ID = "registration_id";
    private static boolean sDebug;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        if (sp.getString(KEY_ID, "").isEmpty()) {
            byte[] b = new byte[8];
            new SecureRandom().nextBytes(b);
            StringBuilder id = new StringBuilder();
            for (byte x : b) id.append(String.format("%02x", x));
            sp.edit().putString(KEY_ID, id.toString()).apply();
        }
        if (sDebug) Log.d(TAG, "init, registration id " + getRegistrationID(context));
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_ID, "");
    }

    public static void onResume(Context context) {
        if (sDebug) Log.d(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        if (sDebug) Log.d(TAG, "onPause " + context.getClass().getSimpleName());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
