/*
 * Shows the splash screen and, after a three-second delay, sends the user on. With no stored token
 * it goes straight to RegisterAty; otherwise the presenter's user status check answers with
 * request code 2 and opens IndexAty or RegisterAty, then closes this screen. Before that, onCreate
 * sets up crash logging for debug builds. Once the consent flag is set (forced true for a
 * logged-in user), it also resolves a device ID through uniqueAction, which may ask for
 * phone-state permission. The handler and runnable made in showSplash are shared by onResume,
 * which posts the runnable, and onPause, which removes it.
 */
package com.syvotix.foreignteacher.index;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import cn.raltatec.float_button.FloatButtonService;
import cn.raltatec.float_button.RomUtils;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.app.Constants;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.bean.token_version.Child_UserInfoCheck;
import com.syvotix.foreignteacher.index.login.RegisterAty;
import com.syvotix.foreignteacher.presenter.v2.SplashPresenter;
import com.syvotix.foreignteacher.ui.activity.DebugAty;
import com.syvotix.foreignteacher.util.AtyUtils;
import com.syvotix.foreignteacher.util.SPUtils;
import com.syvotix.foreignteacher.util.SystemUtils;
import com.syvotix.foreignteacher.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CrashUtils;

public class SplashAty extends BaseActivity<SplashPresenter> implements SplashView {
    private Handler handler;
    private SplashHandler splashHandler;
    /**
     * Time in milliseconds of the back press that last showed the exit hint; 0 until the first
     * press.
     */
    private double mFirstClickTime;
    /**
     * Kept so onDestroy can dismiss the debug dialog if it is still open.
     */
    private AlertDialog dialog;

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected boolean initImmersion() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCrash();
        View inflate = View.inflate(this, R.layout.aty_splash, null);
        AppUtils.isAppDebug();
        setContentView(inflate);
        // Must run before onResume, which posts the delayed runnable only when showSplash has
        // created it.
        showSplash();

        // 已登录则视为已显示过同意弹窗
        if (!TextUtils.isEmpty(AppUserInfo.getToken())) {
            SPUtils.put(getActivity(), "ACCEPT_DIALOG_HAS_SHOW", true);
        }

