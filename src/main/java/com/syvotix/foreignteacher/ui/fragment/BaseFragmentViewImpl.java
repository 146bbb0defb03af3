/*
 * Gives fragments one loading dialog in mLoaddingDialog, created on first use and only when the
 * host activity is a BaseActivity, plus empty IView callbacks for subclasses to override. The show
 * methods reuse that dialog and differ only in whether back-press can cancel it.
 * dismissProgressDialog closes it and drops the reference, so the next show builds a fresh one
 * against the current activity.
 */
package com.syvotix.foreignteacher.ui.fragment;

import android.content.DialogInterface;

import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.ui.view.LoaddingDialog;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragmentViewImpl<P extends BasePresenter> extends RxFragment implements IView {
    private LoaddingDialog mLoaddingDialog;

    private boolean isAttach2Activity() {
        return getActivity() instanceof BaseActivity;
    }

    /**
     * Returns null when the host is not a BaseActivity and no dialog exists yet.
     */
    public LoaddingDialog getLoaddingDialog() {
        if (isAttach2Activity() && mLoaddingDialog == null) {
            mLoaddingDialog = new LoaddingDialog(getActivity());
        }
        return mLoaddingDialog;
    }

    /**************
     * LoaddingDialog ****************/

    /**
     * 精美加载框体
     */
    public void showProgressDialog() {
        // The cast selects the String overload; a bare null would be ambiguous with the
        // OnCancelListener overload.
        showProgressDialog((String) null);
    }

    /**
     * 精美加载框体
     *
     * @param msg
     */
    public void showProgressDialog(String msg) {
        try {
            if (isAttach2Activity()) {
                if (mLoaddingDialog == null) {
                    mLoaddingDialog = new LoaddingDialog(getActivity());
                }
                // Cancel is turned off on every call because the same dialog may have been shown
                // cancelable by the listener overload.
                mLoaddingDialog.setCancelable(false);
                mLoaddingDialog.setText(msg);
                if (!mLoaddingDialog.isShowing()) {
                    mLoaddingDialog.show();
                }
            }
        } catch (Exception e) {
            // Failures while building or showing the dialog are logged and swallowed, so callers
            // never see them.
            Logger.e(e.getMessage());
        }
    }

    /**
     * 精美加载框体
     *
     * @param onCancelListener
     */
    public void showProgressDialog(DialogInterface.OnCancelListener onCancelListener) {
        showProgressDialog(null, onCancelListener);
    }

    /**
     * 精美加载框体
     *
     * @param msg
     * @param onCancelListener
     */
    public void showProgressDialog(String msg, DialogInterface.OnCancelListener onCancelListener) {
        try {
            if (isAttach2Activity()) {
                if (mLoaddingDialog == null) {
                    mLoaddingDialog = new LoaddingDialog(getActivity());
                }
                mLoaddingDialog.setCancelable(true);
                mLoaddingDialog.setOnCancelListener(onCancelListener);
                mLoaddingDialog.setText(msg);
                if (!mLoaddingDialog.isShowing()) {
                    mLoaddingDialog.show();
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    public void dismissProgressDialog() {
        try {
            if (mLoaddingDialog == null) {
                return;
            }
            if (mLoaddingDialog.isShowing()) {
                mLoaddingDialog.dismiss();
            }
            // The reference is cleared even if the dialog was already hidden, so every later show
            // creates a new dialog.
            mLoaddingDialog = null;
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }
    /**************
     * LoaddingDialog ****************/

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onSucceed(int requestCode, Object obj) {

    }

    @Override
    public void onFail(int requestCode, Object obj) {

    }

    @Override
    public void onErr(int requestCode, Object obj) {

    }
}
