/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (the library is not served by any registry).
 * Own code written from the app's callers: the one playback engine shared by all player views,
 * an android.media.MediaPlayer, driven by the player view that last started playing (the
 * "listener"), which gets the engine's events back.
 */
package com.shuyu.gsyvideoplayer;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {
    /** option that makes seeks land on the exact position instead of the key frame before it */
    private static final String OPTION_ACCURATE_SEEK = "enable-accurate-seek";

    private static GSYVideoManager sInstance;

    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;
    private GSYVideoPlayer mListener;
    private boolean mNeedMute;
    private int mBufferedPercent;
    private List<VideoOptionModel> mOptionModelList = new ArrayList<>();

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) sInstance = new GSYVideoManager();
        return sInstance;
    }

    /** Pauses the player view that is playing now, if any. */
    public static void onPause() {
        GSYVideoPlayer listener = instance().mListener;
        if (listener != null) listener.onVideoPause();
    }

    public boolean isPlaying() {
        try {
            return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** Mutes (or unmutes) the sound of this and every later playback. */
    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
        applyVolume();
    }

    public boolean isNeedMute() {
        return mNeedMute;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        mOptionModelList = optionModelList == null ? new ArrayList<>() : optionModelList;
    }

    public GSYVideoPlayer listener() {
        return mListener;
    }

    /** Drops the previous playback and prepares source for the given view. */
    public void prepare(GSYVideoPlayer listener, String source) {
        releaseMediaPlayer();
        mListener = listener;
        final MediaPlayer mp = new MediaPlayer();
        mMediaPlayer = mp;
        mPrepared = false;
        mBufferedPercent = 0;
        mp.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
        mp.setOnPreparedListener(p -> {
            if (p != mMediaPlayer) return;
            mPrepared = true;
            applyVolume();
            if (mListener != null) mListener.onPrepared();
        });
        mp.setOnCompletionListener(p -> {
            if (p == mMediaPlayer && mListener != null) mListener.onAutoCompletion();
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p == mMediaPlayer && mListener != null) mListener.onError(what, extra);
            return true;
        });
        mp.setOnBufferingUpdateListener((p, percent) -> {
            if (p == mMediaPlayer) mBufferedPercent = percent;
        });
        mp.setOnInfoListener((p, what, extra) -> {
            if (p == mMediaPlayer && mListener != null) mListener.onInfo(what, extra);
            return false;
        });
        mp.setOnVideoSizeChangedListener((p, width, height) -> {
            if (p == mMediaPlayer && mListener != null) mListener.onVideoSizeChanged(width, height);
        });
        try {
            mp.setDataSource(source);
            mp.prepareAsync();
        } catch (Exception e) {
            Debuger.printfLog("prepare failed: " + source + " " + e);
            if (mListener != null) mListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    public void setDisplay(Surface surface) {
        if (mMediaPlayer == null) return;
        try {
            mMediaPlayer.setSurface(surface);
        } catch (IllegalStateException ignore) {
        }
    }

    public void start() {
        if (mMediaPlayer != null && mPrepared) mMediaPlayer.start();
    }

    public void pause() {
        if (mMediaPlayer != null && mPrepared) mMediaPlayer.pause();
    }

    public void seekTo(long position) {
        if (mMediaPlayer == null || !mPrepared) return;
        if (getOptionInt(OPTION_ACCURATE_SEEK) == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mMediaPlayer.seekTo(position, MediaPlayer.SEEK_CLOSEST);
        } else {
            mMediaPlayer.seekTo((int) position);
        }
    }

    public int getCurrentPosition() {
        if (mMediaPlayer == null || !mPrepared) return 0;
        try {
            return mMediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public int getDuration() {
        if (mMediaPlayer == null || !mPrepared) return 0;
        try {
            return mMediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public int getBufferedPercentage() {
        return mBufferedPercent;
    }

    /** Ends the playback and forgets its view. */
    public void releaseMediaPlayer() {
        MediaPlayer mp = mMediaPlayer;
        mMediaPlayer = null;
        mPrepared = false;
        mListener = null;
        if (mp != null) {
            try {
                mp.release();
            } catch (Exception ignore) {
            }
        }
    }

    private void applyVolume() {
        if (mMediaPlayer == null) return;
        float v = mNeedMute ? 0f : 1f;
        try {
            mMediaPlayer.setVolume(v, v);
        } catch (IllegalStateException ignore) {
        }
    }

    /**
     * Only the option named OPTION_ACCURATE_SEEK is read here, and it is matched by name alone.
     * Its category and every other option in the list have no effect in this stub, unlike the
     * library, whose default engine is handed each option with its category when it prepares.
     */
    private int getOptionInt(String name) {
        for (VideoOptionModel m : mOptionModelList) {
            if (m != null && name.equals(m.getName())) return m.getValueInt();
        }
        return 0;
    }
}
