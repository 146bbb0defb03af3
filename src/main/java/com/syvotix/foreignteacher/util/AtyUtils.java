/*
 * Wraps ActivityUtils launches so that exceptions are caught and printed rather than thrown to the
 * caller; the Bundle variants retry once without the extra argument. It can also send the user to
 * the home screen.
 */
package com.syvotix.foreignteacher.util;

import android.content.Intent;
import android.os.Bundle;

import com.syvotix.foreignteacher.base.BaseActivity;
import com.blankj.utilcode.util.ActivityUtils;

public class AtyUtils {
    /**
     * 按home 回到桌面
     */
    public static void backPhoneHomePage() {
        // A main-action intent with the home category opens the launcher; unlike the other
        // methods, this launch is not wrapped in a try.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startMain.addCategory(Intent.CATEGORY_HOME);
        ActivityUtils.startActivity(startMain);
    }

    /**
     * 启动Activity
     *
     * @param cls 跳转页面
     */
    public static void startActivity(Class<? extends BaseActivity> cls) {
        try {
            ActivityUtils.startActivity(cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If starting with extras fails, it retries without them, so the activity may open without the
     * expected data.
     */
    public static void startActivity(Class<? extends BaseActivity> cls, Bundle extras) {
        try {
            ActivityUtils.startActivity(cls, extras);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ActivityUtils.startActivity(cls);
            } catch (Exception err2) {
                err2.printStackTrace();
            }
        }
    }

    /**
     * On failure it retries with the same bundle but without the options bundle.
     */
    public static void startActivity(Bundle bundle, Class<? extends BaseActivity> cls, Bundle options) {
        try {
            ActivityUtils.startActivity(bundle, cls, options);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ActivityUtils.startActivity(bundle, cls);
            } catch (Exception err2) {
                err2.printStackTrace();
            }
        }
    }
}
