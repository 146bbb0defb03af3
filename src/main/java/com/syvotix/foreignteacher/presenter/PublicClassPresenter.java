/*
 * Presenter for any IView with the same class-info, classroom-entry and sign-up methods as
 * PublicClassDetailsPresenter, plus a list by type and a list by child English grade. None of its
 * five methods has a statement in its body, so each call returns at once without sending anything
 * or calling the given observer.
 */
package com.syvotix.foreignteacher.presenter;

import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.bean.GetOpenClassListByChildEnglish;
import com.syvotix.foreignteacher.bean.public_class.AddSignUp;
import com.syvotix.foreignteacher.bean.public_class.GetIntoClassroom;
import com.syvotix.foreignteacher.bean.public_class.GetOpenClassInfo;
import com.syvotix.foreignteacher.bean.public_class.GetOpenClassListByType;
import com.syvotix.foreignteacher.net.NetObserver;

/**
 * The bound view is only an IView, so no callbacks specific to public classes are available to
 * these methods.
 */
public class PublicClassPresenter<V extends IView> extends BasePresenter<V> {

    public PublicClassPresenter(V mView) {
        super(mView);
    }

    /**
     * 获取公开课列表（空实现）
     */
    public void getGetOpenClassListByType(NetObserver<GetOpenClassListByType> netObserver) {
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

    /**
     * 根据少儿英语等级ID获取公开课列表（空实现）
     * <p>
     * Grade      int         少儿英语等级ID
     */
    public void getGetOpenClassListByChildEnglish(int Grade, NetObserver<GetOpenClassListByChildEnglish> netObserver) {

    }
}
