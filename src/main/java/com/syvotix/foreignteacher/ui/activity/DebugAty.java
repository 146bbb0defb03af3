/*
 * Builds a debug menu of buttons, all added in code to one container. Each button is built by
 * addEvent from a label and an optional listener. Through startAty, some buttons open the splash,
 * guide and login screens. Others start an overlay float button, or show stored preferences, the
 * user id, the channel, the IMEI, Umeng device info or the JPush registration id. addMsgEvent and
 * add2MsgEvent add rows with one or two text fields beside a button. All helpers use mContext and
 * mLinearLayout, which must be set before they run.
 */
package com.syvotix.foreignteacher.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;
import cn.raltatec.float_button.FloatButtonService;
import cn.raltatec.float_button.RomUtils;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.index.GuideAty;
import com.syvotix.foreignteacher.index.SplashAty;
import com.syvotix.foreignteacher.index.login.LoginNewAty;
import com.syvotix.foreignteacher.util.ChannelUtils;
import com.syvotix.foreignteacher.util.SPUtils;
import com.syvotix.foreignteacher.util.SystemUtils;
import com.syvotix.foreignteacher.util.sdk3rd.UMTools;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;

/**
 * 调试
 *
 */
public final class DebugAty extends BaseActivity {

    private Context mContext;
    private LinearLayout mLinearLayout;

    private void initView() {
        startAty(SplashAty.class);
        startAty(GuideAty.class);
        startAty(LoginNewAty.class);
        // With a null class, the button gets no label and no listener, so it adds an inert blank
        // button.
        startAty(null);

        addEvent("悬浮", view -> {

            // This runs either right away when the overlay permission is already held, or from
            // RomUtils once the permission request grants it.
            RomUtils.OnSuspensionPermissionListener listener = () -> {
                FloatButtonService.start(getActivity(), R.mipmap.ic_launcher, DebugAty.class);
            };
            if (RomUtils.checkFloatWindowPermission(getActivity()))
                listener.onPermissionGranted();
            else
                RomUtils.applyPermission(getActivity(), listener);
        });

        addEvent("SP", v -> {
            ToastUtils.showLong(SPUtils.getAll(mContext).toString());
        });


        // The label is built once, when the button is made; with no listener, the button only
        // displays the value and never refreshes it.
        addEvent("UID=" + AppUserInfo.getUID(), null);
        addEvent("渠道=" + ChannelUtils.getChannel(mContext), null);

        addEvent("imei", v -> {
            requestPermission(() -> {
                // Read only inside the permission callback. A null IMEI becomes an empty string,
                // so the toast is never given null.
                String imei = SystemUtils.getIMEI();
                ToastUtils.showShort(imei == null ? "" : imei);
            }, new String[]{Manifest.permission.READ_PHONE_STATE});
        });
        addEvent("友盟DeviceInfo", v -> {
            String deviceInfo = UMTools.getDeviceInfo(getActivity());
            Logger.t("DeviceInfo").d(deviceInfo);
            ToastUtils.showShort(deviceInfo);
        });
        addEvent("极光registrationID", v -> {
            String registrationID = JPushInterface.getRegistrationID(getActivity());
            Logger.t("registrationID").d(registrationID);
            ToastUtils.showShort(registrationID);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each activity result on to RomUtils after the base class has seen it.
        RomUtils.onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    private void startAty(Class<? extends Activity> clazz) {
        startAty(null, clazz);
    }

    /**
     * The label is the class's simple name, so startAty(SplashAty.class) shows "SplashAty". The
     * lambda captures bundle, and each click copies its extras into a new Intent. A null class
     * leaves both the name and the listener null.
     */
    private void startAty(Bundle bundle, Class<? extends Activity> clazz) {
        String name = null;
        OnClickListener listener = null;
        if (clazz != null) {
            name = clazz.getSimpleName();
            listener = (v) -> {
                Intent intent = new Intent(mContext, clazz);
                if (bundle != null) intent.putExtras(bundle);
                startActivity(intent);
            };
        }
        addEvent(name, listener);
    }

    private void addEvent(String name, OnClickListener listener) {
        Button btn = new Button(mContext);
        // Keeps labels such as class names in their original case instead of the Button default of
        // all caps.
        btn.setAllCaps(false);
        btn.setText(name);
        // The cast holds because this wrapper is attached only to the Button built here.
        if (listener != null) btn.setOnClickListener(v -> listener.onClick((Button) v));

        mLinearLayout.addView(btn);
    }

    private void addMsgEvent(String name, OnClickListenerWithEditText listener) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        requestFocus(layout);
        EditText edittext = new EditText(mContext);
        // Width 0 with weight 1 lets the text field take all the row space the wrap-content button
        // leaves.
        edittext.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button btn = new Button(mContext);
        btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        btn.setText(name);
        if (listener != null) {
            btn.setOnClickListener(v -> {
                // Moves focus onto the row container before the callback, taking it off the text
                // field.
                requestFocus(layout);
                listener.onClick((Button) v, edittext);
            });
        }
        layout.addView(edittext);
        layout.addView(btn);
        mLinearLayout.addView(layout);
    }

    private void add2MsgEvent(String name, OnClickListenerWith2EditText listener) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        requestFocus(layout);
        EditText edittext1 = new EditText(mContext);
        // Both fields have weight 1, so they split the leftover width equally.
        edittext1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        EditText edittext2 = new EditText(mContext);
        edittext2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button btn = new Button(mContext);
        btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        btn.setText(name);
        if (listener != null) {
            btn.setOnClickListener(v -> {
                requestFocus(layout);
                listener.onClick((Button) v, edittext1, edittext2);
            });
        }
        layout.addView(edittext1);
        layout.addView(edittext2);
        layout.addView(btn);
        mLinearLayout.addView(layout);
    }

    /**
     * Makes the view focusable in both modes, then asks for focus both normally and from touch, so
     * it also takes focus while in touch mode.
     */
    private void requestFocus(View v) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.requestFocusFromTouch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
        throw new RuntimeException("You do not have the authority");
    }

    /**
     * Local callback types that hand the clicked Button, plus any text fields, straight to the
     * handler.
     */
    private interface OnClickListener {
        void onClick(Button btn);
    }

    private interface OnClickListenerWithEditText {
        void onClick(Button btn, EditText edittext);
    }

    private interface OnClickListenerWith2EditText {
        void onClick(Button btn, EditText edittext1, EditText edittext2);
    }


}
