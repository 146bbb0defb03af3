/*
 * Plays the video for a single letter in full-screen landscape. onCreate reads the zero-based
 * letter index from the intent, turns it into a one-based ID and asks the presenter for that
 * letter's video path. The presenter answers through onSucceed, onFail or onErr with request type
 * 0. A path builds the URL and sets up the player; any failure shows a toast and closes the
 * screen. Pause and destroy are passed on to the player.
 */
package com.syvotix.foreignteacher.index.home.letter;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.Constants;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.listener.SampleListener;
import com.syvotix.foreignteacher.ui.view.player.HarryVideoPlayer;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

/**
 * 字母界面
 */
public class LetterAty extends BaseActivity<LetterPresenter> implements LetterView {
    /**
     * One-based letter ID, sent to the server and used as the name of the cache subfolder.
     */
    private int lId;
    /**
     * Path returned by the server, appended to a fixed host in initPlayer.
     */
    private String videoUrl;

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    protected LetterPresenter createPresenter() {
        return new LetterPresenter(this);
    }

    private HarryVideoPlayer mPlayer;

    @Override
    protected int initScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;//初始化屏幕方向
    }

    @Override
    protected boolean initFullscreen() {
        return true;//初始化是否是全屏状态
    }

    @Override
    protected boolean initImmersion() {
        return true;//是否初始化状态栏
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player is created and set as the whole content view before the intent is checked, so
        // mPlayer exists for onDestroy even when the screen finishes early.
        mPlayer = new HarryVideoPlayer(mContext);
        setContentView(mPlayer);

        // Without an index there is no valid ID, so the screen closes and the return skips the
        // request.
        if (!getPreAtyData()) {
            finish();
            return;
        }

        mPresenter.getGetLetterByLID(lId + "");
    }

    @Override
    public void onSucceed(int reqType, Object object) {
        // Only request type 0 is handled; the presenter sends every result with that type.
        if (reqType == 0) {
            // A payload that is not a String is treated as a failure, which also closes the
            // screen.
            if (object instanceof String) {
                videoUrl = (String) object;
                initPlayer();
            } else {
                onFail(reqType, "出错了");
            }
        }
    }

    @Override
    public void onFail(int reqType, Object errorInfo) {
        if (reqType == 0) {
            // Concatenating with an empty string makes a null message show as "null" instead of
            // throwing.
            ToastUtils.showShort(errorInfo + "");
            finish();
        }
    }

    @Override
    public void onErr(int reqType, Object errorInfo) {
        if (reqType == 0) {
            // Network errors show a fixed resource string rather than the message the presenter
            // passes.
            ToastUtils.showShort(getString(R.string.net_err));
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    private boolean getPreAtyData() {
        int index = getIntent().getIntExtra(LetterListAty.KEY_INTENT_INDEX, -1);//添加1,因为上个页面传过来是从0开始的
        // Example: index 0 becomes ID 1 and index 25 becomes 26; a missing extra gives -1, so the
        // method returns false.
        lId = index + 1;
        return index != -1;
    }

    private void initPlayer() {
        // The server path is concatenated as is, so it must begin with a slash to form a valid
        // URL.
        String url = "http://video.example" + videoUrl;
        mPlayer.setUp(url, true, getVideoCacheDir(), "");
        // The player's back button behaves like the system back key and closes this screen.
        mPlayer.getBackButton().setOnClickListener(view -> onBackPressed());
        mPlayer.setVideoAllCallBack(new SampleListener() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
            }
        });
    }

    private File getVideoCacheDir() {
        // Example: with ID 3 the folder is Constants.VIDEO_DIR, then the platform separator, then
        // "3".
        return new File(Constants.VIDEO_DIR + File.separator + lId);
    }
}
