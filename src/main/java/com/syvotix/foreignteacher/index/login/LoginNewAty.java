/*
 * Login screen that signs a user in with a phone number plus either an SMS code or a password,
 * chosen by a radio group that shows one input row and hides the other. Submitting reads the
 * fields, checks them, and first gets a device identifier through uniqueAction, then hands
 * everything to the presenter with an observer. On success that observer stores the encrypted
 * credentials and session data in AppUserInfo, opens IndexAty and closes this screen. The terms
 * checkbox and the first-run policy dialog keep their state in SharedPreferences flags.
 */
package com.syvotix.foreignteacher.index.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.PrimarySchool_GetSMSCode;
import com.syvotix.foreignteacher.bean.token_version.Vest_MobileCodeLogin;
import com.syvotix.foreignteacher.bean.token_version.Vest_VerificationCodeLogin;
import com.syvotix.foreignteacher.index.IndexAty;
import com.syvotix.foreignteacher.net.ExceptionHandle;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.presenter.LoginRegisterPresenter;
import com.syvotix.foreignteacher.ui.AgreeDialog;
import com.syvotix.foreignteacher.ui.activity.web.ContractActivity;
import com.syvotix.foreignteacher.ui.activity.web.PrivacyActivity;
import com.syvotix.foreignteacher.util.AcsErrCode;
import com.syvotix.foreignteacher.util.AtyUtils;
import com.syvotix.foreignteacher.util.CountDownUtil;
import com.syvotix.foreignteacher.util.DesUtils;
import com.syvotix.foreignteacher.util.SPUtils;
import com.syvotix.foreignteacher.util.SpanUtils;
import com.syvotix.foreignteacher.util.SystemUtils;
import com.syvotix.foreignteacher.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

public class LoginNewAty extends BaseActivity<LoginRegisterPresenter> implements LoginView {

