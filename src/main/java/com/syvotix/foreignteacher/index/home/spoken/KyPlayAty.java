/*
 * Runs a landscape follow-read lesson for one question: the whole video plays first with its
 * subtitle file, then the learner steps through its sentences, each replayed from the video and
 * then recorded and scored by a speech evaluator. getNetData fetches the sentence list and sizes
 * three per-sentence lists (upload beans, recorded flags, stars) to match it, all read at index
 * mPlayingNode minus one. playSubtitleItem seeks to a sentence and polls playback until its end
 * time, then shows the record controls; the progress listener starts record(), and the evaluator
 * listener's onResult stores the star, score and file name. isRecording blocks navigation and
 * replay while an evaluation runs, and after the last sentence a dialog hands the collected beans
 * to the result screen.
 */
package com.syvotix.foreignteacher.index.home.spoken;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.app.Constants;
import com.syvotix.foreignteacher.bean.EventMsg;
import com.syvotix.foreignteacher.bean.RecordUploadJsonBean;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.GetQuestionByQID;
import com.syvotix.foreignteacher.bean.token_version.GetVideoQuestionList;
import com.syvotix.foreignteacher.index.IndexAty;
import com.syvotix.foreignteacher.listener.RecordListener;
import com.syvotix.foreignteacher.listener.SampleListener;
import com.syvotix.foreignteacher.media.MediaPlayerACS;
import com.syvotix.foreignteacher.net.ExceptionHandle;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.subtitle.srt.SubtitleUtils;
import com.syvotix.foreignteacher.subtitle.srt.SubtitlesModel;
import com.syvotix.foreignteacher.ui.activity.v2.Base1PlayerAty;
import com.syvotix.foreignteacher.ui.view.BothProgress;
import com.syvotix.foreignteacher.ui.view.CustomDialog;
import com.syvotix.foreignteacher.ui.view.ScoreView;
import com.syvotix.foreignteacher.ui.view.player.KyPlayer;
import com.syvotix.foreignteacher.util.AnimUtils;
import com.syvotix.foreignteacher.util.CommonUtils;
import com.syvotix.foreignteacher.util.IntentUtils;
import com.syvotix.foreignteacher.util.RxUtils;
import com.syvotix.foreignteacher.util.TipUtils;
import com.syvotix.foreignteacher.util.ToastUtils;
import com.syvotix.foreignteacher.util.sdk3rd.XunfeiParameterUtils;
import com.syvotix.xunfei.Result;
import com.syvotix.xunfei.XmlResultParser;
import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Question data and file downloads go through KyPlayPresenter; the player, subtitle and evaluator
 * state sits in the fields below.
 */
public class KyPlayAty extends Base1PlayerAty<KyPlayPresenter> {
    private KyPlayer mKyPlayer;
    /**
     * Poll that pauses the video once the current sentence's end time is passed; it is disposed
     * before each new sentence is started.
     */
    private Disposable mDisposable;
    /**
     * Repeating 10-second pulse on the follow-read entry button, started when the full video
     * finishes.
     */
    private Disposable mAnimTimer;
    /**
     * Plays back the learner's own recording of the current sentence, read from getAudioPath.
     */
    private MediaPlayerACS mMediaPlayer;
    private int mQid;
    private File mSrtFile;
    /**
     * Subtitles parsed from the downloaded SRT file, shown while the full video plays.
     */
    private ArrayList<SubtitlesModel> mSrtList0 = new ArrayList<>();
    /**
     * Sentences built from the voice list; this list drives follow-read navigation and evaluation,
     * one entry per voice item.
     */
    private ArrayList<SubtitlesModel> mSrtList = new ArrayList<>();
    /**
     * After getNetData this list, mHasRecordList and mStarList all hold one entry per voice item,
     * so any index valid for mVoiceList is valid here.
     */
    private List<RecordUploadJsonBean> mJsonBeanList = new ArrayList<>();
    private List<Integer> mStarList = new ArrayList<>();
    private List<Boolean> mHasRecordList = new ArrayList<>();
    private List<GetQuestionByQID.VoiceListBean> mVoiceList;
    private int mPlayingNode = 1;/*正在播放字幕的位置,从1开始，和下标没关系*/
    private boolean isRecording;
    private GetVideoQuestionList.VideoListBean mVideoListBean;
    private String mImgUrl;
    private String mImgPath;
    private SpeechEvaluator mIse;
    /**
     * Set once the full video has played to its end; the follow-read entry button ignores taps
     * until then.
     */
    private boolean mHasComplete;

