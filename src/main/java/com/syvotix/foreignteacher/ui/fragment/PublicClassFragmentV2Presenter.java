/*
 * Sends the two open-class requests, signing up and entering the classroom, through
 * RetrofitClient. Each uses the class id as its only parameter, passed through encryptParameter,
 * and results go to the NetObserver the caller supplies.
 */
package com.syvotix.foreignteacher.ui.fragment;

import com.google.lib_common.util.SyvotixEncipherUtils;
import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.bean.token_version.AddSignUp_New;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.GetIntoClassroom_New;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.net.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

public class PublicClassFragmentV2Presenter<V extends IView> extends BasePresenter<V> {

    public PublicClassFragmentV2Presenter(V mView) {
        super(mView);
    }

    public void getAddSignUp(String id,NetObserver<BaseBean<AddSignUp_New>> netObserver){
        Map<String, String> map = classMap(id);
        // The lambda picks the endpoint; mView and the observer are handed to RetrofitClient
        // alongside it.
        RetrofitClient.getInstance().subscribe(mView, apiService -> apiService.AddSignUp(map), netObserver);
    }
    public void getGetIntoClassroom(String id, NetObserver<BaseBean<GetIntoClassroom_New>> netObserver){
        Map<String, String> map = classMap(id);
        RetrofitClient.getInstance().subscribe(mView, apiService -> apiService.GetIntoClassroom(map), netObserver);
    }

    /**
     * Builds a new map for every call with the id under "CSID" and passes it to
     * SyvotixEncipherUtils.encryptParameter before returning it for sending.
     */
    private static Map<String, String> classMap(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("CSID", id);
        SyvotixEncipherUtils.encryptParameter(map);
        return map;
    }
}
