/*
 * Reads and writes the logged-in user's fields in one private SharedPreferences file, opened
 * through App.sContext, so App.onCreate must have run first. Each setter writes synchronously with
 * commit. Getters return a blank or zero default when the key is missing. logout wipes the whole
 * file and sends the user to the login screen.
 */
package com.syvotix.foreignteacher.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvotix.foreignteacher.index.login.LoginNewAty;

/**
 * 当前登录用户, kept in its own SharedPreferences file so that it survives a restart.
 */
public class AppUserInfo {
    private static final String SP_NAME = "app_user_info";

    private static final String TOKEN = "TOKEN";
    private static final String UID = "UID";
    private static final String IS_VIP = "IS_VIP";
    private static final String USER_NAME = "USER_NAME";
    private static final String USER_HEAD_IMAGE = "USER_HEAD_IMAGE";
    private static final String CHILD_SEX = "CHILD_SEX";
    private static final String LOGIN_TIME = "LOGIN_TIME";

    private AppUserInfo() {
    }

    private static SharedPreferences sp() {
        return App.sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return sp().getString(TOKEN, "");
    }

    public static void setToken(String token) {
        // commit writes to disk before returning, so the value is stored even if the process ends
        // right after; it blocks the calling thread meanwhile.
        sp().edit().putString(TOKEN, token).commit();
    }

    /** 0 = not known yet */
    public static int getUID() {
        return sp().getInt(UID, 0);
    }

    public static void setUID(int uid) {
        sp().edit().putInt(UID, uid).commit();
    }

    public static void setIS_VIP(int isVip) {
        sp().edit().putInt(IS_VIP, isVip).commit();
    }

    public static String getUSER_NAME() {
        return sp().getString(USER_NAME, "");
    }

    public static void setUSER_NAME(String name) {
        sp().edit().putString(USER_NAME, name).commit();
    }

    public static String getUSER_HEAD_IMAGE() {
        return sp().getString(USER_HEAD_IMAGE, "");
    }

    public static void setUSER_HEAD_IMAGE(String url) {
        sp().edit().putString(USER_HEAD_IMAGE, url).commit();
    }

    public static int getChildSex() {
        return sp().getInt(CHILD_SEX, 0);
    }

    public static void setLoginTime(long time) {
        sp().edit().putLong(LOGIN_TIME, time).commit();
    }

    /**
     * 退出登录: clears the stored user and leaves only the login screen.
     */
    public static void logout() {
        // Removes every key, including the token and login time, before the login screen opens.
        sp().edit().clear().commit();
        ActivityUtils.startActivity(LoginNewAty.class);
        // Closes every other activity so Back cannot return to a signed-in screen.
        ActivityUtils.finishOtherActivities(LoginNewAty.class);
    }
}
