/*
 * Runs two launch-time requests, each building a map, running
 * SyvotixEncipherUtils.encryptParameter on it and subscribing through RetrofitClient with an
 * inline SyvotixObserver. The address upload only logs its reply. The user check stores the VIP
 * flag and then reports to the SplashView.
 */
package com.syvotix.foreignteacher.presenter.v2;

import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.Child_UserInfoCheck;
import com.syvotix.foreignteacher.index.SplashView;
import com.syvotix.foreignteacher.net.SyvotixObserver;
import com.syvotix.foreignteacher.net.RetrofitClient;
import com.google.lib_common.util.SyvotixEncipherUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 启动页
 */
public class SplashPresenter<V extends SplashView> extends BasePresenter<V> {

    public SplashPresenter(V iView) {
        super(iView);
    }

    /**
     * 上传地址
     */
    public void AddOrUpdateUserAddress(String province, String city, String district, String address) {
        Map<String, String> map = new HashMap<>();
        // "" + value turns a null argument into the text "null", so a missing address part is sent
        // as that string.
        map.put("Province", "" + province);
        map.put("City", "" + city);
        map.put("District", "" + district);
        map.put("Address", "" + address);
        SyvotixEncipherUtils.encryptParameter(map);
        RetrofitClient.getInstance().subscribe(mView, service ->
                service.AddOrUpdateUserAddress(map), new SyvotixObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            // onNext is overridden without calling super, which replaces the base handling, so
            // each reply is only logged as JSON under the location tag.
            @Override
            public void onNext(BaseBean<Object> bean) {
                Logger.t("location").json(bean.toString());
            }
        });
    }

    /**
     * 检查用户信息
     */
    public void Child_UserInfoCheck() {
        Map<String, String> map = new HashMap<>();
        SyvotixEncipherUtils.encryptParameter(map);
        RetrofitClient.getInstance().subscribe(mView, service ->
                service.Child_UserInfoCheck(map), new SyvotixObserver<Child_UserInfoCheck>() {
            @Override
            public void onSuccess(Child_UserInfoCheck info) {
                // The VIP flag is stored before the view is told, so onSucceed already sees the
                // new value.
                AppUserInfo.setIS_VIP(info.getIsvip());
                // onSucceed, onFail and onErr all get code 2, which lets the view tell this
                // request's outcome apart.
                mView.onSucceed(2,info);
            }

            @Override
            public void onFailure(int status, String message) {
                super.onFailure(status, message);
                mView.onFail(2, message);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                mView.onErr(2, e);
            }

        });
    }

}
