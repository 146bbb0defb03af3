/*
 * Requests a page of video questions for KyListAty. Page index and size become string parameters,
 * the map goes through SyvotixEncipherUtils.encryptParameter, and RetrofitClient subscribes the
 * Child_V2_GetAllVideoQuestionList call with the presenter's view, sending the result to the
 * caller's NetObserver.
 */
package com.syvotix.foreignteacher.index.home.spoken;

import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_GetAllVideoQuestionList;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.net.RetrofitClient;
import com.google.lib_common.util.SyvotixEncipherUtils;

import java.util.HashMap;
import java.util.Map;

public class KyPresenter<V extends IView> extends BasePresenter<V> {

    public KyPresenter(V v) {
        super(v);
    }

    /**
     * KyListAty calls this with 0 and Integer.MAX_VALUE, which are sent as "0" and "2147483647".
     */
    public void getGetAllVideoQuestionList(int pageIndex, int pageSize, NetObserver<BaseBean<Child_V2_GetAllVideoQuestionList>> netObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        // All parameters are in the map before this call, which is made before the request is
        // built.
        SyvotixEncipherUtils.encryptParameter(params);
        RetrofitClient.getInstance().subscribe(mView, service -> service.Child_V2_GetAllVideoQuestionList(params), netObserver);
    }

}
