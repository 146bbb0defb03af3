/*
 * Loads the signed-in user's profile from the server and hands it to a MyInfoView, showing
 * progress while the request runs. On success, the nickname and head image URL are also stored in
 * AppUserInfo, so other screens can read them without another request. Every result callback here
 * uses what code 1. Version-update behaviour comes from the superclass.
 */
package com.syvotix.foreignteacher.index.home.my_info;

import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.Vest_MyPersonalData;
import com.syvotix.foreignteacher.net.ExceptionHandle;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.net.RetrofitClient;
import com.syvotix.foreignteacher.p.VersionUpdatePresenter;
import com.google.lib_common.util.SyvotixEncipherUtils;

import java.util.HashMap;
import java.util.Map;

public class MyInfoPresenter<T extends MyInfoView> extends VersionUpdatePresenter<T> {

    public MyInfoPresenter(T view) {
        super(view);
    }

    public void Vest_MyPersonalData() {
        Map<String, String> map = new HashMap<>();
        // The request carries no parameters of its own; encryptParameter is applied to the empty
        // map before the service call uses it.
        SyvotixEncipherUtils.encryptParameter(map);
        RetrofitClient.getInstance().subscribe(mView, service -> service.Vest_MyPersonalDataNew(map), new NetObserver<BaseBean<Vest_MyPersonalData>>() {
            @Override
            protected void onStart() {
                mView.showProgress();
            }

            @Override
            public void onError(ExceptionHandle.ResponseException e) {
                // Progress is hidden on this path too, so a failed request does not leave the
                // indicator showing.
                mView.hideProgress();
                mView.onErr(1, null);
            }

            @Override
            public void onNext(BaseBean<Vest_MyPersonalData> baseBean) {
                // A non-zero error code goes to onFail with the server's message. onErr is kept
                // for failures of the request itself.
                if (baseBean.getErrorCode() != 0) {
                    mView.onFail(1, baseBean.getMsg());
                    return;
                }
                Vest_MyPersonalData body = baseBean.getBody();
                // A success code that comes with no body is still reported as a failure, before
                // any field is read.
                if (body == null) {
                    mView.onFail(1, "好像出错了");
                    return;
                }
                String nick = body.getNick();
                String facePic = body.getFacePic();
                // 本地化了
                AppUserInfo.setUSER_NAME(nick);
                AppUserInfo.setUSER_HEAD_IMAGE(facePic);
                mView.onSucceed(1, body);
            }

            @Override
            public void onComplete() {
                mView.hideProgress();
            }
        });
    }
}
