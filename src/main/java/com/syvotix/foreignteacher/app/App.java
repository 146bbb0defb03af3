package com.syvotix.foreignteacher.app;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.iflytek.cloud.SpeechUtility;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.syvotix.foreignteacher.util.SPUtils;
import com.umeng.analytics.MobclickAgent;

import cn.jpush.android.api.JPushInterface;

/**
 * Application: keeps the application context, sets up the tools every screen uses, and starts the
 * third-party SDKs only once the user has accepted the privacy agreement.
 */
public class App extends Application {
    public static Context sContext;
    /** 刚注册: IndexAty shows the free-trial dialog once and resets it. */
    public static boolean isRegister;
    /** Result of the reward check: true when the reward dialog is due. */
    public static boolean sRewardTag;

    private static final String XUNFEI_APP_ID = "YOUR_XUNFEI_APP_ID";

    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        Utils.init(this);
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return AppUtils.isAppDebug();
            }
        });
        Constants.init(this);
        // 已同意隐私协议: the SDKs start at once, otherwise after the agreement dialog
        if ((boolean) SPUtils.get(this, "ACCEPT_DIALOG_HAS_SHOW", false)) {
            initOtherSdk();
        }
    }

    /**
     * 视频缓存代理, one per application, made on first use.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        App app = (App) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = new HttpProxyCacheServer(app)) : app.proxy;
    }

    /**
     * 初始化第三方SDK (JPush, UMeng, iFlytek) after the user's consent.
     */
    public void initOtherSdk() {
        JPushInterface.setDebugMode(AppUtils.isAppDebug());
        JPushInterface.init(this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        SpeechUtility.createUtility(this, "appid=" + XUNFEI_APP_ID);
    }
}
