/*
 * Shows a landscape, fullscreen replay screen after a spoken exercise. The lesson video plays in a
 * KyResultPlayer with subtitles, while the learner's recordings (one per entry in the recording
 * list) are handed, together with the player and a MediaPlayer, to PlayTools. onCreate reads the
 * intent extras first and finishes at once if a required one is missing, so initView can assume
 * they are set. On-screen buttons go back, rewatch, or publish the session through
 * KyResultEndPresenter. A successful publish posts a GO2GC bus event, which distributeEvent
 * answers by closing the screen.
 */
package com.syvotix.foreignteacher.index.home.spoken;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.Constants;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.bean.EventMsg;
import com.syvotix.foreignteacher.bean.RecordUploadJsonBean;
import com.syvotix.foreignteacher.bean.UploadTimeSquareBean;
import com.syvotix.foreignteacher.bean.token_version.GetVideoQuestionList;
import com.syvotix.foreignteacher.index.IndexAty;
import com.syvotix.foreignteacher.net.ExceptionHandle;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.subtitle.srt.SubtitlesModel;
import com.syvotix.foreignteacher.ui.view.player.KyResultPlayer;
import com.syvotix.foreignteacher.util.RxBus;
import com.syvotix.foreignteacher.util.ToastUtils;
import com.syvotix.foreignteacher.util.play.PlayTools;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>口语结束界面 </p>
 */
public class KyResultEndAty extends BaseActivity<KyResultEndPresenter> {
    /**
     * Recording entries from the previous screen; position i here matches recording path i in
     * mRecordList.
     */
    private ArrayList<RecordUploadJsonBean> mJsonBeanList;
    private KyResultPlayer mPlayer;
    private int mCurIndex = -1;
    private List<String> mRecordList;
    private GetVideoQuestionList.VideoListBean mVideoListBean;
    private List<View> mVsbViewList;
    private ArrayList<SubtitlesModel> mSrtList;
    /**
     * Holds -1 when the intent has no "qid" extra, which onCreate treats as bad data.
     */
    private int mQid;
    /**
     * Created in onCreate and shared with PlayTools for audio playback; released in onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    private String mSids;
    private String mImgUrl;

    @Override
    protected KyResultEndPresenter createPresenter() {
        return new KyResultEndPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPreAtyData();
        // Any missing extra ends the activity before a view exists, so the player and MediaPlayer
        // fields stay null in that case.
        if (mSrtList == null || mQid == -1 || mVideoListBean == null || mJsonBeanList == null || mSids == null) {
            ToastUtils.show("数据异常");
            finish();
            return;
        }
        // The player view is the whole content view, so every control used below is reached
        // through its view holder.
        mPlayer = new KyResultPlayer(mContext);
        setContentView(mPlayer);
        mMediaPlayer = new MediaPlayer();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Asks PlayTools to pause so replay does not keep running while the activity is in the
        // background.
        PlayTools.getInstance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fields are null when onCreate finished early, hence the null checks; any exception
        // from release is swallowed so teardown carries on.
        try {
            if (mPlayer != null) mPlayer.release();
            if (mMediaPlayer != null) mMediaPlayer.release();
        } catch (Exception e) {
        }
    }

    private void initPlayerOpt() {
        VideoOptionModel videoOptionModel = new VideoOptionModel(4, "enable-accurate-seek", 1);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        GSYVideoManager.instance().setOptionModelList(list);
    }

    private void getPreAtyData() {
        mSrtList = getIntent().getParcelableArrayListExtra("mSrtList");
        mQid = getIntent().getIntExtra("qid", -1);
        mVideoListBean = getIntent().getParcelableExtra("videoListBean");
        mJsonBeanList = getIntent().getParcelableArrayListExtra("mJsonBeanList");
        mSids = getIntent().getStringExtra("mSids");
        mImgUrl = getIntent().getStringExtra("img_url");
    }

    /**
     * Builds record dir + category id + separator + qid + separator + file name; e.g. qid 12 with
     * entry 0 named a.mp3 ends in "12/a.mp3" under the category folder.
     */
    public String getAudioPath(int curIndex) {
        return Constants.RECORD_DIR
                + IndexAty.CATE_ID_QJXX
                + File.separator
                + mQid
                + File.separator
                + getUpFileName(curIndex);

    }

    /**
     * Returns the file name of the entry at index, or "" when index is outside the list; e.g.
     * index 3 on a two-entry list gives "".
     */
    private String getUpFileName(int index) {
        for (int i = 0; i < mJsonBeanList.size(); i++) {
            String upFileName = mJsonBeanList.get(i).getUpFilePath();
            if (index == i) {
                return upFileName;
            }
        }
        return "";
    }

