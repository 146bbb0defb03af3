/*
 * Presenter for an IndexView that adds two server calls to the version check it inherits.
 * GetCurrentUserUID fetches the user's id and stores it in AppUserInfo without touching the view.
 * checkDialog reports its outcome through the view's onSucceed, onFail and onErr with the code 1,
 * which keeps it apart from the inherited version check's code 0 on the same view.
 */
package com.syvotix.foreignteacher.p;

import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.bean.OM_CheckAction;
import com.syvotix.foreignteacher.index.IndexView;
import com.syvotix.foreignteacher.net.ExceptionHandle;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.net.SyvotixObserver;
import com.syvotix.foreignteacher.net.RetrofitClient;
import com.google.lib_common.util.SyvotixEncipherUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class IndexPresenter<T extends IndexView> extends VersionUpdatePresenter<T> {

    public IndexPresenter(T v) {
        super(v);
    }

    public void GetCurrentUserUID() {
        Map<String, String> map = new HashMap<>();
        SyvotixEncipherUtils.encryptParameter(map);
        // Passes no view, unlike checkDialog's subscribe, and overrides only onSuccess, so the id
        // is logged and written to the shared AppUserInfo and nothing else reacts here.
        RetrofitClient.getInstance().subscribeNoBindLife(
                apiService -> apiService.GetCurrentUserUID(map), new SyvotixObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        Logger.t("GetCurrentUserUID").d("UID = " + integer);
                        AppUserInfo.setUID(integer);
                    }
                });
    }

    // The reward check: its answer reaches the view as what 1.
    public void checkDialog(){
        Map<String, String> map = new HashMap<>();
        SyvotixEncipherUtils.encryptParameter(map);
        RetrofitClient.getInstance().subscribe(mView,
                apiService -> apiService.OM_CheckAction(map), new NetObserver<OM_CheckAction>() {
                    @Override
                    public void onNext(OM_CheckAction action) {
                        // A reply whose data is null counts as a failure with no payload;
                        // otherwise the whole OM_CheckAction, not just its data, goes to
                        // onSucceed.
                        if (action.getData() == null) mView.onFail(1, null);
                        else mView.onSucceed(1, action);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        mView.onErr(1, e.getMessage());
                    }
                });
    }

}
