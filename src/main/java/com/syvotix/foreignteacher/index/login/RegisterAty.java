/*
 * Drives phone-number registration with an SMS code. The screen reuses the login layout's fields
 * but hides the password row, so the user enters a phone number, requests a code through the
 * presenter, ticks the agreement box and submits. Submission first resolves a device identifier
 * through uniqueAction (OAID, else IMEI behind a one-time permission prompt, else empty) and only
 * then calls the presenter. On success the returned token and profile go into AppUserInfo and the
 * app jumps to IndexAty, closing other activities. A first-run policy dialog and a double-press
 * back gesture wrap the flow.
 */
package com.syvotix.foreignteacher.index.login;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.App;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.PrimarySchool_GetSMSCode;
import com.syvotix.foreignteacher.bean.token_version.Vest_PhoneRegister;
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
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

public class RegisterAty extends BaseActivity<LoginRegisterPresenter> implements LoginView {
	@BindView(R.id.tv_get_sms)
	TextView mTvGetSms;
	@BindView(R.id.llt_get_sms)
	LinearLayout mLltGetSms;
	@BindView(R.id.view_code_space)
	View mViewCodeSpace;
	@BindView(R.id.edt_phone)
	EditText mEdtPhone;
	@BindView(R.id.tv_forget_pwd)
	TextView mTvForgetPwd;
	@BindView(R.id.llt_pwd)
	LinearLayout mLltPwd;
	@BindView(R.id.tv_into_submit)
	TextView mTvIntoSubmit;
	@BindView(R.id.tv_change_type_hint)
	TextView mTvChangeTypeHint;
	@BindView(R.id.tv_change_type)
	TextView mTvChangeType;
	@BindView(R.id.edt_sms_code)
	EditText mEdtSmsCode;
	@BindView(R.id.edt_pwd)
	EditText mEdtPwd;
	@BindView(R.id.cb_register_accept)
	CheckBox checkBoxRegister;

	private static final int LOGIN_SMS = 0;
	private static final int LOGIN_PWD = 1;

	/**
	 * Time of the last back press that showed the exit hint, in milliseconds; it starts at 0, so
	 * the first press always shows the hint.
	 */
	private double mFirstClickTime;

	/**
	 * Receives the resolved device identifier; in every shown branch uniqueAction passes an empty
	 * string rather than null when no id can be read.
	 */
	public interface Listener {
		void action(String deviceId);
	}

	private String getUserName() {
		return mEdtPhone.getText().toString().trim();
	}

	/**
	 * The password row is hidden on this screen, so this usually returns an empty string.
	 */
	private String getPwd() {
		return mEdtPwd.getText().toString().trim();
	}

