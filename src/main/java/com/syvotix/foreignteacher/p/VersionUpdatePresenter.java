/*
 * Base presenter for any IView that asks the server whether a newer app version exists. The
 * request carries the given version number and a fixed app type, and the answer reaches the view's
 * onSucceed, onFail or onErr with the code 0, while subclasses such as IndexPresenter use other
 * codes on the same view.
 */
package com.syvotix.foreignteacher.p;

import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.Version_CheckNewVersionByNum;
import com.syvotix.foreignteacher.net.ExceptionHandle;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.net.RetrofitClient;
import com.google.lib_common.util.SyvotixEncipherUtils;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class VersionUpdatePresenter<T extends IView> extends BasePresenter<T> {

    public VersionUpdatePresenter(T v) {
        super(v);
    }

    //版本更新
    public void getCheckNewVersionByNum(int versionNum) {
        Map<String, String> map = new HashMap<>();
        // Sent as decimal text, so a versionNum of 120 becomes "120".
        map.put("VersionNum", String.valueOf(versionNum));
        map.put("AppType", "14");
        SyvotixEncipherUtils.encryptParameter(map);
        RetrofitClient.getInstance().subscribe(mView,
                apiService -> apiService.Version_CheckNewVersionByNum(map), new NetObserver<BaseBean<Version_CheckNewVersionByNum>>() {
                    @Override
                    public void onNext(BaseBean<Version_CheckNewVersionByNum> bean) {
                        // Any nonzero error code is a failure with no payload; zero hands the
                        // whole BaseBean, not only its body, to onSucceed.
                        if (bean.getErrorCode() != 0) mView.onFail(0, null);
                        else mView.onSucceed(0, bean);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        mView.onErr(0, e.getMessage());
                    }

                    // Overridden with empty bodies and no super call, so NetObserver's own
                    // onComplete and onStart do not run for this request.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onStart() {

                    }
                });
    }
}
