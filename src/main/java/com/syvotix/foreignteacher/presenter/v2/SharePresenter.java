/*
 * Requests a share link for content identified by TypeID and DetailID. Both are sent as decimal
 * strings through SyvotixEncipherUtils.encryptParameter and RetrofitClient's subscribe, and the
 * result reaches the caller only through its observer.
 */
package com.syvotix.foreignteacher.presenter.v2;

import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_GetShareLink;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.net.RetrofitClient;
import com.google.lib_common.util.SyvotixEncipherUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 分享
 */
public class SharePresenter<V extends IView> extends BasePresenter<V> {
    public SharePresenter(V iView) {
        super(iView);
    }

    /**
     * 获取分享链接
     */
    public void getGetShareLink(int TypeID, int DetailID, NetObserver<BaseBean<Child_V2_GetShareLink>> observer){
        Map<String, String> map = new HashMap<>();
        // TypeID 2 with DetailID 45 is sent as "2" and "45"; no validation is done here.
        map.put("TypeID", TypeID + "");
        map.put("DetailID", DetailID + "");
        SyvotixEncipherUtils.encryptParameter(map);

        RetrofitClient.getInstance().subscribe(mView, service ->
                service.Child_V2_GetShareLink(map), observer);
    }
}
