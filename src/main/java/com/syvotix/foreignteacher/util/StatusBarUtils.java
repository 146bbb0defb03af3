/*
 * Switches the status bar to dark icons by trying three routes in order: a MIUI window extension,
 * a Flyme layout field, and the standard light-status-bar flag on API 23 and up. The vendor routes
 * use reflection, so where the hidden members are missing the helper catches the exception and
 * returns false, and the next route is tried. The returned constant records which route took
 * effect, or FAILED when none did.
 */
package com.syvotix.foreignteacher.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏白色主题
 */

public class StatusBarUtils {
    public static final int SUCCESS = 1;
    public static final int FLYME = 2;
    public static final int MIUI = 3;
    public static final int FAILED = 0;
    /**
     * 设置状态栏黑色字体图标，
     * 适配4.4以上版本MIUIV、Flyme和6.0以上版本其他Android
     *
     * @param activity 要修改的activity
     * @return 1:MIUUI 2:Flyme 3:android6.0 0:  tag= SUCCESS FLYME MIUI FAILED
     */
    public static int   StatusBarLightMode(Activity activity) {

        // Stays FAILED below API 19, and on API 19 to 22 when neither vendor route works.
        int tag=FAILED;

        if (Build.VERSION.SDK_INT >= 19) {
            // The first route that succeeds ends the chain, so the Flyme and generic branches run
            // only after the MIUI helper has failed.
            if (MIUISetStatusBarLightMode(activity, true)) {
                tag =SUCCESS;
            } else if (FlymeSetStatusBarLightMode(activity.getWindow(), true)) {
                tag=FLYME;
            } else if (Build.VERSION.SDK_INT >= 23) {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                  );
                tag=MIUI;
            }
        }
        return tag;
    }

    /**
     * 设置魅族(Flyme)状态栏黑色字体图标
     *
     * @param window 需要设置的窗口
     * @return true 表示设置成功
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        // Reads the static bit from MEIZU_FLAG_DARK_STATUS_BAR_ICON and sets or clears it in the
        // meizuFlags field of the window attributes, then writes the attributes back with
        // setAttributes. With a bit of 0x200 and flags of 0x1, dark yields 0x201 and light yields
        // 0x1. Any reflection exception leaves the result false.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 设置小米(MIUI)状态栏黑色字体图标
     *
     * @param dark 是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean dark) {
        // Calls setExtraFlags(value, mask) by reflection. Passing the flag as both value and mask
        // sets it, and passing 0 with the flag as mask clears it. If any reflective step throws,
        // false is returned at once and system UI visibility is left alone.
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method    setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    setExtraFlags.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {
                return false;
            }
            // On API 23 and up the standard flags are also applied, or reset to VISIBLE when
            // clearing. Errors in this block are ignored and the result stays true.
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (dark) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                    }
                }
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

}
