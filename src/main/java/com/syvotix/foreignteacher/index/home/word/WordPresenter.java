/*
 * Fetches the voice questions of one category for WordAty and reports back through the IView
 * callbacks with flag 0. The parameter map goes through the encryption helper before
 * RetrofitClient sends it. The observer shows progress at start, then calls onSucceed, onFail or
 * onErr, and hides progress in onComplete.
 */
package com.syvotix.foreignteacher.index.home.word;

import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.bean.token_version.GetVoiceQuestionList;
import com.syvotix.foreignteacher.net.SyvotixObserver;
import com.syvotix.foreignteacher.net.RetrofitClient;
import com.google.lib_common.util.SyvotixEncipherUtils;

import java.util.HashMap;
import java.util.Map;

public class WordPresenter<T extends IView> extends BasePresenter<T> {
    public WordPresenter(T detailView) {
        super(detailView);
    }

    public void getGetVoiceQuestionListBean(int id, int start, int num) {
        Map<String, String> map = new HashMap<>();
        // Values are sent as strings; for WordAty's call the map holds cateID set to the category
        // id, pageIndex 0 and pageSize 999.
        map.put("cateID", "" + id);
        map.put("pageIndex", "" + start);
        map.put("pageSize", "" + num);
        SyvotixEncipherUtils.encryptParameter(map);
        RetrofitClient.getInstance().subscribe(mView, service -> service.GetVoiceQuestionList(map),
                new SyvotixObserver<GetVoiceQuestionList>() {
                    @Override
                    protected void onStart() {
                        mView.showProgress();
                    }

                    @Override
                    public void onSuccess(GetVoiceQuestionList data) {
                        mView.onSucceed(0, data);
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        mView.onFail(0, errorMsg);
                    }

                    @Override
                    public void onError(Exception e) {
                        // The exception itself is passed as msg; WordAty ignores it and shows its
                        // own network error text.
                        mView.onErr(0, e);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                    }
                });
    }
}