    /**
     * Values of mLoginType; loginSubmit branches on them to pick the SMS or the password request.
     */
    private static final int LOGIN_SMS = 0;
    private static final int LOGIN_PWD = 1;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.llt_get_sms)
    LinearLayout mLltGetSms;
    @BindView(R.id.edt_sms_code)
    EditText mEdtSmsCode;
    @BindView(R.id.tv_get_sms)
    TextView mTvGetSms;
    @BindView(R.id.view_code_space)
    View mViewCodeSpace;
    @BindView(R.id.edt_pwd)
    EditText mEdtPwd;
    @BindView(R.id.llt_pwd)
    LinearLayout mLltPwd;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.tv_change_type_hint)
    TextView mTvChangeTypeHint;
    @BindView(R.id.tv_change_type)
    TextView mTvChangeType;
    @BindView(R.id.tv_into_submit)
    TextView mTvIntoSubmit;
    @BindView(R.id.cb_login_accept)
    CheckBox checkBoxLogin;
    @BindView(R.id.rb_sms_login)
    RadioButton mRbSmsLogin;
    @BindView(R.id.rb_pw_login)
    RadioButton mRbPwLogin;
    @BindView(R.id.rg_login_type)
    RadioGroup mRgLoginType;
    /**
     * Starts at LOGIN_SMS to match the SMS radio button that onCreate checks; only the radio group
     * listener changes it.
     */
    private int mLoginType = 0;

    @Override
    protected LoginRegisterPresenter createPresenter() {
        return new LoginRegisterPresenter(this);
    }

    @Override
    protected int initScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        ButterKnife.bind(this);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));

        // The password row is hidden directly because checking the button here happens before
        // initListener registers the listener, so the listener does not run for this initial
        // state.
        mRbSmsLogin.setChecked(true);
        mLltPwd.setVisibility(View.GONE);

        mTvGetSms.setSelected(true);
        mTvGetSms.setText("验证码");
        mTvChangeTypeHint.setText("还没有账号, 去");
        mTvChangeType.setText(getResources().getString(R.string.register_new));
        mTvIntoSubmit.setText(getResources().getString(R.string.login_new));

        initListener();
        initAcceptTextViewAndCheckBox();
        initPolicyPop();
    }

    /**
     * Each choice shows one input row and hides the other, and the spacer view is shown only with
     * the SMS row, so exactly one credential field is visible at a time.
     */
    private void initListener() {
        mRgLoginType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_sms_login) {
                    mLoginType = LOGIN_SMS;
                    mLltGetSms.setVisibility(View.VISIBLE);
                    mLltPwd.setVisibility(View.GONE);
                    mViewCodeSpace.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_pw_login) {
                    mLoginType = LOGIN_PWD;
                    mLltPwd.setVisibility(View.VISIBLE);
                    mLltGetSms.setVisibility(View.GONE);
                    mViewCodeSpace.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * ButterKnife routes clicks on the four bound views here; the register link starts
     * RegisterAty, which onBackPressed later looks for in the stack.
     */
    @OnClick({R.id.tv_forget_pwd, R.id.tv_get_sms, R.id.tv_into_submit, R.id.tv_change_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                Intent intent = new Intent();
                intent.setClass(this, ForgetPwdAty.class);
                startActivity(intent);
                break;
            case R.id.tv_get_sms:
                getSmsCode();
                break;
            case R.id.tv_into_submit:
                loginSubmit();
                break;
            case R.id.tv_change_type:

                ActivityUtils.startActivity(RegisterAty.class);
                break;
        }
    }

    /**
     * Ends in one network request for the selected login type; after validation and the request
     * call the analytics event fires and the keyboard is hidden, all before any response arrives.
     */
    private void loginSubmit() {
        String userName = mEdtPhone.getText().toString().trim();
        // The check helpers return true when the input is invalid, so a true result means stop;
        // the toast has already been shown.
        if (checkPhone(userName)) return;

        if (mLoginType == LOGIN_SMS) {
            String checkCode = mEdtSmsCode.getText().toString().trim();
            if (checkCheckCode(checkCode)) return;

            // Disabled before uniqueAction because getting the device id may wait on a permission
            // dialog, and a second tap could start a second login; the observer's onComplete or
            // onError enables it again.
            mTvIntoSubmit.setClickable(false);
            uniqueAction(deviceId -> mPresenter.loginSms(userName, checkCode, deviceId, new NetObserver<BaseBean<Vest_VerificationCodeLogin>>() {
                @Override
                public void onNext(@NonNull BaseBean<Vest_VerificationCodeLogin> bean) {
                    Logger.json(bean.toString());
                    if (bean.getErrorCode() == 0) {
                        // The stored name and password come from the input fields, not from the
                        // response; the password field is read even in SMS mode, so it is saved
                        // only if the user happened to type something there.
                        SPUtils.put(mContext, "EnUserName", DesUtils.encipher("" + getUserName()));
                        if (!TextUtils.isEmpty(getPwd())) {
                            SPUtils.put(mContext, "EnUserPsd", DesUtils.encipher("" + getPwd()));
                        }
                        Vest_VerificationCodeLogin verificationCodeLogin = bean.getBody();

                        String token = verificationCodeLogin.getUserToken();
                        int isVip = verificationCodeLogin.getIsVip();
                        String picUrl = verificationCodeLogin.getUserPic();
                        String userName = verificationCodeLogin.getUserName();

                        // Session data from the response body is saved app-wide before IndexAty
                        // starts, so the next screen can read the token and profile.
                        AppUserInfo.setToken(token);
                        AppUserInfo.setIS_VIP(isVip);
                        AppUserInfo.setUSER_HEAD_IMAGE(picUrl);
                        AppUserInfo.setUSER_NAME(userName);
                        AppUserInfo.setLoginTime(System.currentTimeMillis());

                        // Requested before finish(); the presenter keeps its own reference, so the
                        // call is made while this activity is still alive.
                        mPresenter.GetCurrentUserUID();
                        startActivity(new Intent(mContext, IndexAty.class));
                        finish();
                    } else {
                        ToastUtils.show("" + bean.getMsg());
                    }
                }

                @Override
                protected void onStart() {
                    // Runs again as the request starts, so the button stays disabled during the
                    // call and the progress dialog covers it.
                    mTvIntoSubmit.setClickable(false);
                    showProgressDialog();
                }

                @Override
                public void onComplete() {
                    mTvIntoSubmit.setClickable(true);
                    dismissProgressDialog();
                }

                // Network failures do not reach onComplete, so the dialog and the button are
                // restored here as well.
                @Override
                public void onError(@NonNull ExceptionHandle.ResponseException e) {
                    ToastUtils.show(getString(R.string.net_err_toast));
                    Logger.e(e.getMessage());
                    dismissProgressDialog();
                    mTvIntoSubmit.setClickable(true);
                }
            }));
        } else if (mLoginType == LOGIN_PWD) {
            String pwd = mEdtPwd.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.show("请输入密码");
                return;
            }
            mTvIntoSubmit.setClickable(false);
            // Same flow as the SMS branch, with the password sent in place of the code and a
            // different response type with the same getters.
            uniqueAction(deviceId -> mPresenter.loginPWd(userName, pwd, deviceId, new NetObserver<BaseBean<Vest_MobileCodeLogin>>() {
                @Override
                public void onNext(@NonNull BaseBean<Vest_MobileCodeLogin> bean) {
                    Logger.d(bean);
                    if (bean.getErrorCode() == 0) {
                        SPUtils.put(mContext, "EnUserName", DesUtils.encipher("" + getUserName()));
                        if (!TextUtils.isEmpty(getPwd())) {
                            SPUtils.put(mContext, "EnUserPsd", DesUtils.encipher("" + getPwd()));
                        }
                        Vest_MobileCodeLogin mobileCodeLogin = bean.getBody();

                        String token = mobileCodeLogin.getUserToken();
                        int isVip = mobileCodeLogin.getIsVip();
                        String picUrl = mobileCodeLogin.getUserPic();
                        String userName = mobileCodeLogin.getUserName();

                        AppUserInfo.setToken(token);
                        AppUserInfo.setIS_VIP(isVip);
                        AppUserInfo.setUSER_HEAD_IMAGE(picUrl);
                        AppUserInfo.setUSER_NAME(userName);
                        AppUserInfo.setLoginTime(System.currentTimeMillis());

                        mPresenter.GetCurrentUserUID();
                        startActivity(new Intent(mContext, IndexAty.class));
                        finish();
                    } else {
                        ToastUtils.show("" + bean.getMsg());
                    }
                }

                @Override
                protected void onStart() {
                    mTvIntoSubmit.setClickable(false);
                    showProgressDialog();
                }

                @Override
                public void onComplete() {
                    mTvIntoSubmit.setClickable(true);
                    dismissProgressDialog();
                }

                @Override
                public void onError(@NonNull ExceptionHandle.ResponseException e) {
                    ToastUtils.show(getString(R.string.net_err_toast));
                    Logger.e(e.getMessage());
                    dismissProgressDialog();
                    mTvIntoSubmit.setClickable(true);
                }
            }));
        }
        // Logged whenever a login request was issued, whatever its result; a failed field check
        // returns earlier and skips it.
        MobclickAgent.onEvent(getApplicationContext(), "app_login");
        try {
            KeyboardUtils.hideSoftInput(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The phone number is taken untrimmed here, unlike in loginSubmit, so spaces typed in the
     * field are sent with it.
     */
    public void getSmsCode() {
        String phone = mEdtPhone.getText().toString();
        if (checkPhone(phone)) return;
        // Disabled until the request ends so the code cannot be requested twice at once.
        mTvGetSms.setEnabled(false);
        // The second argument is passed to the presenter as is.
        mPresenter.getSMSCode(phone, 2, new NetObserver<BaseBean<PrimarySchool_GetSMSCode>>() {
            @Override
            public void onError(ExceptionHandle.ResponseException e) {
                com.blankj.utilcode.util.ToastUtils.showShort("网络异常");
                onEnd();
            }

            // Shared by all three callbacks; the try guards against the view no longer being
            // usable once the response arrives.
            private void onEnd() {
                try {
                    mTvGetSms.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseBean<PrimarySchool_GetSMSCode> bean) {
                // The button is enabled first; when a code is sent, CountDownUtil then drives it
                // for the countdown.
                onEnd();
                int code = bean.getErrorCode();
                if (code == 0) {
                    if (bean.getBody() != null) {
                        if (!TextUtils.isEmpty(bean.getBody().getCode())) {
                            // Success needs two levels: errorCode 0 on the envelope and a body
                            // code of "0"; any other body code shows the body's own message.
                            if ("0".equals(bean.getBody().getCode())) {
                                com.blankj.utilcode.util.ToastUtils.showShort("验证码已发送");
                                if (mTvGetSms != null) {
                                    // 60000 ms gives a 60-second countdown on the button, shown
                                    // with the given prefix and suffix and then replaced by the
                                    // final text.
                                    new CountDownUtil(mTvGetSms).setCountDownMillis(60000)
                                            .setCountDownColor(R.color.white, R.color.white)
                                            .setPreAndSuffix("(", ")重新获取", "重新获取")
                                            .start();
                                }
                            } else {
                                com.blankj.utilcode.util.ToastUtils.showShort("" + bean.getBody().getMsg());
                            }
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showShort("数据异常");
                        }
                    } else {
                        com.blankj.utilcode.util.ToastUtils.showShort("数据异常");
                    }
                } else {
                    // Non-zero envelope codes are turned into readable text by AcsErrCode rather
                    // than using the server message.
                    ToastUtils.show(AcsErrCode.getErrMsg(code));
                }
            }

            @Override
            public void onComplete() {
                onEnd();
            }
        });
    }

    //验证码正则，4-8位数字
    private static final String mRegexCode = "\\d{4,8}";

    //密码正则，6-16位字母、数字或下划线
    private static final String mRegexPsd = "[\\d\\w]{6,16}";

    /**
     * Valid codes are 4 to 8 digits only: "1234" passes, while "123" or "12a4" fails and shows the
     * code toast. Returns true for invalid input, like the other checks.
     */
    public static boolean checkCheckCode(String checkCode) {
        if (!checkCode.matches(mRegexCode)) {
            ToastUtils.show(StringUtils.getString(R.string.code_toast));
            return true;
        }
        return false;
    }

    /**
     * Matches 6 to 16 word characters, so "abc_123" passes and "abc" fails. An empty string shows
     * the empty-password toast and then also fails the pattern, so a second toast follows.
     */
    public static boolean checkPsd(String psd) {
        if (TextUtils.isEmpty(psd)) {
            ToastUtils.show("请输入密码");
        }
        if (!psd.matches(mRegexPsd)) {
            ToastUtils.show(StringUtils.getString(R.string.psd_toast));
            return true;
        }
        return false;
    }

    /**
     * Only emptiness is checked; any non-empty text, including a wrong-length number, passes to
     * the server.
     */
    public static boolean checkPhone(String phone) {
        if (phone.isEmpty()) {
            ToastUtils.show(StringUtils.getString(R.string.phone_empty_toast));
            return true;
        }
        return false;
    }

    /**
     * Time of the previous back press in milliseconds; it starts at 0, so the first press is
     * always treated as new.
     */
    private double mFirstClickTime;

    /**
     * If RegisterAty is still in the stack, back returns to it; otherwise a double-press within
     * two seconds is needed to leave.
     */
    @Override
    public void onBackPressed() {
        if (ActivityUtils.isActivityExistsInStack(RegisterAty.class)) {
            ActivityUtils.finishToActivity(RegisterAty.class, false);
        } else {
            double currentTime = System.currentTimeMillis();
            // Example: a press at t=10000 with the field at 0 gives 10000 > 2000, so the hint
            // shows and the time is stored; a second press at t=11500 gives 1500, so the phone
            // home screen opens.
            if ((currentTime - mFirstClickTime) > 2000) {
                ToastUtils.show(getString(R.string.double_click_exit_info));
                mFirstClickTime = currentTime;
            } else {
                AtyUtils.backPhoneHomePage();
            }
        }
    }

    /**
     * 查看条款
     */
    private void initAcceptTextViewAndCheckBox() {
        // Builds the agreement sentence with the contract and privacy parts styled by SpanUtils.
        SpanUtils.setContractAndPrivacyText(this.getActivity(), findViewById(R.id.tv_login_should_accept), getString(R.string.login_should_accept),
                getString(R.string.user_contract), getString(R.string.privacy_policy));
        // The flag is reset to false on every creation, so the box always starts unchecked; the
        // read on the next line therefore returns false.
        SPUtils.put(getActivity(), "ACCEPT_SP", false);
        boolean hasPermission = (boolean) SPUtils.get(this, "ACCEPT_SP", false);
        checkBoxLogin.setChecked(hasPermission);
        // Each click stores the box's current state under the same key.
        checkBoxLogin.setOnClickListener(v -> {
            boolean hasClick = checkBoxLogin.isChecked();
            SPUtils.put(getActivity(), "ACCEPT_SP", hasClick);
        });
    }

    /**
     * 第一次进入后提示政策
     */
    private void initPolicyPop() {
        // The dialog reappears on every start until the user confirms; cancelling exits the whole
        // app without setting the flag.
        boolean hasShow = (boolean) SPUtils.get(this, "ACCEPT_DIALOG_HAS_SHOW", false);
        if (hasShow) return;
        new AgreeDialog(getActivity()).setAgreeListener(new AgreeDialog.DialogListerer() {
            @Override
            public void cancle(Dialog dialog) {
                AppUtils.exitApp();
            }

            @Override
            public void confirm(Dialog dialog) {
                SPUtils.put(getActivity(), "ACCEPT_DIALOG_HAS_SHOW", true);
            }

            @Override
            public void userAgrementClick() {
                ActivityUtils.startActivity(ContractActivity.class);
            }

            @Override
            public void privatePolicyClick() {
                ActivityUtils.startActivity(PrivacyActivity.class);
            }
        }).show();
    }

    @Override
    protected boolean initImmersion() {
        return true;
    }

    /**
     * Supplies a device identifier to the listener, preferring OAID and otherwise the phone-state
     * device id, or an empty string when neither is available.
     */
    public void uniqueAction(Listener listener) {
        // When OAID is present, no permission is involved and the listener runs at once.
        String oaid = SystemUtils.getOAID();
        if (!TextUtils.isEmpty(oaid)) {
            listener.action(oaid);
        } else {
            // The key is this class's simple name plus "PHONE_STATE"; it is stored as true before
            // the request, so the permission prompt is requested at most once.
            if (!com.blankj.utilcode.util.SPUtils.getInstance().getBoolean(getClass().getSimpleName() + "PHONE_STATE")) {
                com.blankj.utilcode.util.SPUtils.getInstance().put(getActivity().getClass().getSimpleName() + "PHONE_STATE", true);
                requestPermission(new PermissionListener() {
                    @Override
                    public void granted() {
                        String devicesID = SystemUtils.getDevicesID();
                        // An empty device id is passed on as "" so the login continues with no id.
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
            } else {
                // On later calls no prompt appears; the current permission state decides between
                // the device id and an empty string.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    String devicesID = SystemUtils.getDevicesID();
                    listener.action(TextUtils.isEmpty(devicesID) ? "" : devicesID);
                } else {
                    listener.action("");
                }
            }
        }
    }

    /**
     * Callback for uniqueAction; loginSubmit passes lambdas that start the login request with the
     * id.
     */
    public interface Listener {
        void action(String deviceId);
    }

    /**
     * Re-reads the phone field at response time, so edits made during the request are what get
     * stored.
     */
    private String getUserName() {
        return mEdtPhone.getText().toString().trim();
    }

    private String getPwd() {
        return mEdtPwd.getText().toString().trim();
    }
}
