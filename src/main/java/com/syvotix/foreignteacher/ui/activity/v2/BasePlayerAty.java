package com.syvotix.foreignteacher.ui.activity.v2;

import android.arch.lifecycle.Lifecycle;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.RawRes;

import com.syvotix.foreignteacher.app.App;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.listener.PlayerListener;
import com.syvotix.foreignteacher.util.ToastUtils;

import java.io.IOException;

/**
 * MediaPlayer基类
 */
public abstract class BasePlayerAty<P extends BasePresenter> extends BaseActivity<P> {
    protected boolean isPlaying;
    protected MediaPlayer mPlayer;
    // True once mPlayer is prepared, so onResume never starts a player still preparing.
    private boolean isPrepared;

    @Override
    protected void onResume() {
        super.onResume();
        // A paused player is restarted; a null one stays stopped, and one still preparing starts
        // once it is prepared.
        if (mPlayer != null) {
            if (isPrepared && !mPlayer.isPlaying()) {
                mPlayer.start();
                isPlaying = true;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            }
        }
        isPlaying = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopVoice();
        isPlaying = false;
    }

    /**
     * 播放音频-本地raw资源播放方式
     */
    protected void playVoice(@RawRes int resId, PlayerListener listener) {
        if (resId == 0) {
            return;
        }
        // Releases any current player before mPlayer is replaced, so only one player holds native
        // resources at a time.
        stopVoice();
        try {
            // MediaPlayer.create prepares the player synchronously, so start can follow at once
            // without a prepared listener.
            mPlayer = MediaPlayer.create(this, resId);
            // create returns null when the resource cannot be opened or decoded.
            if (mPlayer == null) {
                throw new IllegalStateException("raw resource " + resId + " cannot be played");
            }
            isPrepared = true;
            mPlayer.setOnCompletionListener(player -> {
                if (listener != null) {
                    listener.onEnd(player);
                }
                // A clip the listener started from onEnd holds mPlayer now and keeps playing.
                if (mPlayer == player) {
                    stopVoice();
                }
            });
            mPlayer.start();
            if (listener != null) {
                listener.onStart(mPlayer);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            ToastUtils.show("程序开小差了");
            if (listener != null) {
                listener.onEnd(mPlayer);
            }
            stopVoice();
        }
    }

    /**
     * 播放音频-网络播放方式
     *
     * @param resUrl 网络地址
     */
    protected void playVoice(String resUrl, PlayerListener listener) {
        if (resUrl == null || "".equals(resUrl)) {
            return;
        }
        stopVoice();
        // URLs with this prefix are swapped for the proxy's URL before the player sees them.
        if (resUrl.startsWith("http://video.example")) {
            resUrl = App.getProxy(mContext).getProxyUrl(resUrl);
        }
        mPlayer = new MediaPlayer();
        // Playback starts only after prepareAsync finishes, so preparing never blocks the UI
        // thread.
        mPlayer.setOnPreparedListener(player -> {
            isPrepared = true;
            if (listener != null) {
                listener.onStart(player);
            }
            // A clip prepared while the screen is away is started by onResume.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                mPlayer.start();
                isPlaying = true;
            }
        });
        mPlayer.setOnCompletionListener(player -> {
            if (listener != null) {
                listener.onEnd(player);
            }
            // Completion releases the player and nulls mPlayer, so onResume will not restart a
            // finished clip. A clip the listener started from onEnd holds mPlayer now and is kept.
            if (mPlayer == player) {
                stopVoice();
            }
        });
        try {
            mPlayer.setDataSource(resUrl);
            mPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("资源出错");
            stopVoice();
            if (listener != null) {
                listener.onEnd(null);
            }
        }
    }

    /**
     * 停止播放
     */
    protected void stopVoice() {
        try {
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                    isPlaying = false;
                }
            }
            // Release runs whether or not the player was playing; nulling it keeps later calls off
            // a released player.
            if (mPlayer != null) {
                isPlaying = false;
                isPrepared = false;
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected boolean initImmersion() {
        return true;
    }

    /**
     * 设置屏幕方向，0为横屏
     */
    @NonNull
    @Override
    protected int initScreenOrientation() {
        return HORIZONTAL;
    }
}
