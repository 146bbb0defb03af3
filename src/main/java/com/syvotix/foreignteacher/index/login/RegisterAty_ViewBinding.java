/*
 * Binds the registration screen's views into RegisterAty's fields and forwards clicks on the
 * get-code, submit and switch-to-login views to its onViewClicked. Lookups run under a root view
 * and throw if a required id is missing or has the wrong type. The three clickable views are also
 * kept privately so unbind can detach their listeners. unbind runs once, clearing the activity's
 * fields, the listeners and the target reference.
 */
package com.syvotix.foreignteacher.index.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class RegisterAty_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; its null value is what makes a repeated unbind throw.
     */
    private RegisterAty target;

    private View tvChangeTypeView;
    private View tvIntoSubmitView;
    private View tvGetSmsView;

    /**
     * Takes the decor view as root, so the activity's content view must already be set;
     * RegisterAty binds after setContentView.
     */
    public RegisterAty_ViewBinding(RegisterAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterAty_ViewBinding(final RegisterAty target, View source) {
        this.target = target;

        // One lookup serves both the typed field and the listener, so the error message names both
        // the field and the click method.
        View view = Utils.findRequiredView(source, R.id.tv_get_sms, "field 'mTvGetSms' and method 'onViewClicked'");
        target.mTvGetSms = Utils.castView(view, R.id.tv_get_sms, "field 'mTvGetSms'", TextView.class);
        tvGetSmsView = view;
        // All three listeners call the same onViewClicked, which branches on the view id; the
        // debouncing base class drops clicks that follow each other too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLltGetSms = Utils.findRequiredViewAsType(source, R.id.llt_get_sms, "field 'mLltGetSms'", LinearLayout.class);
        target.mViewCodeSpace = Utils.findRequiredView(source, R.id.view_code_space, "field 'mViewCodeSpace'");
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
        // The forgot-password view is bound only as a field here, with no click listener, so it
        // cannot trigger onViewClicked on this screen.
        target.mTvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
        target.mLltPwd = Utils.findRequiredViewAsType(source, R.id.llt_pwd, "field 'mLltPwd'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_into_submit, "field 'mTvIntoSubmit' and method 'onViewClicked'");
        target.mTvIntoSubmit = Utils.castView(view, R.id.tv_into_submit, "field 'mTvIntoSubmit'", TextView.class);
        tvIntoSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvChangeTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_change_type_hint, "field 'mTvChangeTypeHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_change_type, "field 'mTvChangeType' and method 'onViewClicked'");
        target.mTvChangeType = Utils.castView(view, R.id.tv_change_type, "field 'mTvChangeType'", TextView.class);
        tvChangeTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEdtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'mEdtSmsCode'", EditText.class);
        target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", EditText.class);
        // The checkbox comes from cb_register_accept; RegisterAty checks its state before allowing
        // submission.
        target.checkBoxRegister = Utils.findRequiredViewAsType(source, R.id.cb_register_accept, "field 'checkBoxRegister'", CheckBox.class);
    }

    @Override
    public void unbind() {
        RegisterAty target = this.target;
        // Guards against a second call, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvGetSms = null;
        target.mLltGetSms = null;
        target.mViewCodeSpace = null;
        target.mEdtPhone = null;
        target.mTvForgetPwd = null;
        target.mLltPwd = null;
        target.mTvIntoSubmit = null;
        target.mTvChangeTypeHint = null;
        target.mTvChangeType = null;
        target.mEdtSmsCode = null;
        target.mEdtPwd = null;
        target.checkBoxRegister = null;

        // Detached through the private references, since the activity's own fields were nulled
        // just above.
        tvGetSmsView.setOnClickListener(null);
        tvGetSmsView = null;
        tvIntoSubmitView.setOnClickListener(null);
        tvIntoSubmitView = null;
        tvChangeTypeView.setOnClickListener(null);
        tvChangeTypeView = null;
    }
}