    /**
     * 返回
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logs the same analytics event as the on-screen back button, so both exits are counted
        // alike.
        MobclickAgent.onEvent(mContext, "myrepeat_back");
    }

    private void initView() {
        // The completion overlay starts hidden; PlayTools' onEnd callback shows it again.
        mPlayer.getViewHolder().mQjxxCompleteLayout.setVisibility(View.GONE);
        mPlayer.getBackButton().setOnClickListener(view -> {
            MobclickAgent.onEvent(mContext, "myrepeat_back");
            finish();
        });//返回按钮

        mPlayer.getViewHolder().mQjxxRewatchLayout.setOnClickListener(view -> {
            MobclickAgent.onEvent(mContext, "myrepeat_watchagain");
            // Restarts the video and hides the overlay so the rewatch and publish controls do not
            // cover the replay.
            mPlayer.startPlayLogic();
            mPlayer.getViewHolder().mQjxxCompleteLayout.setVisibility(View.GONE);
        });//重看按钮

        // Publishes with the category id and the sids string. A reply with a non-zero code counts
        // as failure and shows the server message. Code 0 posts GO2GC, which also closes this
        // screen through distributeEvent.
        mPlayer.getViewHolder().mQjxxPublishLayout.setOnClickListener(view -> {
            MobclickAgent.onEvent(mContext, "myrepeat_publish");
            //发布时光广场
            mPresenter.getUploadTimeSquareBean("" + IndexAty.CATE_ID_QJXX, mSids, new NetObserver<UploadTimeSquareBean>() {
                @Override
                public void onError(ExceptionHandle.ResponseException e) {
                    Logger.d(e.getCause() + ", " + e.getMessage());
                    ToastUtils.show("发布失败");
                }

                @Override
                public void onNext(UploadTimeSquareBean uploadTimeSquareBean) {
                    if (uploadTimeSquareBean.getCode() != 0) {
                        ToastUtils.show("发布失败 (" + uploadTimeSquareBean.getMsg() + ")");
                        return;
                    }
                    ToastUtils.show("发布成功");
                    RxBus.getInstance().post(new EventMsg<>("GO2GC", null));
                }

                @Override
                public void onComplete() {

                }
            });
        });//发布时光广场

        // Dumps the subtitle list as JSON to the log for debugging.
        Logger.t("json").json(new Gson().toJson(mSrtList));
        //设置srt数据
        mPlayer.getViewHolder().mSubtitleView.setData(mSrtList);
        //拖动进度时同步字幕
        mPlayer.onProgressChanger(progress -> {
            // Drag events can arrive after teardown, so they are ignored once either player is
            // gone.
            if (mPlayer == null || mMediaPlayer == null) return;
            // Converts the percentage into a position; e.g. progress 50 with duration 120000 gives
            // 60000, and the subtitles jump there.
            int position = (int) (progress / 100F * mPlayer.getDuration());
            mPlayer.getViewHolder().mSubtitleView.seekTo(position);
        });
        // The relative video URL from the lesson bean is appended to a fixed host prefix; the file
        // is cached in the per-question directory.
        String videoUrl = "http://video.example" + mVideoListBean.getVideoUrl();
        String videoTitle = mVideoListBean.getTitle().trim();
        mPlayer.setUp(videoUrl, true, getVideoCacheDir(), "" + videoTitle);
        //录音文件路径
        mRecordList = new ArrayList<>();
        // One path per recording entry, in list order, so index i lines up with mJsonBeanList.
        for (int i = 0; i < mJsonBeanList.size(); i++) {
            String audioPath = getAudioPath(i);
            mRecordList.add(audioPath);
        }

        mVsbViewList = new ArrayList<>();
        mVsbViewList.add(mPlayer.getViewHolder().mQjxxCompleteLayout);
        // The listener keeps the play/pause icon in step with PlayTools. onStart hides the
        // completion overlay, and onEnd shows it with the rewatch and publish controls while
        // hiding the icon.
        PlayTools.getInstance().setData(new PlayTools.OnListener() {
            @Override
            public void onStart() {
                mPlayer.getViewHolder().mQjxxCompleteLayout.setVisibility(View.GONE);
                mPlayer.getViewHolder().mStartNewIv.setVisibility(View.VISIBLE);
                mPlayer.getViewHolder().mStartNewIv.setImageResource(R.drawable.initiation_icon_pause_sleep);
            }

            @Override
            public void onPause() {
                mPlayer.getViewHolder().mStartNewIv.setImageResource(R.drawable.initiation_icon_play_sleep);
            }

            @Override
            public void onResume() {
                mPlayer.getViewHolder().mStartNewIv.setImageResource(R.drawable.initiation_icon_pause_sleep);
            }

            @Override
            public void onEnd() {
                mPlayer.getViewHolder().mQjxxCompleteLayout.setVisibility(View.VISIBLE);
                mPlayer.getViewHolder().mStartNewIv.setVisibility(View.GONE);
                mPlayer.getViewHolder().mStartNewIv.setImageResource(R.drawable.initiation_icon_play_sleep);
            }
        }, mPlayer, mMediaPlayer, mSrtList, mRecordList);
        // Gives PlayTools the play/pause icon and the rewatch layout as its control views.
        PlayTools.getInstance().setCtrlView(mPlayer.getViewHolder().mStartNewIv, mPlayer.getViewHolder().mQjxxRewatchLayout);
    }

    /*
     * 获取视频缓存路径
     * */
    private File getVideoCacheDir() {
        // The video cache directory is per question: the video dir plus the qid.
        return new File(Constants.VIDEO_DIR + File.separator + mQid);
    }

    @Override
    protected void distributeEvent(EventMsg msg) {
        String tag = msg.getTag();
        // GO2GC is posted when publishing succeeds, so receiving it closes the activity.
        if ("GO2GC".equals(tag)) {
            finish();
        }
    }

    @Override
    protected boolean initFullscreen() {
        // Fullscreen is requested for the replay.
        return true;
    }

    @Override
    protected int initScreenOrientation() {
        // Landscape is fixed to suit the video player.
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }
}