    @Override
    protected KyPlayPresenter createPresenter() {
        return new KyPlayPresenter(this);
    }

    @Override
    protected boolean initFullscreen() {
        return true;
    }

    @Override
    protected int initScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent extras are read first because initView reads mVideoListBean for the URLs and
        // title and mQid for the cache directory.
        getPreAtyData();
        mKyPlayer = new KyPlayer(mContext);
        setContentView(mKyPlayer);
        initView();
        getNetData();
        // Debug builds only: tapping the sentence counter fills every sentence with the first
        // sentence's result and jumps to the last one, so the result screen can be reached without
        // recording each sentence.
        if (AppUtils.isAppDebug()) {
            mKyPlayer.getGenDuCountTv().setOnClickListener(v -> {
                int node = mPlayingNode - 1;
                // Returns while recording or while mPlayingNode is below 2, i.e. on the first
                // sentence.
                if (isRecording || node < 1) return;
                // The copy happens only if the first sentence has a recording; either way the jump
                // to the last sentence still follows.
                if (mHasRecordList.get(0)) {
                    for (int i = 1; i < mJsonBeanList.size(); i++) {
                        RecordUploadJsonBean bean = mJsonBeanList.get(i);
                        RecordUploadJsonBean fb = mJsonBeanList.get(0);
                        bean.setScore(fb.getScore());
                        bean.setVoiceText(fb.getVoiceText());
                        bean.setUpFilePath(fb.getUpFilePath());
                        bean.setVID(fb.getVID());
                        bean.setVoiceDuration(fb.getVoiceDuration());
                        mHasRecordList.set(i, true);
                    }
                }
                // With four sentences mPlayingNode becomes 4, and clicking the replay button then
                // plays sentence 4 through playSubtitleItem(Status.Cur).
                mPlayingNode = mJsonBeanList.size();
                mKyPlayer.getGenDuAgainIv().performClick();
                mKyPlayer.getNextIv().setVisibility(View.VISIBLE);
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing shows the restart button so the learner can resume the full video after
        // returning.
        mKyPlayer.onVideoPause();
        mKyPlayer.getRestartIv().setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each resource is released separately, since any of them may be null if creation stopped
        // early.
        if (null != mKyPlayer) mKyPlayer.release();
        if (null != mMediaPlayer) mMediaPlayer.release();
        if (null != mIse) {
            mIse.cancel();
            mIse.destroy();
        }
    }

    @Override
    protected void distributeEvent(EventMsg msgEvent) {
        String tag = msgEvent.getTag();
        // Redo clears every recorded flag and star but leaves the upload beans as they are;
        // onResult overwrites each bean when that sentence is scored again.
        if ("QJXX_REDO".equals(tag)) {
            //重新评测答题录音 设置判断条件 跳转到第一个要说的单词
            genduStatus();
            mPlayingNode = 1;
            for (int i = 0; i < mHasRecordList.size(); i++) {
                mHasRecordList.set(i, false);
                mStarList.set(i, 0);
            }
            playSubtitleItem(Status.Cur);
        }
        // Any other tag is ignored.
        if ("GO2GC".equals(tag)) {
            finish();
        }
    }

    /**
     * Hands the video manager a list holding a single option that turns on accurate seeking in the
     * player.
     */
    private void initPlayerOpt() {
        VideoOptionModel videoOptionModel = new VideoOptionModel(4,
                "enable-accurate-seek", 1);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        GSYVideoManager.instance().setOptionModelList(list);
    }

    /**
     * 获取网络数据
     */
    private void getNetData() {
        // The progress dialog opens in onStart and closes in onComplete or onError; on a network
        // error the screen closes.
        mPresenter.getGetQuestionByQIDBean(mQid, new NetObserver<BaseBean<GetQuestionByQID>>() {
            @Override
            public void onError(ExceptionHandle.ResponseException e) {
                dismissProgressDialog();
                ToastUtils.show(getString(R.string.net_err));
                finish();
            }

            @Override
            protected void onStart() {
                showProgressDialog();
            }

            @Override
            public void onNext(BaseBean<GetQuestionByQID> bean) {
                // A non-zero error code or an empty voice list closes the screen, so the
                // per-sentence lists are only built when at least one sentence exists.
                if (bean.getErrorCode() == 0) {
                    mVoiceList = bean.getBody().getVoiceList();
                    if (null == mVoiceList || mVoiceList.size() == 0) {
                        ToastUtils.show("暂无数据");
                        finish();
                        return;
                    }
                    setSrtDataFromVoiceList();
                    // Sizing these lists here, in step with mSrtList, keeps index mPlayingNode - 1
                    // valid for all of them.
                    for (int i = 0; i < mVoiceList.size(); i++) {
                        mJsonBeanList.add(new RecordUploadJsonBean());
                        mHasRecordList.add(false);
                        mStarList.add(0);
                    }
                } else {
                    ToastUtils.show("数据异常");
                    finish();
                }
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    private void getPreAtyData() {
        // A missing qid gives -1; mVideoListBean is dereferenced in initView without a null check,
        // so the caller must supply it.
        mQid = getIntent().getIntExtra("qid", -1);
        mVideoListBean = getIntent().getParcelableExtra("videoListBean");
    }

    private void initXunFei() {
        mIse = SpeechEvaluator.createEvaluator(KyPlayAty.this, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The analytics event is sent after the base handling, matching the back button in
        // initView.
        MobclickAgent.onEvent(mContext, "scene_back");
    }

    @Override
    protected void stopVoice() {
        super.stopVoice();
        // Pauses only the recording playback; IllegalStateException is caught because MediaPlayer
        // throws it when paused from a state that does not allow it.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            try {
                mMediaPlayer.pause();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        mMediaPlayer = new MediaPlayerACS();
        mMediaPlayer.setOnPreparedListener(mp -> {
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
        });
        initXunFei();
        mKyPlayer.getBackButton().setOnClickListener(v -> {
            MobclickAgent.onEvent(mContext, "scene_back");
            finish();
        });
        mKyPlayer.setEnableDoubleClickEvent(false);// 禁止双击事件
        String title = mVideoListBean.getTitle().trim();
        // Image, subtitle and video URLs are the bean's relative paths appended to one fixed host
        // prefix.
        mImgUrl = "http://video.example" + mVideoListBean.getImgUrl();
        String srtUrl = "http://video.example" + mVideoListBean.getSrtUrl();
        String videoUrl = "http://video.example" + mVideoListBean.getVideoUrl();
        loadImg(mImgUrl);
        // 字幕数据
        mSrtFile = new File(Constants.SRT_DIR, CommonUtils.getNameFromUrl(srtUrl));
        // The SRT file is stored under SRT_DIR by its URL's file name, so a file already on disk
        // is parsed at once and a missing one is parsed after its download completes.
        if (mSrtFile.exists()) {
            setSrtData();
        } else {
            mPresenter.download(srtUrl, mSrtFile.getParent(), mSrtFile.getName(), new com.syvotix.foreignteacher.net.Callback() {
                @Override
                public void onCompleted() {
                    // The download can finish after the screen is gone; the null context check
                    // skips parsing then.
                    if (mContext == null) return;
                    setSrtData();
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onSucess(String t) {

                }
            });
        }
        // The video is cached while playing into the per-question directory from getVideoCacheDir.
        mKyPlayer.setUp(videoUrl, true, getVideoCacheDir(), "" + title);
        mKyPlayer.getStartButton().setVisibility(View.VISIBLE);
        // 默认隐藏完成页面
        mKyPlayer.getCompletePlayLayout().setVisibility(View.GONE);
        // 初始化
        mKyPlayer.getRestartIv().setOnClickListener(v -> {
            MobclickAgent.onEvent(mContext, "scene_watch");
            mKyPlayer.getCompletePlayLayout().setVisibility(View.GONE);
            mKyPlayer.startPlayLogic();
        });
        // Entering follow-read mode replays the sentence at mPlayingNode, which is 1 until the
        // learner moves.
        mKyPlayer.getGo2GenDuIv().setOnClickListener(v -> {
            //只有播放完成之后才响应这个点击事件
            if (!mHasComplete) return;
            MobclickAgent.onEvent(mContext, "scene_speak");
            genduStatus();
            playSubtitleItem(Status.Cur);
        });
        mKyPlayer.getCnOrEnTv().setOnClickListener(v -> {
            // The view's selected flag holds which of the two states is active: selected switches
            // to language 0 with the R.string.en label, unselected to language 2 with the
            // R.string.cn label, then the flag is flipped.
            boolean isSelected = v.isSelected();
            if (isSelected) {
                mKyPlayer.getCnOrEnTv().setText(R.string.en);
                mKyPlayer.getSubtitleView0().setLanguage(0);
            } else {
                mKyPlayer.getCnOrEnTv().setText(R.string.cn);
                mKyPlayer.getSubtitleView0().setLanguage(2);
            }
            v.setSelected(!isSelected);
        });
        mKyPlayer.getGenDuAgainIv().setOnClickListener(v -> {
            // 字幕和播放,评测控制
            if (isRecording) return;
            stopVoice();
            playSubtitleItem(Status.Cur);
        });
        mKyPlayer.getGenDuPlayIv().setOnClickListener(v -> {
            if (isRecording) return;
            // If the sentence video is still playing it is paused first so the recording is not
            // heard over it.
            if (GSYVideoManager.instance().isPlaying()) {
                GSYVideoManager.onPause();
                mKyPlayer.getGenDuAgainLayout().setVisibility(View.VISIBLE);
            }
            playThisRecord();
        });
        // This callback only serves the full-video stage; playSubtitleItem sets a new video
        // callback for each sentence.
        mKyPlayer.setVideoAllCallBack(new SampleListener() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                mHasComplete = true;
                mKyPlayer.getCompletePlayLayout().setVisibility(View.VISIBLE);
                mKyPlayer.getGo2GenDuIv().setImageResource(R.drawable.initiation_icon_speak02);
                // Disposing first keeps a second completion from running two pulse timers at once.
                RxUtils.dispose(mAnimTimer);
                mAnimTimer = Observable.interval(0L, 10000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(l -> {
                            if (mContext == null) {
                                RxUtils.dispose(mAnimTimer);
                                return;
                            }
                            AnimUtils.getScaler(mKyPlayer.getHolder().mGo2GenDuLl, 10000).start();
                        });
            }
        });
        mKyPlayer.onProgressChanger(progress -> {
            if (null == mVoiceList || mVoiceList.size() == 0) return;
            // progress is a percentage of the duration: at 25 with a 120000 ms video the position
            // is 30000 ms.
            int currentPosition = (int) (((float) progress) / 100 * mKyPlayer.getDuration());
            onProgressChange(currentPosition);
        });
        mKyPlayer.getPreIv().setOnClickListener(v -> {
            if (isRecording) return;
            if (GSYVideoManager.instance().isPlaying()) GSYVideoManager.onPause();
            stopVoice();
            playSubtitleItem(Status.Pre);
        });
        mKyPlayer.getNextIv().setOnClickListener(v -> {
            if (isRecording) return;
            if (GSYVideoManager.instance().isPlaying()) GSYVideoManager.onPause();
            stopVoice();
            // On the last sentence Next opens the completion dialog instead of stepping past the
            // end of mSrtList.
            if (mPlayingNode == mSrtList.size()) {
                onClickLastItem();
                return;
            }
            playSubtitleItem(Status.Next);
        });

        mKyPlayer.getPublishLayout().setOnClickListener(v -> {
        });
        mKyPlayer.getHolder().mViewWrite.setOnClickListener(v -> {
            if (isRecording) return;
            // Only checks the microphone permission and starts the 5000 ms progress ring;
            // recording itself starts in the progress listener's start callback.
            new RxPermissions(KyPlayAty.this)
                    .requestEach(Manifest.permission.RECORD_AUDIO)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            mKyPlayer.getHolder().mBothProgress.runProgress(5000L);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastUtils.show("需要授予录音权限");
                        } else {
                            ToastUtils.show("需要手动授予录音权限");
                            // The rationale flag is false when the user has denied with "don't ask
                            // again", so only the app settings screen can grant it.
                            mContext.startActivity(IntentUtils.getAppDetailSettingIntent());
                        }
                    });
        });
        // Links the progress ring to the evaluator: start begins recording and end stops
        // evaluation, after which the result arrives in mEvaluatorListener.
        mKyPlayer.getHolder().mBothProgress.setOnProgressListener(new BothProgress.ProgressListener() {
            @Override
            public void start() {
                // The permission is checked again because start may be reached without the tap
                // above; isRecording is set only once it is granted, and is cleared in the
                // evaluator's onResult and onError, or in record for a blank text.
                if (isRecording) return;
                new RxPermissions(KyPlayAty.this)
                        .requestEach(Manifest.permission.RECORD_AUDIO)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                isRecording = true;
                                mKyPlayer.getHolder().mViewWrite.start();
                                record();
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                ToastUtils.show("需要授予录音权限");
                            } else {
                                ToastUtils.show("需要手动授予录音权限");
                                mContext.startActivity(IntentUtils.getAppDetailSettingIntent());
                            }
                        });
            }

            @Override
            public void end() {
                // Stopping evaluation ends the recording; the score is handled later in onResult,
                // not here.
                afterRecord();
                mKyPlayer.getHolder().mViewWrite.stop();
            }

            @Override
            public void update(float progress) {
            }
        });
    }

    private void loadImg(String imgUrl) {
        // The image is stored under IMAGE_DIR by its URL's file name and its path is later handed
        // to the result screen.
        File file = new File(Constants.IMAGE_DIR, CommonUtils.getNameFromUrl(imgUrl));
        mPresenter.download(imgUrl, file.getParent(), file.getName(), new com.syvotix.foreignteacher.net.Callback() {
            @Override
            public void onStart() {
                // The path stays empty until the download completes, so the result screen can get
                // an empty path if it opens first.
                mImgPath = "";
            }

            @Override
            public void onCompleted() {
                // Set only on completion; an error leaves the empty value from onStart.
                mImgPath = file.getAbsolutePath();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSucess(String t) {
            }
        });
    }

    /**
     * 评测完成之后，点击下一句，或者最后一句点下一个，进入评测结果
     */
    private void onClickLastItem() {
        // The left button only closes the dialog; the right one opens the result screen with the
        // question, video bean, per-sentence results, sentences and image.
        new CustomDialog(mContext)
                .setIcon(R.drawable.initiation_icon_hedgehog)
                .setTitle(getString(R.string.qjxx_complete_dialog_title))
                .setMsg2(getString(R.string.qjxx_complete_dialog_content))
                .setTwoButtonStyle(false, true)
                .setOnLeftListener(getString(R.string.qjxx_complete_dialog_cancel), null)
                .setOnRightListener(getString(R.string.qjxx_complete_dialog_next), v -> {
                    Intent intent = new Intent(mContext, KyResultAty.class);
                    intent.putExtra("qid", mQid);
                    intent.putExtra("videoListBean", mVideoListBean);
                    // The cast holds because mJsonBeanList is created as an ArrayList.
                    intent.putParcelableArrayListExtra("mJsonBeanList", (ArrayList<? extends Parcelable>) mJsonBeanList);
                    intent.putParcelableArrayListExtra("mSrtList", mSrtList);
                    intent.putExtra("mImgPath", mImgPath);
                    intent.putExtra("img_url", mImgUrl);
                    startActivity(intent);
                }).show();
    }

    private void genduStatus() {
        // Switches the player from the full-video stage to follow-read mode: full subtitles,
        // progress bar, auto-hide, play button and seeking are all turned off.
        mKyPlayer.setStatus(1);
        mKyPlayer.getCompletePlayLayout().setVisibility(View.GONE);
        mKyPlayer.getSubtitleView0().setVisibility(View.GONE);
        mKyPlayer.setHideBottomContainer(true);// 隐藏进度条
        mKyPlayer.setRunAutoTimer(false);// 禁止自动隐藏
        mKyPlayer.getGenDuCantainer().setVisibility(View.VISIBLE);
        mKyPlayer.isShowPlayButton(false);// 取消播放/暂停按钮
        mKyPlayer.setCanSeek(false);
        mKyPlayer.getGenDuAgainLayout().setVisibility(View.GONE);
    }

    private File getVideoCacheDir() {
        // One cache directory per question id, e.g. VIDEO_DIR/12 for qid 12.
        return new File(Constants.VIDEO_DIR + File.separator + mQid);
    }

    /**
     * 回放播放当前句子的录音评测
     */
    private void playThisRecord() {
        int node = mPlayingNode - 1;
        // Only a sentence whose result has arrived can be replayed; record() clears this flag
        // until then.
        if (!mHasRecordList.get(node)) {
            ToastUtils.show("请先录音~");
            return;
        }
        String audioPath = getAudioPath();
        // Reset lets the same player take a new data source each time; prepare is synchronous, so
        // start follows directly.
        mMediaPlayer.reset();
        try {
            mMediaPlayer.setDataSource(audioPath);
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.d("audioPath=" + audioPath);
        mMediaPlayer.start();
    }

    private void onProgressChange(int progress) {
        mKyPlayer.getSubtitleView0().seekTo(progress);
        // The counter shows the current sentence, not the one under the progress position.
        if (mPlayingNode >= 0) setNum(mPlayingNode);
    }

    private void setSrtDataFromVoiceList() {
        mSrtList.clear();
        for (int i = 0; i < mVoiceList.size(); i++) {
            GetQuestionByQID.VoiceListBean bean = mVoiceList.get(i);
            String contextE = CommonUtils.trim(bean.getRecContent());
            String contextC = CommonUtils.trim(bean.getRecMatchText());
            String startEnd = bean.getRecStartEnd();
            // Everything except digits, dots and hyphens is removed and the rest split at the
            // hyphen: "[1.5-3.2]" becomes start 1500 ms and end 3200 ms.
            String replaceAll = startEnd.replaceAll("[^\\d.\\-]", "");
            String[] split = replaceAll.split("-");
            int start = (int) (1000 * Double.parseDouble(split[0]));
            int end = (int) (1000 * Double.parseDouble(split[1]));
            SubtitlesModel model = new SubtitlesModel();
            // Nodes are numbered from 1 so they match mPlayingNode and seekToNode.
            model.node = i + 1;
            model.contextC = contextC;
            model.contextE = contextE;
            model.start = start;
            model.end = end;
            mSrtList.add(model);
        }
        Logger.t("json").json(new Gson().toJson(mSrtList));
        // Follow-read mode shows this list in subtitle view 1, while the full-video subtitles go
        // to view 0.
        mKyPlayer.getSubtitleView1().setData(mSrtList);
    }

    private void setSrtData() {
        String path = mSrtFile.getAbsolutePath();
        // Replaces the list object, so the view gets the newly parsed subtitles.
        mSrtList0 = SubtitleUtils.getSrtListFromPath(path);
        Logger.t("json").d("path = " + path);
        Logger.t("json").json(new Gson().toJson(mSrtList0));
        mKyPlayer.getSubtitleView0().setData(mSrtList0);
    }

    private void setNum(int node) {
        // The total is the voice list size, e.g. "3/10" for the third of ten sentences.
        int mSrtListSize = mVoiceList.size();
        mKyPlayer.getGenDuCountTv().setText(node + "/" + mSrtListSize);
    }

    /**
     * 切换上一个，下一个的时候播放/暂停每个单词
     */
    private void playSubtitleItem(Status status) {
        // The step is applied before any bound on the upper side is checked: Next from the last
        // node raises mPlayingNode and then returns at the size check below without changing the
        // screen.
        if (null == mSrtList || mSrtList.size() == 0 || mPlayingNode < 1) return;
        switch (status) {
            case Pre:
                mPlayingNode--;
                break;
            case Cur:
                break;
            case Next:
                mPlayingNode++;
                break;
        }
        int node = mPlayingNode - 1;
        // Also stops when the per-sentence lists are not built yet, since mStarList is filled in
        // getNetData.
        if (node >= mStarList.size()) {
            return;
        }
        mKyPlayer.getGenDuAgainLayout().setVisibility(View.GONE);
        mKyPlayer.getStarLeverView().setLevel(mStarList.get(node), null);
        // Next and replay of the learner's recording are only offered for a sentence that already
        // has a result.
        mKyPlayer.getNextLayout().setVisibility(mHasRecordList.get(node) ? View.VISIBLE : View.GONE);
        mKyPlayer.getGenDuPlayIv().setVisibility(mHasRecordList.get(node) ? View.VISIBLE : View.GONE);
        mKyPlayer.getPreIv().setVisibility(View.VISIBLE);
        // Previous is hidden on the first sentence, so Pre never takes mPlayingNode below 1.
        if (node == 0) {
            mKyPlayer.getPreIv().setVisibility(View.GONE);
        } else {
            int srtSize = mSrtList.size();
            if (node == srtSize - 1) {
                // 快结束了-最后一个
            } else {
                // 正常播放
            }
        }
        mKyPlayer.getHolder().mViewWrite.setVisibility(View.GONE);
        mKyPlayer.getHolder().mBothProgress.setVisibility(View.GONE);
        SubtitlesModel subtitlesModel = mSrtList.get(node);
        if (null == subtitlesModel) {
            return;
        }
        int position = subtitlesModel.start;
        // Both offsets are zero, so playback runs exactly from the sentence start to its end.
        final int seekOffsetStart = 0;// 平移
        final int seekOffsetEnd = 0;
        int start = position - seekOffsetStart;
        final int end = subtitlesModel.end + seekOffsetEnd;
        // 设置下次播放seek
        mKyPlayer.setSeekOnStart(start < 0 ? 0 : start);
        mKyPlayer.startPlayLogic();
        mKyPlayer.getSubtitleView1().seekToNode(mPlayingNode);
        // The old poll is disposed before a new one can start, so it cannot pause this sentence at
        // the previous sentence's end time.
        RxUtils.dispose(mDisposable);
        // This replaces the full-video callback from initView, so onAutoComplete no longer runs in
        // follow-read mode.
        mKyPlayer.setVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Polls every 100 ms after a 500 ms delay; with an end of 3200 ms the first
                // reading past 3200, e.g. 3250, pauses the video and shows the record controls.
                mDisposable = Observable.interval(500L, 100L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(getActivity().bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(aLong -> {
                            if (mContext == null) return;
                            //当前的播放进度
                            int currentPositionWhenPlaying = mKyPlayer.getCurrentPositionWhenPlaying();
                            if (currentPositionWhenPlaying > end) {
                                RxUtils.dispose(mDisposable);
                                GSYVideoManager.onPause();
                                mKyPlayer.getGenDuAgainLayout().setVisibility(View.VISIBLE);
                                mKyPlayer.getHolder().mViewWrite.setVisibility(View.VISIBLE);
                                mKyPlayer.getHolder().mBothProgress.setVisibility(View.VISIBLE);
                                mKyPlayer.getHolder().mBothProgress.reset();
                            }
                        });
            }
        });
    }

    private void record() {
        // Playback is paused so the video is not picked up by the microphone.
        if (GSYVideoManager.instance().isPlaying()) {
            GSYVideoManager.onPause();
            mKyPlayer.getGenDuAgainIv().setVisibility(View.VISIBLE);
        }
        stopVoice();
        // The evaluated text is contextC of the current sentence; a blank text returns before the
        // evaluator starts, and so ends the recording state here, as no evaluator callback will.
        int position = mPlayingNode - 1;
        // The evaluator gets the same path that getAudioPath later gives to playThisRecord.
        XunfeiParameterUtils.setParams(mIse, false, getAudioPath());
        if (null != mIse) {
            // An index outside the sentence list closes the screen rather than reading a sentence
            // that is not there.
            if (position < 0 || position >= mSrtList.size()) {
                ToastUtils.show("数据异常,请重试");
                finish();
                return;
            }
            String toEvaString = mSrtList.get(position).contextC;
            if (toEvaString == null || toEvaString.trim().isEmpty()) {
                isRecording = false;
                return;
            }
            // 开始录音评测
            mIse.startEvaluating(toEvaString, null, mEvaluatorListener);
        }
        // From here until onResult the sentence counts as unrecorded, with star 0 and Next hidden.
        mHasRecordList.set(position, false);
        mKyPlayer.getGenDuPlayIv().setVisibility(View.GONE);
        // 星级,下一步控制
        mStarList.set(position, 0);
        mKyPlayer.getStarLeverView().setLevel(0, false);
        mKyPlayer.getStarLeverView().setVisibility(View.INVISIBLE);
        mKyPlayer.getNextLayout().setVisibility(View.GONE);
    }

    void afterRecord() {
        // Only stops when an evaluation is running, so an end callback after a blank-text return
        // does nothing.
        if (mIse != null && mIse.isEvaluating()) {
            mIse.stopEvaluating();
        }
    }

    /**
     * 评测监听接口
     */
    private EvaluatorListener mEvaluatorListener = new RecordListener() {

        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            // Only the final result is scored; the progress reset and clearing of isRecording at
            // the end run on every call.
            if (isLast) {
                String resultString = result.getResultString();
                XmlResultParser resultParser = new XmlResultParser();
                Result xmlResult = resultParser.parse(resultString);
                Logger.d(xmlResult.toString());
                float totalScore = 0;
                int star = 0;
                int voiceRes = 0;
                // Any except_info other than "0" scores 0 with 0 stars and plays the ask-again
                // prompt.
                if ("0".equals(xmlResult.except_info)) {
                    //星级评测
                    totalScore = xmlResult.total_score * 20;
                    // total_score 3.5 gives totalScore 70, which reaches 60 and plays very_good,
                    // and star (int) 4.5 = 4.
                    star = (int) (xmlResult.total_score + 1);
                    if (totalScore >= 60) {
                        voiceRes = R.raw.very_good;
                    } else {
                        voiceRes = R.raw.normal;
                    }
                } else {
                    voiceRes = R.raw.pardon_again;
                }
                ScoreView scoreView = new ScoreView(mContext);
                scoreView.setScore((int) totalScore);
                TipUtils.getInstance().show(KyPlayAty.this, scoreView, (TipUtils.Listener) null);
                playVoice(voiceRes, null);
                int node = mPlayingNode - 1;
                // Out-of-range nodes still get the score tip and sound but store nothing.
                if (node < 0 || node >= mSrtList.size()) {
                    return;
                }
                mKyPlayer.getNextLayout().setVisibility(View.VISIBLE);
                mStarList.set(node, star);
                mKyPlayer.getStarLeverView().setLevel(star, null);
                if (node != 0) mKyPlayer.getPreIv().setVisibility(View.VISIBLE);
                mKyPlayer.getNextIv().setVisibility(View.VISIBLE);
                mKyPlayer.getStarLeverView().setVisibility(View.VISIBLE);
                mHasRecordList.set(node, true);
                mKyPlayer.getGenDuPlayIv().setVisibility(View.VISIBLE);
                RecordUploadJsonBean bean = mJsonBeanList.get(node);
                // Truncates to two decimals: 68.4568 becomes 6845 and then 68.45.
                double score = ((int) (totalScore * 100)) / 100.0;
                bean.setScore(score);
                bean.setVoiceText(mSrtList.get(node).contextC);
                bean.setUpFilePath(getUpFileName());
                bean.setVID(mVoiceList.get(node).getVid());
                bean.setVoiceDuration(node);

            }
            mKyPlayer.getHolder().mBothProgress.reset();
            mKyPlayer.getGenDuAgainLayout().setVisibility(View.VISIBLE);
            isRecording = false;
        }

        @Override
        public void onError(SpeechError error) {
            Logger.d("error:" + error.getErrorCode() + "," + error.getErrorDescription());
            ToastUtils.show(error.getErrorDescription());
            // The sentence stays unrecorded and without a star, as record() left it.
            isRecording = false;
        }
    };

    String getUpFileName() {
        int position = mPlayingNode - 1;
        // When mPlayingNode is one past the last sentence a fixed name is returned instead of
        // indexing past the voice list; otherwise the name is the user id and the sentence's vid.
        return position == mVoiceList.size() ? "wtf" :
                (AppUserInfo.getUID() + "_" + mVoiceList.get(position).getVid() + ".wav");
    }

    public String getAudioPath() {
        // Recordings are grouped under RECORD_DIR by the category id and then the question id.
        return Constants.RECORD_DIR + IndexAty.CATE_ID_QJXX +
                File.separator + mQid + File.separator + getUpFileName();
    }

    /**
     * The step playSubtitleItem applies to mPlayingNode: back one, stay, or forward one.
     */
    private enum Status {
        Pre,
        Cur,
        Next
    }
}
