/*
 * Runs the password-recovery screen: the user enters a phone number, requests an SMS code, types a
 * new password twice and submits. ButterKnife injects the field views in onCreate, and
 * onViewClicked routes each click to getSmsCode, checkCode or finish. Both network paths go
 * through LoginRegisterPresenter with a NetObserver. Its callbacks switch the triggering button
 * off and back on, so taps are ignored while a request is pending, and they report results with
 * toasts. Input rules come from static checks on LoginNewAty.
 */
package com.syvotix.foreignteacher.index.login;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.PrimarySchool_GetSMSCode;
import com.syvotix.foreignteacher.bean.token_version.Vest_NewForgetCode;
import com.syvotix.foreignteacher.net.ExceptionHandle;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.presenter.LoginRegisterPresenter;
import com.syvotix.foreignteacher.util.AcsErrCode;
import com.syvotix.foreignteacher.util.CountDownUtil;
import com.syvotix.foreignteacher.util.ToastUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

public class ForgetPwdAty extends BaseActivity<LoginRegisterPresenter> implements LoginView {

    @BindView(R.id.rlt_back) RelativeLayout mRltBack;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.edt_phone) EditText mEdtPhone;
    @BindView(R.id.edt_sms_code) EditText mEdtSmsCode;
    @BindView(R.id.tv_get_sms) TextView mTvGetSms;
    @BindView(R.id.edt_pwd) EditText mEdtPwd;
    @BindView(R.id.edt_pwd_confirm) EditText mEdtPwdConfirm;
    @BindView(R.id.tv_into_submit) TextView mTvIntoSubmit;
    private String IMIE;
    private static final int LOGIN_SMS = 0, LOGIN_PWD = 1;
    private final int mLoginType = LOGIN_SMS;

    @Override
    protected LoginRegisterPresenter createPresenter() {
        return new LoginRegisterPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.new_selected_color));
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        mTvGetSms.setSelected(true);
        mTvGetSms.setText("验证码");
        mTvTitle.setText("找回密码");
    }

    @OnClick({R.id.tv_into_submit, R.id.rlt_back, R.id.tv_get_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_into_submit:
                checkCode();
                break;
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_get_sms://验证码
                getSmsCode();
                break;
        }
    }

    private void checkCode() {
        String userName = mEdtPhone.getText().toString().trim();
        String smsCode = mEdtSmsCode.getText().toString().trim();
        String pwd = mEdtPwd.getText().toString().trim();
        String pwdConfirm = mEdtPwdConfirm.getText().toString().trim();
        // A true result from any LoginNewAty check ends submission here, before the match test
        // below, so only the first failing field is acted on.
        if (LoginNewAty.checkPhone(userName)) return;
        if (LoginNewAty.checkCheckCode(smsCode)) return;
        if (LoginNewAty.checkPsd(pwd)) return;
        if (LoginNewAty.checkPsd(pwdConfirm)) return;
        // All four inputs were trimmed, so "abc " and "abc" count as equal. A mismatch shows a
        // toast and sends no request.
        if (!TextUtils.isEmpty(pwdConfirm) && !TextUtils.isEmpty(pwd) && pwdConfirm.equals(pwd)) {
            // Submit is made unclickable before the request is queued. It becomes clickable again
            // only in onError or onComplete.
            mTvIntoSubmit.setClickable(false);
            mPresenter.Vest_NewForgetCode(userName, pwd, smsCode, new NetObserver<BaseBean<Vest_NewForgetCode>>() {
                @Override
                protected void onStart() {
                    // When the request starts, the phone field is rewritten with the trimmed
                    // number and the new-password field is cleared.
                    setUserName(userName);
                    setPwd("");

                    mTvIntoSubmit.setClickable(false);
                    showProgressDialog();
                }

                @Override
                public void onNext(BaseBean<Vest_NewForgetCode> data) {
                    // An errorCode of 0 with a body shows the body's message, or a default text
                    // when it is blank. The screen closes only if that message contains 成功, so a
                    // reply with errorCode 0 but any other message keeps the form open.
                    if (data.getErrorCode() == 0) {
                        Vest_NewForgetCode body = data.getBody();
                        if (body != null) {
                            String msg = body.getMsg();
                            if (TextUtils.isEmpty(msg)) msg = "处理完成";
                            ToastUtils.show(msg);
                            if (msg.contains("成功")) {
                                finish();
                            }
                        } else {
                            ToastUtils.show("密码修改失败");
                        }
                    } else {
                        String msg = data.getMsg();
                        // Server messages that are blank or longer than 20 characters are replaced
                        // by the fixed failure text. For example, a 35-character message is never
                        // shown.
                        ToastUtils.show(TextUtils.isEmpty(msg) || msg.length() > 20 ? "密码修改失败" : msg);
                    }
                }

                @Override
                public void onError(ExceptionHandle.ResponseException e) {
                    // The progress dialog and submit button are restored here as well as in
                    // onComplete, because either callback can be the one that ends the request.
                    ToastUtils.show(getString(R.string.net_err_toast));
                    Logger.e(e.getMessage());
                    dismissProgressDialog();
                    mTvIntoSubmit.setClickable(true);
                }

                @Override
                public void onComplete() {
                    mTvIntoSubmit.setClickable(true);
                    dismissProgressDialog();
                }
            });
        } else {
            com.blankj.utilcode.util.ToastUtils.showShort("两次输入的密码必须一致");
        }
        // The keyboard is hidden on every path that reaches this point, including a password
        // mismatch. A failure here is only printed.
        try {
            KeyboardUtils.hideSoftInput(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取验证码
    public void getSmsCode() {
        // The phone is read untrimmed here, unlike in checkCode.
        String phone = mEdtPhone.getText().toString();
        if (LoginNewAty.checkPhone(phone)) return;
        // The button stays disabled until onEnd re-enables it on an error, a response or
        // completion.
        mTvGetSms.setEnabled(false);

        mPresenter.getSMSCode(phone , 1, new NetObserver<BaseBean<PrimarySchool_GetSMSCode>>() {
            @Override
            public void onError(ExceptionHandle.ResponseException e) {
                // A failed request still starts the 60-second countdown (60 * 1000 ms) on the
                // button, the same as a sent code, so the user waits before asking again.
                if (mTvGetSms != null)
                    new CountDownUtil(mTvGetSms).setCountDownMillis(60 * 1000).setCountDownColor(R.color.white, R.color.white)
                            .setPreAndSuffix("(", ")重新获取", "重新获取").start();
                onEnd();
            }

            @Override
            public void onNext(BaseBean<PrimarySchool_GetSMSCode> data) {
                onEnd();
                int code = data.getErrorCode();
                // Only errorCode 0 with a non-empty body code of "0" counts as sent. Any other
                // body code shows the body message, where + "" turns a null message into the text
                // "null". A missing body or code shows a data-error toast, and a non-zero
                // errorCode is mapped to text through AcsErrCode.
                if (code == 0) {
                    if (data.getBody() != null) {
                        if (!TextUtils.isEmpty(data.getBody().getCode())) {
                            if ("0".equals(data.getBody().getCode())) {
                                com.blankj.utilcode.util.ToastUtils.showShort("验证码已发送");
                                if (mTvGetSms != null)
                                    new CountDownUtil(mTvGetSms).setCountDownMillis(60 * 1000).setCountDownColor(R.color.white, R.color.white)
                                            .setPreAndSuffix("(", ")重新获取", "重新获取").start();
                            } else {
                                com.blankj.utilcode.util.ToastUtils.showShort(data.getBody().getMsg() + "");
                            }
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showShort("数据异常");
                        }
                    } else {
                        com.blankj.utilcode.util.ToastUtils.showShort("数据异常");
                    }
                } else {
                    ToastUtils.show(AcsErrCode.getErrMsg(code));
                }
            }

            @Override
            public void onComplete() {
                onEnd();
            }

            // The try block keeps a failure in re-enabling the button, such as a field already
            // cleared, from escaping the callback; it is only printed.
            private void onEnd() {
                try {
                    mTvGetSms.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }




    private void setUserName(String userName) {
        mEdtPhone.setText(userName);
    }

    /**
     * Called only from onStart, with an empty string, to blank the new-password field.
     */
    private void setPwd(String pwd) {
        mEdtPwd.setText(pwd);
    }

    @Override
    protected boolean initImmersion() {
        // Returns false to BaseActivity's immersion hook; the status bar colour is set directly in
        // onCreate instead.
        return false;
    }

    @Override
    protected int initScreenOrientation() {
        // Locks this screen to portrait through BaseActivity's orientation hook.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
