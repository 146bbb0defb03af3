/*
 * Connects ForgetPwdAty's @BindView fields and its onViewClicked handler to the views of its
 * layout, and breaks that link on unbind. The constructor looks up each id under a source view and
 * casts it to the field's type. For the back, SMS and submit views it also keeps the view and
 * attaches a DebouncingOnClickListener that forwards to onViewClicked. unbind nulls the target's
 * fields and detaches those three listeners. It works once; a second call finds target null and
 * throws.
 */
package com.syvotix.foreignteacher.index.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class ForgetPwdAty_ViewBinding implements Unbinder {
  private ForgetPwdAty target;

  private View rltBackView;

  private View tvGetSmsView;

  private View tvIntoSubmitView;

  public ForgetPwdAty_ViewBinding(ForgetPwdAty target) {
    // The activity window's decor view is the search root, so any view in the content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdAty_ViewBinding(final ForgetPwdAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = Utils.castView(view, R.id.rlt_back, "field 'mRltBack'", RelativeLayout.class);
    rltBackView = view;
    // The debouncing listener collapses rapid repeated taps into one onViewClicked call, which
    // limits duplicate SMS or submit requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'mEdtSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_sms, "field 'mTvGetSms' and method 'onViewClicked'");
    target.mTvGetSms = Utils.castView(view, R.id.tv_get_sms, "field 'mTvGetSms'", TextView.class);
    tvGetSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", EditText.class);
    target.mEdtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edt_pwd_confirm, "field 'mEdtPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_into_submit, "field 'mTvIntoSubmit' and method 'onViewClicked'");
    target.mTvIntoSubmit = Utils.castView(view, R.id.tv_into_submit, "field 'mTvIntoSubmit'", TextView.class);
    tvIntoSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRltBack = null;
    target.mTvTitle = null;
    target.mEdtPhone = null;
    target.mEdtSmsCode = null;
    target.mTvGetSms = null;
    target.mEdtPwd = null;
    target.mEdtPwdConfirm = null;
    target.mTvIntoSubmit = null;

    // Clearing the listeners stops each view from keeping the activity reachable through its
    // anonymous listener after unbind.
    rltBackView.setOnClickListener(null);
    rltBackView = null;
    tvGetSmsView.setOnClickListener(null);
    tvGetSmsView = null;
    tvIntoSubmitView.setOnClickListener(null);
    tvIntoSubmitView = null;
  }
}
