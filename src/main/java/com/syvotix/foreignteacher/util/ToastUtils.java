/*
 * Shows a short or long toast through the utilcode library and logs the same text under the
 * "Toast" tag. The OnDebug variants show nothing outside a debug build and put "debug" on its own
 * line above the text.
 */
package com.syvotix.foreignteacher.util;

import com.blankj.utilcode.util.AppUtils;
import com.orhanobut.logger.Logger;

/**
 * 增强Toast
 */
public class ToastUtils {
    private ToastUtils(){ }

    public static void show(Object obj){
        // String.valueOf turns null into "null", so any object, including null, can be passed.
        String msg = String.valueOf(obj);
        com.blankj.utilcode.util.ToastUtils.showShort(msg);
        Logger.t("Toast").d(msg);
    }

    public static void showLong(Object obj){
        String msg = String.valueOf(obj);
        com.blankj.utilcode.util.ToastUtils.showLong(msg);
        Logger.t("Toast").d(msg);
    }

    public static void showOnDebug(Object obj){
        if (!AppUtils.isAppDebug()){
            return;
        }
        String msg = "debug\n" + obj;
        show(msg);
    }

    public static void showLongOnDebug(Object obj){
        if (!AppUtils.isAppDebug()){
            return;
        }
        String msg = "debug\n" + obj;
        showLong(msg);
    }

}
