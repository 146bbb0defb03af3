package com.syvotix.foreignteacher.ui.activity.v2;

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

    @Override
    protected void onResume() {
        super.onResume();
        // A paused player is restarted; a null one stays stopped.
        if (mPlayer != null) {
            if (!mPlayer.isPlaying()) {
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
            mPlayer.setOnCompletionListener(player -> {
                if (listener != null) {
                    listener.onEnd(player);
                }
                stopVoice();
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
            if (listener != null) {
                listener.onStart(player);
            }
            mPlayer.start();
            isPlaying = true;
        });
        mPlayer.setOnCompletionListener(player -> {
            if (listener != null) {
                listener.onEnd(player);
            }
            // Completion releases the player and nulls mPlayer, so onResume will not restart a
            // finished clip.
            stopVoice();
        });
        try {
            mPlayer.setDataSource(resUrl);
            mPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("资源出错");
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
        return 0;
    }
}
