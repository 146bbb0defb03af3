/*
 * Builds request parameters for the letter lessons (the letter list, one letter by LID, and a
 * letter's practice list) and for reporting a finished lesson. Each request is passed to
 * RetrofitClient's subscribe along with the view and the caller's observer. The three read methods
 * put plain values into a map, run SyvotixEncipherUtils.encryptParameter on it, and send that same
 * map. postEndLearn instead turns the map into multipart text parts, after an optional image part.
 */
package com.syvotix.foreignteacher.presenter.v2;

import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_GetLetterByLID;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_GetLetterList;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_GetLetterPracticeList;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.net.RetrofitClient;
import com.syvotix.foreignteacher.net.UploadUtils;
import com.syvotix.foreignteacher.util.TimeUtils;
import com.google.lib_common.util.SyvotixEncipherUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

/**
 * Describe: A,B,C
 */
public class AbcPresenter<V extends IView> extends BasePresenter {

    public AbcPresenter(IView iView) {
        super(iView);
    }

    /**
     * 获取字母列表
     */
    public void getGetLetterList(NetObserver<BaseBean<Child_V2_GetLetterList>> observer) {
        Map<String, String> map = new HashMap<>();
        // The return value is ignored, so encryptParameter must act on this map in place; the
        // empty map still goes through it before sending.
        SyvotixEncipherUtils.encryptParameter(map);
        RetrofitClient.getInstance().subscribe(mView, service ->
                service.Child_V2_GetLetterList(map), observer);
    }

    /**
     * 根据LID获取字母信息
     */
    public void getGetLetterByLID(String LID, NetObserver<BaseBean<Child_V2_GetLetterByLID>> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("LID", LID);
        SyvotixEncipherUtils.encryptParameter(map);
        RetrofitClient.getInstance().subscribe(mView, service ->
                service.Child_V2_GetLetterByLID(map), observer);
    }

    /**
     * 获取abc练习列表
     */
    public void getGetLetterPracticeList(String LID, NetObserver<BaseBean<Child_V2_GetLetterPracticeList>> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("LID", LID);
        SyvotixEncipherUtils.encryptParameter(map);
        RetrofitClient.getInstance().subscribe(mView, service ->
                service.Child_V2_GetLetterPracticeList(map), observer);
    }


    /**
     * 完课
     * @param dataID     当前学知识Id
     * @param dataType   类型
     */
    public void postEndLearn(int dataID, int dataType,int score,String imgPath, NetObserver<BaseBean<Object>> observer){
        Map<String, String> map = new HashMap<>();
        List<MultipartBody.Part> list = new ArrayList<>();
        map.put("DataID", "" + dataID);
        map.put("DataType", "" + dataType);
        // A negative score means "no score", and the key is then left out, so a score of -1 sends
        // only DataID and DataType.
        if(score>=0){
            map.put("score", "" + score);
        }

        // Null and empty paths both skip the upload, so neither upFileName nor a file part is
        // added.
        if(imgPath!=null&&!imgPath.isEmpty()){
            // One millisecond timestamp is both the upFileName value and the file part's name,
            // which links the text field to the uploaded part.
            String nameTime = TimeUtils.getDate("yyyyMMddHHmmssSSS");
            map.put("upFileName", nameTime);
            list.add(UploadUtils.getFilePart(nameTime, imgPath, MediaType.parse("image/jpeg")));
        }
        // Runs after every field, upFileName included, and before the text parts are built, so the
        // parts carry the map's final contents.
        SyvotixEncipherUtils.encryptParameter(map);
        // HashMap order is unspecified, so the text parts have no fixed order; a file part, when
        // present, always comes first.
        for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
            list.add(UploadUtils.getTextPart(stringStringEntry.getKey(), stringStringEntry.getValue()));
        }
        RetrofitClient.getInstance().subscribe(mView, service ->
                service.Child_V2_EndLearn(list), observer);
    }

}
