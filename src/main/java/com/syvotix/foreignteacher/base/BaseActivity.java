/*
 * Sets up each screen of the app on creation: window and status-bar styling, a subscription to
 * event-bus messages, and the screen's presenter. Subclasses shape this by overriding the hook
 * methods that return defaults here: full screen, status-bar colour, orientation, presenter
 * factory and event handler. The requested orientation is applied again on every resume. Analytics
 * and push services are told about each resume and pause. Two permission helpers report a combined
 * runtime-permission result to a listener.
 */
package com.syvotix.foreignteacher.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.syvotix.foreignteacher.bean.EventMsg;
import com.syvotix.foreignteacher.util.HandleBackUtil;
import com.syvotix.foreignteacher.util.RxBus;
import com.syvotix.foreignteacher.util.StatusBarUtils;
import com.blankj.utilcode.util.BarUtils;
import com.jaeger.library.StatusBarUtil;
import com.noober.background.BackgroundLibrary;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * P is the presenter type that createPresenter returns and getPresenter exposes.
 */
public abstract class BaseActivity<P extends BasePresenter> extends BaseAtyViewImpl<P> {
	public Context mContext;
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;
	public static final int AUTO = 2;
	/**
	 * Source-only retention, so the annotation only lets lint check ints against these three
	 * values and leaves nothing at runtime.
	 */
	@IntDef(value = { HORIZONTAL, VERTICAL, AUTO })
	@Retention(RetentionPolicy.SOURCE)
	public @interface SCREEN_ORIENTATION {
	}
	public P mPresenter;
	
	public P getPresenter() {
		return mPresenter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so that the library is in place before any layout of this
		// activity is inflated.
		BackgroundLibrary.inject(this);
		super.onCreate(savedInstanceState);
		mContext = this;
		// Must run during onCreate, because Android only accepts requestWindowFeature before the
		// window's content is added.
		setFullScreen();
		BarUtils.setStatusBarLightMode(getActivity(), true);
		BarUtils.setNavBarColor(getActivity(), Color.BLACK);
		
		// Runs after the BarUtils calls, so a status-bar colour or transparency chosen by a
		// subclass is applied last.
		setImmersion();
		rxMsgReceive();
		// Created last, so mPresenter is still null while the earlier setup steps and hooks run.
		mPresenter = createPresenter();
	}

	private void setFullScreen() {
		if (initFullscreen()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
	private void setImmersion() {
		int statusBarColor = this.initImmersionColorInt();
		
		// -1 means "no colour chosen". Color.WHITE is also -1 as an int, so a subclass returning
		// white gets the transparent branch, not a white bar.
		if (this.initImmersion() || statusBarColor != -1) {
			if (statusBarColor != -1) {
				StatusBarUtil.setColorNoTranslucent(this, statusBarColor);
			}else {
				StatusBarUtil.setTransparent(this);
			}
			StatusBarUtils.StatusBarLightMode(this);
		}
	}

	/** 初始化是否需要全屏显示 **/
	protected boolean initFullscreen() {
		return false;
	}

	/** 初始化是否需要状态栏变色 **/
	protected boolean initImmersion() {
		return false;
	}

	/** 初始化状态栏色彩 **/
	protected int initImmersionColorInt() {
		return -1;
	}

	/** 初始化屏幕方向 **/
	@SCREEN_ORIENTATION
	protected int initScreenOrientation() {
		return VERTICAL;
	}

	@Override
	protected void onResume() {
		// Reapplied before super.onResume on every resume, so a subclass whose hook returns a
		// different value takes effect when the screen comes back.
		setScreenOrientation(initScreenOrientation());
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	@SCREEN_ORIENTATION
	private int mScreenOrientation;

	@SCREEN_ORIENTATION
	public int getScreenOrientation() {
		return mScreenOrientation;
	}

	protected P createPresenter(){
		return null;
	}
//	注意 要在事件接受的地方判断类型

	private void rxMsgReceive() {
		// Every EventMsg posted on the bus reaches distributeEvent, whatever its tag or type. The
		// subscription is disposed when the activity reaches DESTROY.
		RxBus.getInstance().register(EventMsg.class)
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(this::distributeEvent);
	}

	protected void distributeEvent(EventMsg eventMsg){

	}
	/**
	 * 设置屏幕方向
	 *
	 * @param screenOrientation
	 */
	private void setScreenOrientation(@SCREEN_ORIENTATION int screenOrientation) {
		this.mScreenOrientation = screenOrientation;
		// AUTO has no case, so it leaves the requested orientation as it was. The
		// getRequestedOrientation checks avoid re-requesting an orientation that is already set.
		switch (mScreenOrientation) {
			case HORIZONTAL:
				if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
			case VERTICAL:
				if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back is first offered to HandleBackUtil, and the default behaviour runs only when it
		// reports false.
		if (!HandleBackUtil.handleBackPress(this))
			super.onBackPressed();
	}

	public BaseActivity getActivity() {
		return this;
	}

	public interface PermissionListener {

		void granted();

		void deniedWithAsk();

		void deniedWithoutAsk();
	}

	protected void requestPermission(final PermissionListener mListener, String... permissions) {
		// requestEachCombined emits one result for all listed permissions together. Denied with a
		// rationale available goes to deniedWithAsk; denied with no rationale goes to
		// deniedWithoutAsk. A null listener still shows the request but ignores the result.
		new RxPermissions(this).requestEachCombined(permissions).subscribe(permission -> {
			if (mListener==null)
				return;
			if (permission.granted) {
				mListener.granted();
			} else if (permission.shouldShowRequestPermissionRationale) {
				mListener.deniedWithAsk();
			} else {
				mListener.deniedWithoutAsk();
			}
		});

	}

	public interface PermissionMixListener {

		void action();

	}

	protected void requestPermission(final PermissionMixListener mListener, String... permissions) {
		// action runs once the combined result arrives, whether or not the permissions were
		// granted.
		new RxPermissions(this).requestEachCombined(permissions).subscribe(permission -> {
			if (mListener==null)
				return;
			mListener.action();
		});

	}
}