        // The listener is empty, so the call is made here only for what uniqueAction does along
        // the way, such as storing the asked flag and requesting permission.
        if ((boolean) SPUtils.get(getActivity(), "ACCEPT_DIALOG_HAS_SHOW", false)) {
            uniqueAction((deviceID) -> {
            });
        }
    }

    /**
     * On Yes, starts FloatButtonService with the launcher icon and DebugAty at once if overlay
     * permission is already held; otherwise hands the same listener to RomUtils.applyPermission.
     */
    private void showDebugFloatButton() {
        dialog = new AlertDialog.Builder(getActivity())
                .setMessage("是否需要Debug悬浮按钮")
                .setNegativeButton("No", null)
                .setPositiveButton("Yes", (dialogInterface, i) -> {
                    RomUtils.OnSuspensionPermissionListener listener = () -> {
                        FloatButtonService
                                .start(getActivity(),
                                        R.mipmap.ic_launcher,
                                        DebugAty.class);
                    };
                    if (RomUtils.checkFloatWindowPermission(getActivity())) {
                        listener.onPermissionGranted();
                    } else {
                        RomUtils.applyPermission(getActivity(),listener);
                    }
                }).create();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each activity result to RomUtils, the same helper that showDebugFloatButton uses
        // to request overlay permission.
        RomUtils.onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    /**
     * Crash logs go to the crash folder under Constants.FILES_DIR only in debug builds and only if
     * write storage permission is already granted; it never asks for that permission, so without
     * it crash logging stays off.
     */
    private void initCrash() {
        if (!AppUtils.isAppDebug()) {
            return;
        }

        int writePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (PackageManager.PERMISSION_GRANTED == writePermission) {
            CrashUtils.init(Constants.FILES_DIR + "crash");
        }
    }

    @Override
    public void onSucceed(int requestCode, Object result) {
        // Request code 2 is the status check started by go2StatusAty. Statuses 0, 1 and 2 open
        // IndexAty; any other value, e.g. 3, opens RegisterAty. Either way this screen finishes,
        // so back does not return to it.
        if (requestCode == 2) {
            Child_UserInfoCheck userInfoCheck = ((Child_UserInfoCheck) result);
            switch (userInfoCheck.getUserStatus()) {
                case 0:
                case 1:
                case 2:
                    startActivity(new Intent(mContext, IndexAty.class));
                    break;
                default:
                    startActivity(new Intent(mContext, RegisterAty.class));
                    break;
            }
            finish();
        }
    }

    @Override
    public void onFail(int requestCode, Object result) {
        // A failed status check is handled like a logged-out user.
        if (requestCode == 2) {
            startActivity(new Intent(mContext, RegisterAty.class));
            finish();
        }
    }

    @Override
    public void onErr(int requestCode, Object result) {
        if (requestCode == 2) {
            startActivity(new Intent(mContext, RegisterAty.class));
            finish();
        }
    }

    /**
     * 根据status进入不同扭页面逻辑
     */
    private void go2StatusAty() {
        // The presenter answers through onSucceed, onFail or onErr with request code 2.
        mPresenter.Child_UserInfoCheck();
    }

    /**
     * Only builds the handler and runnable; nothing is posted until onResume.
     */
    public void showSplash() {
        handler = new Handler();
        splashHandler = new SplashHandler();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending redirect so it cannot fire while the screen is hidden.
        if (null != handler && null != splashHandler) {
            handler.removeCallbacks(splashHandler);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != handler && null != splashHandler) {
            // Posting afresh on each resume restarts the full 3000 ms wait, e.g. pausing at 2 s
            // and coming back shows the splash for another 3 s.
            handler.postDelayed(splashHandler, 3000);
        }
    }

    /**
     * Receives the resolved device ID, or an empty string when none could be read.
     */
    public interface Listener {
        void action(String deviceID);
    }

    /**
     * 已登录则校验用户状态，否则跳转到注册页
     */
    private class SplashHandler implements Runnable {
        public void run() {
            // 第一次运行
            String key = "APP_FIRST_RUN" + SystemUtils.getAppVersionCode(mContext);
            Object appInitFirst = SPUtils.get(mContext, key, true);
            boolean isAgainFirstRun = (boolean) appInitFirst;
            // A stored token means the server status decides the destination; without one the user
            // goes straight to registration and this screen closes.
            if (!TextUtils.isEmpty(AppUserInfo.getToken())) {
                go2StatusAty();
            } else {
                startActivity(new Intent(mContext, RegisterAty.class));
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        double curTime = System.currentTimeMillis();
        // With mFirstClickTime at 0 the first press always shows the hint. Presses at 10,000 ms
        // and 11,500 ms are 1,500 ms apart, under 2,000, so the second sends the app to the home
        // screen; a second press at 12,500 ms would show the hint again and restart the window.
        if ((curTime - mFirstClickTime) > 2000.0) {
            ToastUtils.show(getString(R.string.double_click_exit_info));
            mFirstClickTime = curTime;
        } else {
            AtyUtils.backPhoneHomePage();
        }
    }

    /**
     * Calls the listener once: with the OAID if non-empty, otherwise with the device ID when
     * phone-state permission is held, otherwise with an empty string. Permission is requested only
     * in the last branch, reached when the asked flag is not yet stored.
     */
    public void uniqueAction(Listener listener) {
        String deviceID;
        String oaid = SystemUtils.getOAID();
        if (!TextUtils.isEmpty(oaid)) {
            deviceID = oaid;
            listener.action(deviceID);
        } else if (com.blankj.utilcode.util.SPUtils.getInstance().getBoolean(getClass().getSimpleName() + "PHONE_STATE")) {// 已请求过权限
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
                deviceID = SystemUtils.getDevicesID();
                listener.action(TextUtils.isEmpty(deviceID) ? "" : deviceID);
            } else {
                listener.action("");
            }
        } else {
            // The asked flag is stored before the request, so it is set whatever the user answers.
            com.blankj.utilcode.util.SPUtils.getInstance().put(getActivity().getClass().getSimpleName() + "PHONE_STATE", true);
            /** 首次进入应用、清除缓存会走进以下逻辑 */
            requestPermission(new PermissionListener() {
                @Override
                public void granted() {
                    String devicesID = SystemUtils.getDevicesID();
                    listener.action(TextUtils.isEmpty(devicesID) ? "" : devicesID);
                }

                @Override
                public void deniedWithAsk() {
                    listener.action("");
                }

                @Override
                public void deniedWithoutAsk() {
                    listener.action("");
                }
            }, Manifest.permission.READ_PHONE_STATE);
        }
    }
}
