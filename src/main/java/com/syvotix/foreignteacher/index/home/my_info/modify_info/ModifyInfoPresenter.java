/*
 * Sends a profile update as one multipart request: the nickname always, and a head image file when
 * a path is given. Text fields are first collected in a map and passed through encryptParameter.
 * After that, each map entry becomes a text part, so the file part, when present, is added first.
 * Progress is shown while the request runs. A successful reply stores the nickname in AppUserInfo
 * before onSucceed is called with code 1.
 */
package com.syvotix.foreignteacher.index.home.my_info.modify_info;

import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.net.ExceptionHandle;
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

public class ModifyInfoPresenter<T extends IView> extends BasePresenter<T> {

    public ModifyInfoPresenter(T view) {
        super(view);
    }

    public void Vest_UpdateUserInfo(String nick, String head) {
        Map<String, String> map = new HashMap<>();
        List<MultipartBody.Part> mixPartList = new ArrayList<>();
        // The concatenation sends a null nick as the text "null" rather than leaving the field
        // out.
        map.put("Name", "" + nick);

        // A null or empty path skips both the file part and its upFileName field.
        if (head != null && !head.isEmpty()) {
            // timestamp as the upload file name
            String date = TimeUtils.getDate("yyyyMMddHHmmssSSS");
            // upFileName carries the same timestamp that names the file part, which links the text
            // field to the file.
            map.put("upFileName", "" + date);
            mixPartList.add(UploadUtils.getFilePart(date, head, MediaType.parse("image/jpeg")));
        }

        // This runs after every text field is in the map and before any text part is built, so its
        // effect on the map reaches the request.
        SyvotixEncipherUtils.encryptParameter(map);

        for (Map.Entry<String, String> entry : map.entrySet()) {
            mixPartList.add(UploadUtils.getTextPart(entry.getKey(), entry.getValue()));
        }

        RetrofitClient.getInstance().subscribe(mView, service -> service.Vest_UpdateUserInfo(mixPartList), new NetObserver<BaseBean<Object>>() {

            @Override
            protected void onStart() {
                mView.showProgress();
            }

            @Override
            public void onError(ExceptionHandle.ResponseException e) {
                mView.hideProgress();
                mView.onErr(1, null);
            }

            @Override
            public void onNext(BaseBean<Object> baseBean) {
                if (baseBean.getErrorCode() != 0) {
                    mView.onFail(1, baseBean.getMsg());
                    return;
                }
                // Only the name is cached here; the cached head image in AppUserInfo is left as it
                // was.
                AppUserInfo.setUSER_NAME(nick);
                mView.onSucceed(1, null);
            }

            @Override
            public void onComplete() {
                mView.hideProgress();
            }
        });
    }
}