	@Override
	protected boolean initImmersion() {
		return true;
	}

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
		setContentView(R.layout.activity_register);
		// Must run after setContentView because it looks the annotated views up in the inflated
		// layout; every view used below depends on it.
		ButterKnife.bind(this);
		StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));

		//隐藏密码框
		mLltPwd.setVisibility(View.GONE);
		mTvGetSms.setSelected(true);
		// These texts relabel the shared layout for registration: the code button, the link back
		// to login and the submit button.
		mTvGetSms.setText("验证码");
		mTvChangeTypeHint.setText("已有账号, 去");
		mTvChangeType.setText(getResources().getString(R.string.login_new));
		mTvIntoSubmit.setText(getResources().getString(R.string.register_new));

		initListener();
		initAcceptTextViewAndCheckBox();
		initPolicyPop();
	}

	/**
	 * Shows the SMS code row and its spacer and hides the password row, which limits the form to
	 * phone plus code; it sets no listeners.
	 */
	private void initListener() {
			mLltGetSms.setVisibility(View.VISIBLE);
			mLltPwd.setVisibility(View.GONE);
			mViewCodeSpace.setVisibility(View.VISIBLE);
	}

	@OnClick({R.id.tv_change_type, R.id.tv_get_sms, R.id.tv_into_submit})
	public void onViewClicked(View view) {
		switch (view.getId()) {

			case R.id.tv_change_type:
				ActivityUtils.startActivity(LoginNewAty.class);
				break;
			case R.id.tv_get_sms:
				getSmsCode();
				break;
			case R.id.tv_into_submit:
				register();
				break;
		}
	}

	/**
	 * 注册
	 */
	private void register() {
		// Both inputs are trimmed, so surrounding spaces do not fail the checks below.
		String phone = mEdtPhone.getText().toString().trim();
		String smsCode = mEdtSmsCode.getText().toString().trim();

		// When either shared LoginNewAty check returns true, registration stops at that step; any
		// message to the user is left to those helpers.
		if (LoginNewAty.checkPhone(phone)) {
			return;
		}
		if (LoginNewAty.checkCheckCode(smsCode)) {
			return;
		}
		if (!checkBoxRegister.isChecked()) {
			ToastUtils.show("需要同意协议才能继续哦~");
			return;
		}
		// Disabled before the device id is resolved, so a second tap cannot start a parallel
		// request while a permission prompt is open; onError and onComplete turn it back on.
		mTvIntoSubmit.setClickable(false);
		uniqueAction(new Listener() {
			@Override
			public void action(String deviceId) {
				mPresenter.register(phone, smsCode, deviceId, new NetObserver<BaseBean<Vest_PhoneRegister>>() {
					@Override
					protected void onStart() {
						mTvIntoSubmit.setClickable(false);
						showProgressDialog();
					}

					@Override
					public void onNext(BaseBean<Vest_PhoneRegister> baseBean) {
						Logger.d("register errorCode: " + baseBean.getErrorCode());
						// A non-zero error code shows the server message and stops; the button is
						// then restored only through onComplete.
						if (baseBean.getErrorCode() != 0) {
							ToastUtils.show(baseBean.getMsg() + "");
							return;
						}
						//注册时的用户名和密码保存(私密)
						SPUtils.put(mContext, "EnUserName", DesUtils.encipher(getUserName() + ""));
						if (!TextUtils.isEmpty(getPwd())) {
							SPUtils.put(mContext, "EnUserPsd", DesUtils.encipher(getPwd() + ""));
						}
						Vest_PhoneRegister body = baseBean.getBody();
						String token = body.getUserToken();
						int isVip = body.getIsVip();
						String headImage = body.getUserPic();
						String userName = body.getUserName();
						// Token and profile go into AppUserInfo, with the current time as login
						// time, before navigation, so IndexAty can read them when it starts.
						AppUserInfo.setToken(token);
						AppUserInfo.setIS_VIP(isVip);
						AppUserInfo.setUSER_HEAD_IMAGE(headImage);
						AppUserInfo.setUSER_NAME(userName);
						AppUserInfo.setLoginTime(System.currentTimeMillis());
						com.blankj.utilcode.util.ToastUtils.showShort("注册成功");
						//注册成功后就是主页,
						afterSucceed();

						// Requested after navigation has started; its result is handled by the
						// presenter, not here.
						mPresenter.GetCurrentUserUID();
					}

					@Override
					public void onError(ExceptionHandle.ResponseException e) {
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
			}
		});

	}

	/**
	 * 注册成功后的跳转
	 */
	final void afterSucceed() {
		ActivityUtils.startActivity(IndexAty.class);
		ActivityUtils.finishOtherActivities(IndexAty.class);
	}


	public void getSmsCode() {
		String phone = mEdtPhone.getText().toString();

		if (LoginNewAty.checkPhone(phone)) {
			return;
		}

		mPresenter.getSMSCode(phone, 0, new NetObserver<BaseBean<PrimarySchool_GetSMSCode>>() {
			@Override
			public void onNext(BaseBean<PrimarySchool_GetSMSCode> baseBean) {
				int errorCode = baseBean.getErrorCode();
				// The result is checked at two levels: a non-zero outer error code is turned into
				// text by AcsErrCode; otherwise the body's own code must be "0". A missing body or
				// an empty code shows the data-error toast, and any other code shows the body's
				// message.
				if (errorCode != 0) {
					ToastUtils.show(AcsErrCode.getErrMsg(errorCode));
					return;
				}
				if (baseBean.getBody() != null) {
					if (TextUtils.isEmpty(baseBean.getBody().getCode())) {
						com.blankj.utilcode.util.ToastUtils.showShort("数据异常");
					} else {
						if ("0".equals(baseBean.getBody().getCode())) {
							com.blankj.utilcode.util.ToastUtils.showShort("验证码已发送");

							//开始短信倒计时
							if (mTvGetSms != null) {
								// Starts a 60 * 1000 ms countdown on the code button; the null
								// check covers a binding that was already cleared when the
								// response arrives.
								new CountDownUtil(mTvGetSms)
										.setCountDownMillis(60 * 1000)
										.setCountDownColor(R.color.white, R.color.white)
										.setPreAndSuffix("(", ")重新获取", "重新获取")
										.start();
							}
						} else {
							com.blankj.utilcode.util.ToastUtils.showShort(baseBean.getBody().getMsg() + "");
						}
					}
				} else {
					com.blankj.utilcode.util.ToastUtils.showShort("数据异常");
				}
			}

			@Override
			public void onError(ExceptionHandle.ResponseException e) {
				// Network failures only show a toast; no countdown starts, so the user can tap
				// again at once.
				com.blankj.utilcode.util.ToastUtils.showShort("网络异常");
			}

			@Override
			public void onComplete() {
			}
		});
	}

	@Override
	public void onBackPressed() {
		// When LoginNewAty is further down the stack, back returns to it instead of starting the
		// exit gesture.
		if (ActivityUtils.isActivityExistsInStack(LoginNewAty.class)) {
			ActivityUtils.finishToActivity(LoginNewAty.class, false);
		} else {
			// Example: a press at 10 000 ms after a stored time of 0 gives 10 000 > 2000, so the
			// hint shows and 10 000 is stored; a press at 11 500 then gives 1500, so the phone's
			// home screen opens.
			double secondClickTime = System.currentTimeMillis();
			if ((secondClickTime - mFirstClickTime) > 2 * 1000) {
				ToastUtils.show(getString(R.string.double_click_exit_info));
				mFirstClickTime = secondClickTime;
			} else {
				AtyUtils.backPhoneHomePage();
			}
		}
	}

	/**
	 * description: 设置用户协议文字和CheckBox的点击事件
	 */
	private void initAcceptTextViewAndCheckBox() {
		SpanUtils.setContractAndPrivacyText(getActivity(),
				(TextView) findViewById(R.id.tv_register_should_accept),
				getString(R.string.register_should_accept),
				getString(R.string.user_contract),
				getString(R.string.privacy_policy)
		);
		// Writes false before reading, so the box starts unchecked each time this screen is
		// created; later taps save the new state under the same key.
		SPUtils.put(getActivity(), "ACCEPT_SP", false);
		boolean checkboxOld = (Boolean) SPUtils.get(this, "ACCEPT_SP", false);
		checkBoxRegister.setChecked(checkboxOld);
		checkBoxRegister.setOnClickListener(v -> {
			boolean isChecke = checkBoxRegister.isChecked();
			SPUtils.put(getActivity(), "ACCEPT_SP", isChecke);
		});
	}


	private void initPolicyPop() {
		// The flag is written only on confirm, so the dialog comes back on every visit until the
		// user agrees; cancel exits the app.
		Boolean isShow = (Boolean) SPUtils.get(this, "ACCEPT_DIALOG_HAS_SHOW", false);
		if (isShow) {
			return;
		}

		AgreeDialog dialog = new AgreeDialog(getActivity());
		dialog
				.setAgreeListener(new AgreeDialog.DialogListerer() {
					@Override
					public void cancle(Dialog dialog) {
						AppUtils.exitApp();
					}

					@Override
					public void confirm(Dialog dialog) {
						// Other SDKs are initialised only after consent has been recorded.
						SPUtils.put(getActivity(), "ACCEPT_DIALOG_HAS_SHOW", true);
						((App) getApplication()).initOtherSdk();
					}

					@Override
					public void userAgrementClick() {
						ActivityUtils.startActivity(ContractActivity.class);
					}

					@Override
					public void privatePolicyClick() {
						ActivityUtils.startActivity(PrivacyActivity.class);
					}
				})
				.show();
	}

	/**
	 * Resolves a device id and hands it to the listener once on each shown path: the OAID when it
	 * is non-empty, otherwise the IMEI or an empty string.
	 */
	public void uniqueAction(Listener listener) {
		//1. 尝试读取OAID
		String oaid = SystemUtils.getOAID();
		if (!TextUtils.isEmpty(oaid)) {
			listener.action(oaid);
			return;
		}

		//2. 尝试读取IMEI 第一次读取权限,拒绝后, 第2次开始就直接调用IMEI了, 这正好是需要的, 所以咱这里也不管用不用的ID了, 拒绝后或者没有IMEI, 直接将空的ID返回给业务层
		if (com.blankj.utilcode.util.SPUtils.getInstance().getBoolean(getClass().getSimpleName() + "PHONE_STATE")) {
			// A stored flag, keyed by class name plus PHONE_STATE, records that permission was
			// already asked. From then on the id is read directly if permission is granted, or an
			// empty string is passed, with no new prompt.
			if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				String deviceId = SystemUtils.getDevicesID();
				listener.action(TextUtils.isEmpty(deviceId) ? "" : deviceId);
			} else {
				listener.action("");
			}
			return;
		}
		// The flag is set before the request, so the user is asked only once even if the prompt is
		// dismissed.
		com.blankj.utilcode.util.SPUtils.getInstance().put(getActivity().getClass().getSimpleName() + "PHONE_STATE", true);
		// Every outcome calls the listener, so registration goes ahead with an empty id after a
		// denial.
		requestPermission(new PermissionListener() {
			@Override
			public void granted() {
				String deviceId = SystemUtils.getDevicesID();
				listener.action(TextUtils.isEmpty(deviceId) ? "" : deviceId);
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
