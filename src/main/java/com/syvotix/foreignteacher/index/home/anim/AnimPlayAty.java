/*
 * Plays one animated-English video full screen, in landscape, with subtitles kept in step.
 * onCreate reads the video and subtitle URLs from the intent, makes an AnimPlayer the whole
 * content view, and ties the player's progress callback to the subtitle view's position. A text
 * toggle switches the subtitle view between language codes 2 and 0. loadSrt parses the SRT file
 * from Constants.SRT_DIR, downloading it through the presenter first when it is not cached, and
 * setSrtData hands the parsed entries to the subtitle view.
 */
package com.syvotix.foreignteacher.index.home.anim;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.Constants;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.net.Callback;
import com.syvotix.foreignteacher.subtitle.srt.SubtitleUtils;
import com.syvotix.foreignteacher.subtitle.srt.SubtitlesModel;
import com.syvotix.foreignteacher.ui.view.player.AnimPlayer;
import com.syvotix.foreignteacher.util.CommonUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;

/**
 * 动画英语
 */
public class AnimPlayAty extends BaseActivity<AnimPlayPresenter> {

    private AnimPlayer mPlayer;
    private File mSrtFile;
    private String srtUrl;
    private ArrayList<SubtitlesModel> mSrtList = new ArrayList<>();

    @Override
    protected AnimPlayPresenter createPresenter() {
        return new AnimPlayPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        int qid = intent.getIntExtra("qid", 0);
        String title = intent.getStringExtra("title");
        String videoUrl = intent.getStringExtra("videoUrl");
        // Stored in a field because loadSrt builds the cache file name and the download from it.
        srtUrl = intent.getStringExtra("srtUrl");
        String imgUrl = intent.getStringExtra("img_url");

        mPlayer = new AnimPlayer(getActivity());
        setContentView(mPlayer);
        mPlayer.setUp(videoUrl, true, title);
        mPlayer.getBackButton().setOnClickListener(v -> onBackPressed());

        // 播放进度回调，同步字幕位置
        mPlayer.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            Logger.t("setGSYVideoProgressListener")
                    .d(progress + ", " + secProgress + ", " + currentPosition + ", " + duration);
            // progress 0-100
            mPlayer.getSubtitleView().seekTo((int) (progress / 100f * duration));
        });
        // Starts with the toggle selected, labelled R.string.cn, with language code 2. Each tap
        // flips the label, the code and the selected state together.
        mPlayer.getCnOrEnTv().setText(R.string.cn);
        mPlayer.getSubtitleView().setLanguage(2);
        mPlayer.getCnOrEnTv().setSelected(true);
        mPlayer.getCnOrEnTv().setOnClickListener(v -> {
            boolean selected = v.isSelected();
            // The selected state records which code is active: selected means 2 is in use, so a
            // tap switches to 0 with the en label, and the next tap switches back.
            if (selected){
                mPlayer.getCnOrEnTv().setText(R.string.en);
                mPlayer.getSubtitleView().setLanguage(0);
            }else {
                mPlayer.getCnOrEnTv().setText(R.string.cn);
                mPlayer.getSubtitleView().setLanguage(2);
            }
            v.setSelected(!selected);
        });
        loadSrt();
    }

    private void loadSrt() {
        // The cache file is named from srtUrl by CommonUtils.getNameFromUrl, so the same URL maps
        // to the same file on every visit.
        mSrtFile = new File(Constants.SRT_DIR, CommonUtils.getNameFromUrl(srtUrl));
        // A cached file is parsed at once. Otherwise the file is downloaded into the same
        // directory under the same name, so a later visit finds it.
        if (mSrtFile.exists()) {
            setSrtData();
        } else {
            mPresenter.download(srtUrl, mSrtFile.getParent(), mSrtFile.getName(), new Callback() {
                @Override
                public void onSucess(String path) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onCompleted() {
                    // Skips parsing when mContext is null, because setSrtData touches the player.
                    if (mContext == null) return;
                    setSrtData();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the screen leaves the foreground.
        if (null != mPlayer)
            mPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mPlayer){
            // Releases the player when the activity is destroyed.
            mPlayer.release();
        }
    }

    private void setSrtData() {
        String absolutePath = mSrtFile.getAbsolutePath();
        // Replaces the field's initial empty list with the parsed entries before they go to the
        // subtitle view.
        mSrtList = SubtitleUtils.getSrtListFromPath(absolutePath);
        Logger.t("json").d("path = " + absolutePath);
        Logger.t("json").json(new Gson().toJson(mSrtList));
        mPlayer.getSubtitleView().setData(mSrtList);
    }

    @Override
    protected int initScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    protected boolean initFullscreen() {
        return true;
    }

    @Override
    protected boolean initImmersion() {
        return true;
    }
}
