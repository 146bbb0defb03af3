/*
 * Base for presenters: holds the view given to the constructor and offers deprecated helpers that
 * run Retrofit observables through RetrofitClient with a NetObserver. The download methods ask the
 * API service for a file and route the response through DownloadObserver. That observer forwards
 * start, completion and error to a Callback and hands the response body to DownloadMgr to write to
 * disk. The variants differ in whether a target directory and name are given and whether the
 * request is bound to the view's lifecycle.
 */
package com.syvotix.foreignteacher.base;

import com.syvotix.foreignteacher.net.SyvotixApiService;
import com.syvotix.foreignteacher.net.Callback;
import com.syvotix.foreignteacher.net.DownloadMgr;
import com.syvotix.foreignteacher.net.ExceptionHandle;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.net.RetrofitClient;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public abstract class BasePresenter<V extends IView> {
    protected V mView;

    @Deprecated
    private SyvotixApiService mApiService;

    @Deprecated
    public SyvotixApiService getApiService() {
        // Created once and cached; every helper here uses this same base URL.
        if (mApiService == null) {
            mApiService = RetrofitClient.getInstance("https://api.example").getApiService();
        }
        return mApiService;
    }

    private void bindView(V view) {
        mView = view;
    }

    public V getV() {
        return mView;
    }

    public BasePresenter(V mView) {
        bindView(mView);
    }

    @Deprecated
    protected void subscribe(Observable observable, NetObserver mNetObserver) {
        // Passing mView ties the subscription to the view. The lambda ignores the service it is
        // given and returns the prepared observable.
        RetrofitClient.getInstance("https://api.example").subscribe(mView, apiService -> observable, mNetObserver);
    }

    @Deprecated
    protected void subscribeTransform(Observable observable, NetObserver mNetObserver) {
    }

    @Deprecated
    protected void subscribeOnlyThreadTransformer(Observable observable, NetObserver mNetObserver) {
        // Same as subscribe but not bound to the view's lifecycle, so it keeps running after the
        // view goes away.
        RetrofitClient.getInstance("https://api.example").subscribeNoBindLife(apiService -> observable, mNetObserver);
    }

    public void download(String mediaURL, Callback callBack) {
        // Directory and name stay null in the observer and reach writeResponseBodyToDisk as null.
        subscribe(getApiService().downloadFile(mediaURL), new DownloadObserver(callBack));
    }

    public void download(String mediaURL, String mSaveDir, Callback callBack) {
        subscribe(getApiService().downloadFile(mediaURL), new DownloadObserver(mSaveDir, callBack));
    }

    public void download(String mediaURL, String mSaveDir, String mSaveName, Callback callBack) {
        subscribe(getApiService().downloadFile(mediaURL), new DownloadObserver(mSaveDir, mSaveName, callBack));
    }

    public void downloadOnlyThreadTransformer(String mediaURL, String mSaveDir, String mSaveName, Callback callBack) {
        // Uses the unbound path, so this download continues when the view's lifecycle ends.
        subscribeOnlyThreadTransformer(getApiService().downloadFile(mediaURL), new DownloadObserver(mSaveDir, mSaveName, callBack));
    }

    /**
     * Inner class, so each observer keeps a reference to the presenter that created it.
     */
    class DownloadObserver extends NetObserver<ResponseBody> {
        private String mSaveDir;
        private String mSaveName;
        private Callback callBack;

        DownloadObserver(Callback callBack) {
            this.callBack = callBack;
        }

        DownloadObserver(String mSaveDir, Callback callBack) {
            this.mSaveDir = mSaveDir;
            this.callBack = callBack;
        }

        DownloadObserver(String mSaveDir, String mSaveName, Callback callBack) {
            this.mSaveDir = mSaveDir;
            this.mSaveName = mSaveName;
            this.callBack = callBack;
        }

        @Override
        public void onStart() {
            // super.onStart runs before the callback is told the download has started.
            super.onStart();
            if (callBack != null) {
                callBack.onStart();
            }
        }

        @Override
        public void onComplete() {
            if (callBack != null)
                callBack.onCompleted();
        }

        @Override
        public void onError(ExceptionHandle.ResponseException e) {
            if (callBack != null)
                callBack.onError(e);
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            // With a null callback the body is never written to disk.
            if (callBack != null)
                DownloadMgr.getInstance(callBack).writeResponseBodyToDisk(mSaveDir, mSaveName, responseBody);

        }
    }

}
