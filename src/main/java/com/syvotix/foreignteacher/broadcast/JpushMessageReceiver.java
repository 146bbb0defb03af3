/*
 * Handles JPush broadcasts by mapping the intent action to a numeric type and logging a message
 * for that type. Only an opened notification does more: it reads the notification id and launches
 * IndexAty in a new task. Null extras or a null action throw a NullPointerException, which the
 * catch block logs instead of letting it end the receiver.
 */
package com.syvotix.foreignteacher.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.syvotix.foreignteacher.index.IndexAty;

/**
 * Logs JPush broadcasts by action; an opened notification also opens IndexAty, which then shows the
 * public classes. Any null met here, such as a null action or missing extras, ends in the
 * NullPointerException handler.
 */
public class JpushMessageReceiver extends BroadcastReceiver {

    /**
     * Used both as the extra key and as the extra value in the launch intent built for an opened
     * notification.
     */
    public static final String TAG = "JpushMessageReceiver";
    /**
     * The first switch turns the action into a code from 0 to 3, and the second switch acts on
     * that code. An action not listed leaves the code at -1, so neither switch does anything.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            // If the intent carries no extras, this is null and the next line throws, which sends
            // control straight to the catch block.
            Bundle bundle = intent.getExtras();
            // The value is read and then discarded, so this line only has the effect of throwing
            // when the bundle is null.
            bundle.getString("cn.jpush.android.ALERT");
            int type = -1;
            // Switching on a null String throws NullPointerException, so a broadcast without an
            // action also ends in the catch block.
            switch (intent.getAction()) {
                case "cn.jpush.android.intent.REGISTRATION":
                    type = 0;
                    break;
                case "cn.jpush.android.intent.MESSAGE_RECEIVED":
                    type = 1;
                    break;
                case "cn.jpush.android.intent.NOTIFICATION_RECEIVED":
                    type = 2;
                    break;
                case "cn.jpush.android.intent.NOTIFICATION_OPENED":
                    type = 3;
                    break;
            }
            switch (type) {
                case 0:
                    Logger.t("JPush").d("JPush用户注册成功");
                    break;
                case 1:
                    Logger.t("JPush").d("接受到推送下来的自定义消息");
                    break;
                case 2:
                    Logger.t("JPush").d("接受到推送下来的通知");
                    break;
                case 3:
                    Logger.t("JPush").d("用户点击打开了通知");
                    // Bundle.getInt returns 0 when the key is absent, so a missing id is logged as
                    // 0 rather than failing.
                    int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                    Logger.t("JPush").d("用户点击打开了通知"+ notifactionId);
                    // Calls the three-argument overload, so IndexAty receives an extra whose key
                    // and value are both TAG.
                    startAty(context, IndexAty.class, TAG);
                    break;
            }
        } catch (NullPointerException e){
            // Only NullPointerException is caught here. Any other runtime exception thrown in
            // onReceive still propagates.
            e.printStackTrace();
            Logger.t("JPush").e("嘘~空指针了哟");
        }
    }


    // 页面跳转
    private void startAty(Context context, Class<?> atyClass) {
        // The context given to a receiver is not an Activity, and starting an activity from such a
        // context needs FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        Intent intent = new Intent(context, atyClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Works like the two-argument form but adds one String extra stored under the key TAG.
     */
    private void startAty(Context context, Class<?> atyClass, String message) {
        Intent intent = new Intent(context, atyClass);
        intent.putExtra(TAG, message);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
