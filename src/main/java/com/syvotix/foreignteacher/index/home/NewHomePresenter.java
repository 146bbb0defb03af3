/*
 * Loads the user's personal data for the home screen. Vest_MyPersonalData passes an empty map
 * through encryptParameter, sends it and shows progress when the request starts. A response with
 * error code 0 and a body stores the nick and face image in AppUserInfo, then calls onSucceed(1,
 * body). A non-zero code or missing body calls onFail(1, message), and a network error calls
 * onErr(1, null).
 */
package com.syvotix.foreignteacher.index.home;

import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.Vest_MyPersonalData;
import com.syvotix.foreignteacher.net.ExceptionHandle;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.net.RetrofitClient;
import com.google.lib_common.util.SyvotixEncipherUtils;

import java.util.HashMap;
import java.util.Map;

public class NewHomePresenter<T extends IView> extends BasePresenter<T> {
    public NewHomePresenter(T mView) {
        super(mView);
    }

    public void Vest_MyPersonalData() {
        Map<String, String> map = new HashMap<>();
        SyvotixEncipherUtils.encryptParameter(map);
        RetrofitClient.getInstance().subscribe(mView, api -> api.Vest_MyPersonalDataNew(map),
                new NetObserver<BaseBean<Vest_MyPersonalData>>() {
                    @Override
                    protected void onStart() {
                        mView.showProgress();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        // An error ends the stream without onComplete, so progress must be hidden
                        // here as well.
                        mView.hideProgress();
                        mView.onErr(1, null);
                    }

                    @Override
                    public void onNext(BaseBean<Vest_MyPersonalData> bean) {
                        // Any non-zero code counts as a server-side failure, and its message is
                        // passed on unchanged.
                        if (0 != bean.getErrorCode()) {
                            mView.onFail(1, bean.getMsg());
                            return;
                        }
                        Vest_MyPersonalData myPersonalData = bean.getBody();
                        if (myPersonalData == null) {
                            mView.onFail(1, "好像出错了");
                            return;
                        }
                        String username = myPersonalData.getNick();
                        String headImg = myPersonalData.getFacePic();

                        // The cache is updated before onSucceed so the view's redraw reads the new
                        // values.
                        AppUserInfo.setUSER_NAME(username);
                        AppUserInfo.setUSER_HEAD_IMAGE(headImg);


                        mView.onSucceed(1, myPersonalData);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                    }
                });
    }
}
