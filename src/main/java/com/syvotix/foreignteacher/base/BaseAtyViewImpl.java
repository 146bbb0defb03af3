/*
 * Base activity that supplies one lazily created loading dialog and empty defaults for the view
 * callbacks a presenter reports to. It extends the Rx lifecycle activity so that streams can be
 * bound to this screen's lifecycle. The dialog field is shared by every show and dismiss method,
 * and it is released in onDestroy.
 */
package com.syvotix.foreignteacher.base;

import android.content.DialogInterface;

import com.syvotix.foreignteacher.ui.view.LoaddingDialog;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseAtyViewImpl<P extends BasePresenter> extends RxAppCompatActivity implements IView {

    /**
     * 加载框
     */
    private LoaddingDialog mLoaddingDialog;

    /**
     * Returns the same instance the show methods use, creating it on first access.
     */
    public LoaddingDialog getLoaddingDialog() {
        if (mLoaddingDialog == null) {
            mLoaddingDialog = new LoaddingDialog(this);
        }
        return mLoaddingDialog;
    }

    /**
     * 显示加载框
     */
    public void showProgressDialog() {
        // The String cast picks the text overload; a bare null would match both this overload and
        // the listener overload.
        showProgressDialog((String) null);
    }

    /**
     * 显示加载框
     *
     * @param text
     */
    public void showProgressDialog(String text) {
        try {
            if (mLoaddingDialog == null) {
                mLoaddingDialog = new LoaddingDialog(this);
            }
            mLoaddingDialog.setCancelable(false);
            mLoaddingDialog.setText(text);
            // A repeated call while the dialog is visible only updates the text and does not show
            // it twice.
            if (!mLoaddingDialog.isShowing()){
                mLoaddingDialog.show();
            }

        } catch (Exception ex) {
            // Failures while creating or showing the dialog are only logged, so callers never see
            // an exception.
            Logger.e(ex.getMessage());
        }
    }

    /**
     * 显示加载框
     *
     * @param cancelListener
     */
    public void showProgressDialog(DialogInterface.OnCancelListener cancelListener) {
        // With two arguments, null is passed as the text and the call is not ambiguous.
        showProgressDialog(null, cancelListener);
    }

    /**
     * 显示加载框
     *
     * @param text
     * @param cancelListener
     */
    public void showProgressDialog(String text, DialogInterface.OnCancelListener cancelListener) {
        try {
            if (mLoaddingDialog == null) {
                mLoaddingDialog = new LoaddingDialog(this);
            }
            // Cancelable, so the user can dismiss it and cancelListener is called.
            mLoaddingDialog.setCancelable(true);
            mLoaddingDialog.setOnCancelListener(cancelListener);
            mLoaddingDialog.setText(text);
            if (!mLoaddingDialog.isShowing()){
                mLoaddingDialog.show();
            }

        } catch (Exception ex) {
            Logger.e(ex.getMessage());
        }
    }

    /**
     * 关闭加载框
     */
    public void dismissProgressDialog() {
        try {
            if (mLoaddingDialog == null)
                return;
            if (mLoaddingDialog.isShowing())
                mLoaddingDialog.dismiss();
            // Dropping the reference makes the next show create a new dialog, so text and cancel
            // settings do not carry over.
            mLoaddingDialog = null;
        } catch (Exception ex) {
            Logger.e(ex.getMessage());
        }
    }

    /**
     * 隐藏加载loadding动画
     */
    @Override
    public void hideProgress() {

    }

    /**
     * 显示加载loadding动画
     */
    @Override
    public void showProgress() {

    }

    /**
     * 请求成功数据
     *
     * @param type 请求类型
     * @param o    数据模型
     */
    @Override
    public void onSucceed(int type, Object o) {

    }

    /**
     * 请求失败
     *
     * @param type
     * @param errorMsg
     */
    @Override
    public void onFail(int type, Object errorMsg) {

    }

    /**
     * 请求错误
     *
     * @param code
     * @param msg
     */
    @Override
    public void onErr(int code, Object msg) {

    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left showing over a destroyed
        // activity.
        dismissProgressDialog();
        super.onDestroy();
    }

}
