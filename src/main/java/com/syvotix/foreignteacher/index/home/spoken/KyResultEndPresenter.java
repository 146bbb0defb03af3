package com.syvotix.foreignteacher.index.home.spoken;

import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.bean.UploadTimeSquareBean;
import com.syvotix.foreignteacher.net.NetObserver;

public class KyResultEndPresenter<V extends IView> extends BasePresenter<V> {
    public KyResultEndPresenter(V view) {
        super(view);
    }

    /**
     * Ignores its arguments, so the observer never receives success or failure.
     */
    @Deprecated
    public void getUploadTimeSquareBean(String cateID, String sids, NetObserver<UploadTimeSquareBean> observer) {
        // 已停用，不发起请求
    }
}
