/*
 * Fetches a single video question by its numeric id. The id goes into a parameter map, which is
 * passed to SyvotixEncipherUtils.encryptParameter and then to RetrofitClient, which runs the
 * GetQuestionByQID call against the presenter's view and reports through the caller's observer.
 */
package com.syvotix.foreignteacher.index.home.spoken;

import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.GetQuestionByQID;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.net.RetrofitClient;
import com.google.lib_common.util.SyvotixEncipherUtils;

import java.util.HashMap;
import java.util.Map;

public class KyPlayPresenter<V extends IView> extends BasePresenter<V> {

    public KyPlayPresenter(V v) {
        super(v);
    }

    public void getGetQuestionByQIDBean(int qid, NetObserver<BaseBean<GetQuestionByQID>> netObserver) {
        Map<String, String> params = new HashMap<>();
        // The id is sent as a decimal string, e.g. 42 becomes "42".
        params.put("QID", "" + qid);
        // Runs after every parameter has been put, so the map handed to the service lambda is the
        // one this call has processed.
        SyvotixEncipherUtils.encryptParameter(params);
        RetrofitClient.getInstance().subscribe(mView, service -> service.GetQuestionByQID(params), netObserver);
    }

}
