/*
 * Fetches the full animated-video list for AnimListAty. It builds a parameter map, passes it to
 * SyvotixEncipherUtils.encryptParameter, and subscribes the matching RetrofitClient service call
 * with the caller's observer.
 */
package com.syvotix.foreignteacher.index.home.anim;

import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.Vest6_GetVideoQuestionList;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.net.RetrofitClient;
import com.google.lib_common.util.SyvotixEncipherUtils;

import java.util.HashMap;
import java.util.Map;

public class AnimListPresenter<T extends IView> extends BasePresenter<T> {

    public AnimListPresenter(T mView) {
        super(mView);
    }

    public void getGetAllVideoQuestionList(NetObserver<BaseBean<Vest6_GetVideoQuestionList>> observer) {
        Map<String, String> map = new HashMap<>();
        // The map starts empty, so any request parameters come from this call.
        SyvotixEncipherUtils.encryptParameter(map);

        RetrofitClient.getInstance().subscribe(
                mView, s -> s.Vest6_GetVideoQuestionList(map), observer);
    }
}
