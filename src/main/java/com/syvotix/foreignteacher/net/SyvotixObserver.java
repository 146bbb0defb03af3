/*
 * RxJava observer for BaseBean responses that routes by error code: success sends the body to
 * onSuccess, and the other codes go to onFailure with a message, except TokenFailed, which calls
 * neither. Stream errors go to onError, and both failure handlers show a toast unless the observer
 * was built with showToast set to false. A token-error exception raised by CustomInterceptor is
 * handled here: with a token still stored it shows a toast and logs out, otherwise it does
 * nothing.
 */
package com.syvotix.foreignteacher.net;

import android.text.TextUtils;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.observers.DisposableObserver;

/**
 * 封装code, data
 * 过滤code
 * 失败弹出toast
 * 网络异常弹出toast
 */
public abstract class SyvotixObserver<T> extends DisposableObserver<BaseBean<T>>
{
    private boolean showToast = true;

    public SyvotixObserver()
    {
    }

    public SyvotixObserver(boolean showToast)
    {
        this.showToast = showToast;
    }

    @Override
    public void onNext(BaseBean<T> bean)
    {
        int code = bean.getErrorCode();
        String message = bean.getMsg();
        T data = bean.getBody();
        switch (code)
        {
            case SyvotixErrorCode.Suceess:
                onSuccess(data);
                break;
            case SyvotixErrorCode.ShowMessageCode:
            case 21002:
                onFailure(code, "" + message);
                break;
            // TokenFailed calls neither onSuccess nor onFailure.
            case SyvotixErrorCode.TokenFailed:
                break;
            case SyvotixErrorCode.SignFailed:
                onFailure(code, "请求参数错误");
                break;
            case SyvotixErrorCode.Failed:
                onFailure(code, "出错了, 请重试");
                break;
            default:
                // Server messages of 1 to 100 characters are shown as is; an empty or longer
                // message is replaced by a generic text.
                if (!TextUtils.isEmpty(message) && message.length() <= 100)
                    onFailure(code, message);
                else
                    onFailure(code, "出错了");
                break;
        }
    }

    /**
     * 除 "token失败,签名失败" 外可以重写此方法, 默认弹toast
     *
     * @param status e
     */
    public void onFailure(int status, String message)
    {
        if (showToast)
            ToastUtils.show(message);
    }

    public abstract void onSuccess(T data);

    @Override
    protected void onStart()
    {

    }

    @Override
    public final void onError(Throwable e)
    {
        String err = e == null ? "e == null" : e.toString();
        Logger.t("Response").e(err);
        if (e != null) {
            String errMsg = e.getMessage();
            // Compares against the exact text thrown by CustomInterceptor; on a match, neither
            // onError(Exception) nor onComplete runs.
            if (TextUtils.equals(StringUtils.getString(R.string.token_error), errMsg)) { // token错误, 已请求过登出, 直接返回.
                if (TextUtils.isEmpty(AppUserInfo.getToken())) { // 该账号已登出, 直接返回.
                    return;
                } else { //刚刚被挤下线, 正常提示并登出.
                    ToastUtils.show(StringUtils.getString(R.string.token_error));
                    AppUserInfo.logout();
                    return;
                }
            }
        }

        // Wraps the Throwable so subclasses override a single Exception handler; onComplete is
        // called afterwards, so code there runs after errors too.
        onError(new Exception(e));
        onComplete();
    }

    /**
     * 其他失败可以重写此方法, 默认弹网络异常
     *
     * @param e e
     */
    public void onError(Exception e)
    {
        if (showToast)
            ToastUtils.show(StringUtils.getString(R.string.net_err_toast));
    }

    @Override
    public void onComplete()
    {

    }
}
