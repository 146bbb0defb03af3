/*
 * Presenter bound to a PublicClassDetailsView through BasePresenter. Its three methods each take a
 * class id and an observer typed for the class info, classroom entry or sign-up reply, but their
 * bodies hold no statements, so no request is built and the observer is never called.
 */
package com.syvotix.foreignteacher.presenter;

import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.bean.public_class.AddSignUp;
import com.syvotix.foreignteacher.bean.public_class.GetIntoClassroom;
import com.syvotix.foreignteacher.bean.public_class.GetOpenClassInfo;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.ui.activity.public_class.PublicClassDetailsView;

public class PublicClassDetailsPresenter<V extends PublicClassDetailsView> extends BasePresenter<V> {

    public PublicClassDetailsPresenter(V mView) {
        super(mView);
    }

    /**
     * 获取公开课详情（空实现）
     * CSID
     */
    public void getGetOpenClassInfo(String csid, NetObserver<GetOpenClassInfo> netObserver) {

    }

    /**
     * 进入直播教室（空实现）
     * csid
     */
    public void getGetIntoClassroom(String csid, NetObserver<GetIntoClassroom> netObserver) {
    }

    /**
     * 报名（空实现）
     * csid
     */
    public void getAddSignUp(String csid, NetObserver<AddSignUp> netObserver) {
    }


}
