/*
 * Plays a list of recorded audio clips in step with segments of a video, one segment per subtitle
 * entry. setData must be called first; start, pause, resume and stop then move a shared index and
 * status, and views passed to setCtrlView switch between them on click. For each index, playItem
 * plays the recording through the MediaPlayer while the muted video runs from the subtitle's start
 * and is paused once past its end; the recording's completion advances the index. An entry without
 * a recording plays the video with sound, and the timer advances instead.
 */
package com.syvotix.foreignteacher.util.play;

import android.media.MediaPlayer;
import android.view.View;

import com.syvotix.foreignteacher.listener.SampleListener;
import com.syvotix.foreignteacher.subtitle.srt.SubtitlesModel;
import com.syvotix.foreignteacher.util.RxUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlayTools {

    /**
     * Created on first call to getInstance, so every caller shares one index, status and set of
     * players.
     */
    private static PlayTools sInstance;

    private enum STATUS {PLAY, PAUSE, STOP}

    /**
     * Chooses what a click on a control view does: PLAY pauses, PAUSE resumes, STOP starts from
     * the first entry.
     */
    private STATUS mStatus = STATUS.STOP;
    private OnListener mListener;
    private GSYVideoPlayer mPlayer;
    private MediaPlayer mMediaPlayer;
    private ArrayList<SubtitlesModel> mSrtList;
    private List<String> mRecordPathList;
    /**
     * Position in both mRecordPathList and mSrtList, so srtList needs an entry for every recording
     * index.
     */
    private int mIndex;
    /**
     * Poller that pauses the video at the current subtitle's end; disposed before each new item
     * and on pause.
     */
    private Disposable mTimer;

    private PlayTools() {
    }

    public static PlayTools getInstance() {
        if (sInstance == null) sInstance = new PlayTools();
        return sInstance;
    }

    public void setData(OnListener listener, GSYVideoPlayer player, MediaPlayer mediaPlayer, ArrayList<SubtitlesModel> srtList, List<String> recordPathList) {
        mListener = listener;
        mPlayer = player;
        mMediaPlayer = mediaPlayer;
        mSrtList = srtList;
        mRecordPathList = recordPathList;
        // Throws if any argument is null or either list is empty, so later calls can index both
        // lists without checks.
        dataNull();
        mIndex = 0;
        // Completion of each recording is what moves playback to the next entry.
        mediaPlayer.setOnCompletionListener(mp -> onComplete());
    }

    private void dataNull() {
        if (mListener == null || mPlayer == null || mMediaPlayer == null || mSrtList == null || mRecordPathList == null)
            throw new RuntimeException("one of datas is null");
        if (mRecordPathList.size() == 0 || mSrtList.size() == 0) throw new RuntimeException("列表为〇");
    }

    public void setCtrlView(View... views) {
        for (View view : views) {
            view.setOnClickListener(v -> {
                switch (mStatus) {
                    case PLAY:
                        pause();
                        break;
                    case PAUSE:
                        resume();
                        break;
                    case STOP:
                        start();
                        break;
                }
            });
        }
    }

    /**
     * With three recordings, index 0 goes to 1, then 1 to 2, and at index 2 the test 2 < 2 fails,
     * so playback stops and the index returns to 0.
     */
    private void onComplete() {
        if (mPlayer != null && mMediaPlayer != null) {
            if (mIndex < mRecordPathList.size() - 1) {
                mIndex++;
                playItem();
            } else {
                stop();
            }
        }
    }

    private void playItem() {
        String path = mRecordPathList.get(mIndex);
        // A path that is null or ends in "null" counts as having no recording for this entry.
        if (path != null && !path.endsWith("null")) {
            // reset lets a MediaPlayer that already played an earlier clip accept a new data
            // source; prepare runs synchronously before start.
            mMediaPlayer.reset();
            try {
                mMediaPlayer.setDataSource(path);
                mMediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mMediaPlayer.start();
            int start = mSrtList.get(mIndex).start;
            int end = mSrtList.get(mIndex).end;
            // A negative subtitle start is clamped to 0, so -1 seeks to the beginning.
            mPlayer.setSeekOnStart(start >= 0L ? start : 0L);
            mPlayer.startPlayLogic();
            RxUtils.dispose(mTimer);
            mPlayer.setVideoAllCallBack(new SampleListener() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    // The recording carries the sound, so the video is muted.
                    GSYVideoManager.instance().setNeedMute(true);
                    // First check after 500 ms, then every 100 ms, delivered on the main thread.
                    mTimer = Observable.interval(500, 100, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                // Only pauses the video; moving to the next entry is left to the
                                // recording's completion.
                                if (mPlayer != null && mMediaPlayer != null && mPlayer.getCurrentPositionWhenPlaying() > end) {
                                    if (mPlayer != null) {
                                        mPlayer.onVideoPause();
                                    }
                                }
                            });
                }
            });
        } else {
            int start = mSrtList.get(mIndex).start;
            int end = mSrtList.get(mIndex).end;
            mPlayer.setSeekOnStart(start >= 0L ? start : 0L);
            mPlayer.startPlayLogic();
            RxUtils.dispose(mTimer);
            mPlayer.setVideoAllCallBack(new SampleListener() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    // No recording here, so the video plays with its own sound.
                    GSYVideoManager.instance().setNeedMute(false);
                    mTimer = Observable.interval(500, 100, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                if (mPlayer != null && mMediaPlayer != null && mPlayer.getCurrentPositionWhenPlaying() > end) {
                                    if (mPlayer != null) {
                                        mPlayer.onVideoPause();
                                    }
                                    // Without a recording no completion event arrives, so passing
                                    // the subtitle end advances the index directly.
                                    onComplete();
                                }
                            });
                }
            });
        }
    }

    public void start() {
        mIndex = 0;
        mStatus = STATUS.PLAY;
        if (mListener != null) mListener.onStart();
        playItem();
    }

    public void pause() {
        mStatus = STATUS.PAUSE;
        if (mListener != null) mListener.onPause();
        try {
            // Exceptions from isPlaying or pause are swallowed so the video and timer below are
            // still paused.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) mMediaPlayer.pause();
        } catch (Exception ignore) {
        }
        if (mPlayer != null) mPlayer.onVideoPause();
        RxUtils.dispose(mTimer);
    }

    /**
     * Replays the current entry from its subtitle start, not from the point where it was paused.
     */
    public void resume() {
        mStatus = STATUS.PLAY;
        if (mListener != null) mListener.onResume();
        playItem();
    }

    public void stop() {
        // Listeners receive onPause before onEnd, since stop reuses pause to halt both players and
        // the timer.
        pause();
        mIndex = 0;
        mStatus = STATUS.STOP;
        if (mListener != null) mListener.onEnd();
    }

    public interface OnListener {
        void onStart();

        void onPause();

        void onResume();

        void onEnd();
    }
}
