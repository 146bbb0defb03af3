/*
 * Presenter for any IView with the public-class calls of PublicClassPresenter and an extra list
 * call typed for the BaseBeanOld wrapper. Only the grade lookup has a body: it sends the grade,
 * then converts the reply bean into a GetOpenClassListByChildEnglish before the caller's observer
 * sees it, copying code and message and rebuilding the data through Gson. The other methods have
 * empty bodies and call nothing.
 */
package com.syvotix.foreignteacher.presenter;

import com.google.gson.Gson;
import com.google.lib_common.util.SyvotixEncipherUtils;
import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.bean.BaseBeanOld;
import com.syvotix.foreignteacher.bean.GetOpenClassListByChildEnglish;
import com.syvotix.foreignteacher.bean.OpenCSListBean;
import com.syvotix.foreignteacher.bean.public_class.AddSignUp;
import com.syvotix.foreignteacher.bean.public_class.GetIntoClassroom;
import com.syvotix.foreignteacher.bean.public_class.GetOpenClassInfo;
import com.syvotix.foreignteacher.bean.public_class.GetOpenClassListByType;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.net.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

public class PublicClassV2Presenter<V extends IView> extends BasePresenter<V> {

    public PublicClassV2Presenter(V mView) {
        super(mView);
    }

    /**
     * 获取公开课列表（空实现）
     */
    public void getPuiblicClassList(NetObserver<BaseBeanOld<OpenCSListBean>> netObserver){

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
     * 根据少儿英语等级ID获取公开课列表: the reply reaches the observer in the older wrapper, whose
     * items have the same field names.
     * <p>
     * Grade      int         少儿英语等级ID
     */
    public void getGetOpenClassListByChildEnglish(int Grade, NetObserver<GetOpenClassListByChildEnglish> netObserver) {
        Map<String, String> map = new HashMap<>();
        // The grade is sent as decimal text, so a Grade of 3 becomes "3".
        map.put("Grade", String.valueOf(Grade));
        SyvotixEncipherUtils.encryptParameter(map);
        // The map step runs on each emitted reply before the observer, so netObserver's onNext
        // receives the converted result and never the raw reply bean; the reply's error code
        // becomes the result's code.
        RetrofitClient.getInstance().subscribe(mView, apiService -> apiService.GetOpenClassListByChildEnglish(map).map(bean -> {
            GetOpenClassListByChildEnglish result = new GetOpenClassListByChildEnglish();
            result.setCode(bean.getErrorCode());
            result.setMsg(bean.getMsg());
            Gson gson = new Gson();
            // Gson writes the body to JSON and reads it back as DataBean, so only fields whose
            // JSON names match DataBean's carry over and the rest are dropped; a null body is
            // written as null and read back as null data.
            result.setData(gson.fromJson(gson.toJson(bean.getBody()), GetOpenClassListByChildEnglish.DataBean.class));
            return result;
        }), netObserver);
    }
}
