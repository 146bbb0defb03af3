/*
 * Wraps a support AlertDialog that shows dialog_reward over a transparent window, and outside
 * touches do not cancel it. Its two image views, bg and close, get click handlers only through
 * setListener. The constructor attaches the listener fields while they are still null, so taps do
 * nothing until setListener is called. show and dismiss catch any exception and print its stack
 * trace.
 */
package com.syvotix.foreignteacher.ui.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.syvotix.foreignteacher.R;

public class RewardDialog {

    private final AlertDialog alertDialog;
    private final View bg;
    private final View close;
    /**
     * Both fields are null until setListener assigns them.
     */
    private View.OnClickListener bgListener;
    private View.OnClickListener closeListener;

    public RewardDialog(Context context) {
        // 获取弹窗视图
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reward, null);
        alertDialog = new AlertDialog.Builder(context).create();
        // 绑定视图
        alertDialog.setView(view);
        // Failures while setting the window background are printed and ignored, so the dialog is
        // still built.
        try {
            Window window = alertDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 这样设置点击界面以外的地方，Dialog不会消失；这样，用户只能通过返回键才能取消Dialog
        alertDialog.setCanceledOnTouchOutside(false);

        bg = view.findViewById(R.id.iv_bg);
        close = view.findViewById(R.id.iv_close);

        // These listeners are still null here, so the views have no click action yet.
        bg.setOnClickListener(bgListener);
        close.setOnClickListener(closeListener);
    }

    /**
     * Any exception from showing is printed instead of thrown to the caller.
     */
    public void show() {
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception from dismissing is printed instead of thrown.
     */
    public void dismiss() {
        try {
            alertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores both listeners and attaches them at once, replacing any earlier ones. Either may be
     * null.
     */
    public void setListener(View.OnClickListener bgListener, View.OnClickListener closeListener) {
        this.bgListener = bgListener;
        this.closeListener = closeListener;
        bg.setOnClickListener(this.bgListener);
        close.setOnClickListener(this.closeListener);
    }

}
