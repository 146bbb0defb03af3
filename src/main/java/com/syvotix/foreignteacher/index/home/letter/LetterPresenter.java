/*
 * Fetches the video path for one letter. The LID goes into a parameter map, which is passed
 * through SyvotixEncipherUtils.encryptParameter and then sent through the shared Retrofit client.
 * The observer shows progress on start and reports each outcome to the view with request type 0.
 * Transport errors go to onErr, a non-zero error code or an unreadable body goes to onFail, and
 * otherwise the path goes to onSucceed.
 */
package com.syvotix.foreignteacher.index.home.letter;

import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_GetLetterByLID;
import com.syvotix.foreignteacher.net.ExceptionHandle;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.net.RetrofitClient;
import com.google.lib_common.util.SyvotixEncipherUtils;

import java.util.HashMap;
import java.util.Map;

public class LetterPresenter<T extends IView> extends BasePresenter<T> {
    public LetterPresenter(T view) {
        super(view);
    }

    /**
     * V2_GetLetterByLID 获取某个字母页视频
     */
    public void getGetLetterByLID(String LID) {
        Map<String, String> parameter = new HashMap<>();
        // The LID travels as a string, e.g. "1" for the first letter.
        parameter.put("LID", LID);
        SyvotixEncipherUtils.encryptParameter(parameter);
        RetrofitClient.getInstance().subscribe(mView,
                apiService -> apiService.Child_V2_GetLetterByLID(parameter),
                new NetObserver<BaseBean<Child_V2_GetLetterByLID>>() {
                    @Override
                    protected void onStart() {
                        mView.showProgress();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        // Progress is hidden on the error path as well as in onComplete.
                        mView.hideProgress();
                        mView.onErr(0, e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<Child_V2_GetLetterByLID> response) {
                        // A non-zero error code sends the server's message to the view, which
                        // shows it in a toast.
                        if (response.getErrorCode() != 0) {
                            mView.onFail(0, response.getMsg());
                        } else {
                            // A null body makes the getVideo_url call throw; the catch reports it
                            // as the same generic failure.
                            try {
                                String videoUrl = response.getBody().getVideo_url();
                                mView.onSucceed(0, videoUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                                mView.onFail(0, "出错了");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Closes the progress dialog when the stream ends normally.
                        mView.hideProgress();
                    }
                });
    }
}
