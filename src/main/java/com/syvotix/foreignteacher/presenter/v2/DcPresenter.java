/*
 * Wraps the word-learning requests. These are the category list and, per category WTID, its
 * details, word list, card and flip memory drills, card and colour recognition drills, and a
 * lesson-end report. Every method follows one sequence: fill a HashMap with string parameters, run
 * SyvotixEncipherUtils.encryptParameter on it, then pass RetrofitClient's subscribe a lambda that
 * calls the matching service endpoint, along with the view and the caller's observer. Results
 * reach the caller only through the observer it passes in; the presenter stores nothing.
 */
package com.syvotix.foreignteacher.presenter.v2;

import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_WordList;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_WordMemoryForCard;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_WordMemoryForTurn;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_WordRecognitionForCard;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_WordRecognitionForColor;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_WordTypeInfo;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_WordTypeList;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.net.RetrofitClient;
import com.google.lib_common.util.SyvotixEncipherUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 单词
 */
public class DcPresenter<V extends IView> extends BasePresenter<V> {
    public DcPresenter(V iView) {
        super(iView);
    }


    /**
     * 获取单词分类列表
     */
    public void getWordTypeList(NetObserver<BaseBean<Child_V2_WordTypeList>> observer) {
        // The category list takes no parameters, but the empty map still passes through
        // encryptParameter before it is sent.
        Map<String, String> map = new HashMap<>();
        SyvotixEncipherUtils.encryptParameter(map);

        RetrofitClient.getInstance().subscribe(mView, service ->
                service.Child_V2_WordTypeList(map), observer);

    }

    /**
     * 获取单词分类详情
     */
    public void getWordTypeInfo(int WTID, NetObserver<BaseBean<Child_V2_WordTypeInfo>> observer){
        Map<String, String> map = new HashMap<>();
        // WTID+"" gives the int's decimal text, so WTID 12 is sent as "12". No range check is
        // made, and a negative id goes out as "-12".
        map.put("WTID",WTID+"");
        SyvotixEncipherUtils.encryptParameter(map);

        RetrofitClient.getInstance().subscribe(mView, service ->
                service.Child_V2_WordTypeInfo(map), observer);
    }


    /**
     * 获取单词列表
     */
    public void getWordList(int WTID, NetObserver<BaseBean<Child_V2_WordList>> observer){
        // Same WTID-only request shape as getWordTypeInfo; only the endpoint and the response type
        // differ.
        Map<String, String> map = new HashMap<>();
        map.put("WTID",WTID+"");
        SyvotixEncipherUtils.encryptParameter(map);

        RetrofitClient.getInstance().subscribe(mView, service ->
                service.Child_V2_WordList(map), observer);
    }

    /**
     * 词汇记忆（卡片）
     */
    public void getWordMemoryForCard(int WTID, NetObserver<BaseBean<Child_V2_WordMemoryForCard>> observer){
        Map<String, String> map = new HashMap<>();
        map.put("WTID",WTID+"");
        // All parameters must be in the map before encryptParameter runs, because the lambda sends
        // that same map object afterwards.
        SyvotixEncipherUtils.encryptParameter(map);

        RetrofitClient.getInstance().subscribe(mView, service ->
                service.Child_V2_WordMemoryForCard(map), observer);
    }

    /**
     * 词汇回忆（翻转记忆）
     */
    public void getWordMemoryForTurn(int WTID, NetObserver<BaseBean<Child_V2_WordMemoryForTurn>> observer){
        Map<String, String> map = new HashMap<>();
        map.put("WTID",WTID+"");
        SyvotixEncipherUtils.encryptParameter(map);

        RetrofitClient.getInstance().subscribe(mView, service ->
                service.Child_V2_WordMemoryForTurn(map), observer);
    }

    /**
     * 词汇认读（卡片学习）
     */
    public void getWordRecognitionForCard(int WTID, NetObserver<BaseBean<Child_V2_WordRecognitionForCard>> observer){
        Map<String, String> map = new HashMap<>();
        map.put("WTID",WTID+"");
        SyvotixEncipherUtils.encryptParameter(map);

        RetrofitClient.getInstance().subscribe(mView, service ->
                service.Child_V2_WordRecognitionForCard(map), observer);
    }

    /**
     * 词汇认读（看词选色）
     */
    public void getWordRecognitionForColor(int WTID, NetObserver<BaseBean<Child_V2_WordRecognitionForColor>> observer){
        // The colour drill takes the same single WTID parameter as the card drills above it.
        Map<String, String> map = new HashMap<>();
        map.put("WTID",WTID+"");
        SyvotixEncipherUtils.encryptParameter(map);

        RetrofitClient.getInstance().subscribe(mView, service ->
                service.Child_V2_WordRecognitionForColor(map), observer);
    }

    /**
     * 单词（完课）
     */
    public void getWordEndLearn(int WTID, int WLType,int UseTime, NetObserver<BaseBean<Object>> observer){
        // WLType and UseTime pass through unchanged, so their meaning and units come from the
        // caller. For example, WTID 3, WLType 1 and UseTime 120 are sent as "3", "1" and "120".
        Map<String, String> map = new HashMap<>();
        map.put("WTID", WTID + "");
        map.put("WLType", WLType + "");
        map.put("UseTime", UseTime + "");
        // Runs only after all three puts, so every report field is in the map before it is
        // processed and sent.
        SyvotixEncipherUtils.encryptParameter(map);

        RetrofitClient.getInstance().subscribe(mView, service ->
                service.Child_V2_WordEndLearn(map), observer);
    }
}
