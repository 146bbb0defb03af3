/*
 * Sends the publish request for a finished spoken exercise. The category id and sids go into a
 * parameter map, which passes through encryptParameter and is then sent via RetrofitClient bound
 * to the view. The reply is reduced to an UploadTimeSquareBean so callers only check code and msg.
 */
package com.syvotix.foreignteacher.index.home.spoken;

import com.google.lib_common.util.SyvotixEncipherUtils;
import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.bean.UploadTimeSquareBean;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.net.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

public class KyResultEndPresenter<V extends IView> extends BasePresenter<V> {
    public KyResultEndPresenter(V view) {
        super(view);
    }

    //发布时光广场: the reply's ErrorCode and Msg reach the observer as code and msg
    public void getUploadTimeSquareBean(String cateID, String sids, NetObserver<UploadTimeSquareBean> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("cateID", cateID);
        map.put("Sids", sids);
        SyvotixEncipherUtils.encryptParameter(map);
        // Only ErrorCode and Msg are copied into the result; any other reply fields are dropped.
        RetrofitClient.getInstance().subscribe(mView, apiService -> apiService.UploadTimeSquare(map).map(bean -> {
            UploadTimeSquareBean result = new UploadTimeSquareBean();
            result.setCode(bean.getErrorCode());
            result.setMsg(bean.getMsg());
            return result;
        }), observer);
    }
}
