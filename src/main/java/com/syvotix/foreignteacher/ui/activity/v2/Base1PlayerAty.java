package com.syvotix.foreignteacher.ui.activity.v2;

import android.arch.lifecycle.Lifecycle;
import android.media.MediaPlayer;

import com.syvotix.foreignteacher.app.App;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.listener.PlayerListener;
import com.syvotix.foreignteacher.util.ToastUtils;

import java.io.IOException;

/**
 * 语音播放器
 */
public abstract class Base1PlayerAty<P extends BasePresenter> extends BaseActivity<P> {
    protected MediaPlayer mPlayer;
    protected boolean              isPlaying;
    // True once mPlayer is prepared, so onResume never starts a player still preparing.
    private boolean                isPrepared;

    @Override
    protected boolean initImmersion() {
        return true;
    }

    @Override
    protected int initScreenOrientation() {
        return HORIZONTAL;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts a prepared player, including one paused in onPause or prepared while the screen
        // was away. The listener gets no new onStart.
        if (mPlayer != null && isPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
            isPlaying = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        // Cleared even when nothing was playing, so the flag is false whenever the screen is not
        // in front.
        isPlaying = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopVoice();
        isPlaying = false;
    }

    /**
     * A resid of 0 is ignored. The current clip is released first, so at most one player is held.
     */
    protected void playVoice(int resid, final PlayerListener listener) {
        if (resid == 0) {
            return;
        }
        stopVoice();
        try {
            mPlayer = MediaPlayer.create(this, resid);
            // create returns null when the resource cannot be opened or decoded.
            if (mPlayer == null) {
                throw new IllegalStateException("raw resource " + resid + " cannot be played");
            }
            isPrepared = true;
            // The listener gets onEnd before the player is released, so mp is still live inside
            // onEnd.
            mPlayer.setOnCompletionListener(mp -> {
                if (listener != null) {
                    listener.onEnd(mp);
                }
                // A clip the listener started from onEnd holds mPlayer now and keeps playing.
                if (mPlayer == mp) {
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

    protected void playVoice(String url, final PlayerListener listener) {
        if (url == null || "".equals(url)) {
            return;
        }
        stopVoice();
        // Remote addresses are rewritten through the app proxy. Local paths pass through
        // unchanged.
        if (url.startsWith("http")) {
            url = App.getProxy(mContext).getProxyUrl(url);
        }
        mPlayer = new MediaPlayer();
        // isPlaying becomes true only here, after async preparation. onStart fires before start.
        mPlayer.setOnPreparedListener(mp -> {
            isPrepared = true;
            if (listener != null) {
                listener.onStart(mp);
            }
            // A clip prepared while the screen is away is started by onResume.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                mPlayer.start();
                isPlaying = true;
            }
        });
        mPlayer.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onEnd(mp);
            }
            // A clip the listener started from onEnd holds mPlayer now and keeps playing.
            if (mPlayer == mp) {
                stopVoice();
            }
        });
        try {
            mPlayer.setDataSource(url);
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
     * Once mPlayer is null, repeat calls do nothing. Every exception is swallowed, so onDestroy
     * and completion callbacks never see one.
     */
    protected void stopVoice() {
        try {
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
                isPlaying = false;
            }
            if (mPlayer != null) {
                isPlaying = false;
                isPrepared = false;
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception e) {
        }
    }

}
