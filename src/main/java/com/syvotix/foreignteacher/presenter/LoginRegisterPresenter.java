/*
 * Builds and sends the login screen's account requests: asking for an SMS code, registering,
 * resetting a password, and logging in by password or by SMS code. Each method puts the phone
 * number, and any password, through encipherAES first; if that throws, it shows a toast, calls the
 * caller's onComplete and returns before any request is made. It then adds plain and fixed fields,
 * calls encryptParameter once the map is full, and subscribes with the caller's own observer, so
 * results go to that observer rather than to LoginView callbacks.
 */
package com.syvotix.foreignteacher.presenter;

import cn.jpush.android.api.JPushInterface;

import com.syvotix.foreignteacher.app.App;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.PrimarySchool_GetSMSCode;
import com.syvotix.foreignteacher.bean.token_version.Vest_MobileCodeLogin;
import com.syvotix.foreignteacher.bean.token_version.Vest_NewForgetCode;
import com.syvotix.foreignteacher.bean.token_version.Vest_PhoneRegister;
import com.syvotix.foreignteacher.bean.token_version.Vest_VerificationCodeLogin;
import com.syvotix.foreignteacher.index.login.LoginView;
import com.syvotix.foreignteacher.net.SyvotixObserver;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.net.RetrofitClient;
import com.syvotix.foreignteacher.util.ChannelUtils;
import com.syvotix.foreignteacher.util.SystemUtils;
import com.syvotix.foreignteacher.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.lib_common.util.SyvotixEncipherUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class LoginRegisterPresenter<V extends LoginView> extends BasePresenter<V> {

    public LoginRegisterPresenter(V mView) {
        super(mView);
    }

    public void GetCurrentUserUID() {
        Map<String, String> map = new HashMap<>();
        SyvotixEncipherUtils.encryptParameter(map);
        // Same steps as IndexPresenter.GetCurrentUserUID: no view is bound, and only onSuccess is
        // overridden, which logs the id and stores it in AppUserInfo.
        RetrofitClient.getInstance().subscribeNoBindLife(
                apiService -> apiService.GetCurrentUserUID(map), new SyvotixObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        Logger.t("GetCurrentUserUID").d("UID = " + integer);
                        AppUserInfo.setUID(integer);
                    }
                });
    }

    /**
     * 发送验证码
     * Phone
     * VerifyType
     * type
     * SMSType
     * UserIP
     */
    public void getSMSCode(String phone, int smsType, NetObserver<BaseBean<PrimarySchool_GetSMSCode>> netObserver) {
        Map<String, String> map = new HashMap<>();
        // The try keeps an encryption exception from reaching the caller; after the early return
        // no request exists, and onComplete is the only callback the observer gets from this
        // method.
        try {
            map.put("Phone", SyvotixEncipherUtils.encipherAES(phone));
        } catch (Exception e) {
            ToastUtils.show("参数不正确");
            netObserver.onComplete();
            return;
        }
        map.put("VerifyType", "0");
        map.put("type", "0");
        // The int becomes its decimal text, so an smsType of 2 is sent as "2".
        map.put("SMSType", smsType + "");
        // With true, the blankj NetworkUtils call asks for the device's IPv4 address.
        map.put("UserIP", NetworkUtils.getIPAddress(true));
        SyvotixEncipherUtils.encryptParameter(map);
        RetrofitClient.getInstance().subscribe(mView,
                apiService -> apiService.PrimarySchool_GetSMSCode(map), netObserver);
    }


    /**
     * 注册
     *
     * @param phone    手机号
     * @param code     验证码
     * @param deviceId 设备标识，作为 Phone_Type 和 device_token 上传
     */
    public void register(String phone, String code, String deviceId, NetObserver<BaseBean<Vest_PhoneRegister>> netObserver) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("Phone", SyvotixEncipherUtils.encipherAES(phone));
        } catch (Exception e) {
            ToastUtils.show("参数不正确");
            netObserver.onComplete();
            return;
        }
        map.put("Code", code);
        map.put("Source", ChannelUtils.getChannel(App.sContext));
        map.put("UserIP", NetworkUtils.getIPAddress(true));
        map.put("UVersion", "VERSION");
        map.put("UserSourceType", "0");
        // Appending "" turns a null JPush registration id or a null deviceId into the text "null"
        // instead of a null value in the map.
        map.put("RegId", JPushInterface.getRegistrationID(App.sContext) + "");
        map.put("Channel", "7");
        // The deviceId argument is sent twice, as Phone_Type and as device_token.
        map.put("Phone_Type", deviceId + "");
        // Brand and model are joined with no separator between them.
        map.put("Phone_Brand", SystemUtils.getDeviceBrand() + SystemUtils.getSystemModel());
        map.put("device_token", deviceId + "");
        map.put("AppSystemType", "0");
        map.put("AppTagID", "9");
        SyvotixEncipherUtils.encryptParameter(map);
        RetrofitClient.getInstance().subscribe(mView,
                apiService -> apiService.Vest_PhoneRegister(map), netObserver);
    }

    /**
     * 修改密码
     *
     * @param phone       手机号
     * @param newPassword 新密码
     * @param code        验证码
     */
    public void Vest_NewForgetCode(String phone, String newPassword, String code, NetObserver<BaseBean<Vest_NewForgetCode>> netObserver) {
        Map<String, String> map = new HashMap<>();
        // Both fields are encrypted in one try, so if the password fails after the phone
        // succeeded, neither is sent.
        try {
            map.put("Phone", SyvotixEncipherUtils.encipherAES(phone));
            map.put("Pwd", SyvotixEncipherUtils.encipherAES(newPassword));
        } catch (Exception e) {
            ToastUtils.show("参数不正确");
            netObserver.onComplete();
            return;
        }
        // The verification code goes unencrypted, as in register and loginSms.
        map.put("Code", code);
        map.put("Type", "0");
        SyvotixEncipherUtils.encryptParameter(map);
        RetrofitClient.getInstance().subscribe(mView,
                apiService -> apiService.Vest_NewForgetCode(map), netObserver);

    }

    /**
     * 密码登录
     *
     * @param phone    手机号
     * @param password 密码
     * @param deviceId 设备标识，作为 device_token 上传
     */
    public void loginPWd(String phone, String password, String deviceId, NetObserver<BaseBean<Vest_MobileCodeLogin>> netObserver) {
        Map<String, String> map = new HashMap<>();
        try {
            // This request names the phone UserAccount and the password UserPwd, unlike the Phone
            // key used by the other methods.
            map.put("UserAccount", SyvotixEncipherUtils.encipherAES(phone));
            map.put("UserPwd", SyvotixEncipherUtils.encipherAES(password));
        } catch (Exception e) {
            ToastUtils.show("参数不正确");
            netObserver.onComplete();
            return;
        }
        map.put("UVersion", "VERSION");
        map.put("Type", "0");
        map.put("RegId", JPushInterface.getRegistrationID(App.sContext) + "");
        map.put("device_token", deviceId + "");
        map.put("SourceType", "0");
        map.put("UserIP", NetworkUtils.getIPAddress(true));
        map.put("Channel", "7");
        map.put("AppSystemType", "0");
        // The installed app's versionName from blankj AppUtils, while UVersion stays the literal
        // text VERSION.
        map.put("AppVersion", AppUtils.getAppVersionName());
        map.put("AppTagID", "9");
        SyvotixEncipherUtils.encryptParameter(map);
        RetrofitClient.getInstance().subscribe(mView,
                apiService -> apiService.Vest_MobileCodeLogin(map), netObserver);
    }

    /**
     * 验证码登录
     *
     * @param phone  手机号
     * @param code   验证码
     * @param deviceId 设备标识，作为 device_token 上传
     */
    public void loginSms(String phone, String code, String deviceId, NetObserver<BaseBean<Vest_VerificationCodeLogin>> netObserver) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("Phone", SyvotixEncipherUtils.encipherAES(phone));
        } catch (Exception e) {
            ToastUtils.show("参数不正确");
            netObserver.onComplete();
            return;
        }
        // code + "" sends a null code as the text "null".
        map.put("Code", code + "");
        // Put as returned, without the + "" used in register and loginPWd, so a null registration
        // id stays null here.
        map.put("RegId", JPushInterface.getRegistrationID(App.sContext));
        map.put("Channel", "7");
        map.put("UserIP", NetworkUtils.getIPAddress(true));
        map.put("UserSourceType", "0");
        map.put("device_token", deviceId + "");
        map.put("AppTagID", "9");
        map.put("AppSystemType", "0");

        SyvotixEncipherUtils.encryptParameter(map);
        RetrofitClient.getInstance().subscribe(mView, apiService ->
                apiService.Vest_VerificationCodeLogin(map), netObserver);
    }

}
