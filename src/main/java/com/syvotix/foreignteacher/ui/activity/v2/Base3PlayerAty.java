/*
 * Base activity that runs two independent voice channels, mPlayer and mPlayer1, over a looping
 * background track in mBgPlayer. playVoice feeds mPlayer and playVoice1 feeds mPlayer1. Each takes
 * a raw resource, which is created and started at once, or a path or URL, which is prepared
 * asynchronously and started in the prepared callback. A new clip on a channel releases only that
 * channel's previous player, so clips on the two channels can overlap. PlayerListener gets onStart
 * when playback begins and onEnd on completion, after which the player is released unless the
 * listener has already replaced it. onPause pauses all three players, onResume restarts only the
 * background, and onDestroy releases everything.
 */
package com.syvotix.foreignteacher.ui.activity.v2;

import android.media.MediaPlayer;

import com.syvotix.foreignteacher.app.App;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.listener.PlayerListener;
import com.syvotix.foreignteacher.util.ToastUtils;

import java.io.IOException;

/**
 * 三音频播放器
 */

public abstract class Base3PlayerAty extends BaseActivity {
    // 播放
    protected MediaPlayer mPlayer, mPlayer1;
    // 背景
    protected MediaPlayer mBgPlayer;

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
        // Only the background track resumes here; voice clips paused in onPause stay paused until
        // replaced or stopped.
        if (mBgPlayer != null && !mBgPlayer.isPlaying()) {
            mBgPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        if (mPlayer1 != null && mPlayer1.isPlaying()) {
            mPlayer1.pause();
        }
        if (mBgPlayer != null && mBgPlayer.isPlaying()) {
            mBgPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each player is released on its own and its field nulled, so later calls treat it as
        // absent.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mPlayer1 != null) {
            mPlayer1.release();
            mPlayer1 = null;
        }
        if (mBgPlayer != null) {
            mBgPlayer.release();
            mBgPlayer = null;
        }
    }

    protected void playVoice(int resid, final PlayerListener listener) {
        if (resid == 0) {
            return;
        }
        // Releasing the old player skips its completion listener, so that clip's PlayerListener
        // never gets onEnd.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPlayer = MediaPlayer.create(this, resid);
        // create returns null when the resource cannot be opened or decoded.
        if (mPlayer == null) {
            return;
        }
        mPlayer.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onEnd(mp);
            }
            // A clip the listener started from onEnd holds mPlayer now and keeps playing.
            if (mPlayer == mp) {
                mPlayer.release();
                mPlayer = null;
            }
        });
        // Playback starts before onStart, so the listener receives a player that is already
        // playing.
        mPlayer.start();
        if (listener != null) {
            listener.onStart(mPlayer);
        }
    }

    /**
     * Same flow as playVoice with a resource, but on mPlayer1; mPlayer and its clip are left
     * running.
     */
    protected void playVoice1(int resid, final PlayerListener listener) {
        if (resid == 0) {
            return;
        }
        if (mPlayer1 != null) {
            mPlayer1.release();
            mPlayer1 = null;
        }
        mPlayer1 = MediaPlayer.create(this, resid);
        // create returns null when the resource cannot be opened or decoded.
        if (mPlayer1 == null) {
            return;
        }
        mPlayer1.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onEnd(mp);
            }
            // A clip the listener started from onEnd holds mPlayer1 now and keeps playing.
            if (mPlayer1 == mp) {
                mPlayer1.release();
                mPlayer1 = null;
            }
        });
        mPlayer1.start();
        if (listener != null) {
            listener.onStart(mPlayer1);
        }
    }

    protected void playVoice(String url, final PlayerListener listener) {
        if (url == null || "".equals(url)) {
            return;
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // Any URL beginning with http, https included, is rewritten through the app proxy; other
        // paths go to setDataSource unchanged.
        if (url.startsWith("http")) {
            url = App.getProxy(mContext).getProxyUrl(url);
        }
        mPlayer = new MediaPlayer();
        // Here start runs before onStart, while playVoice1 calls onStart first and then start.
        mPlayer.setOnPreparedListener(mp -> {
            mPlayer.start();
            if (listener != null) {
                listener.onStart(mp);
            }
        });
        mPlayer.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onEnd(mp);
            }
            // A clip the listener started from onEnd holds mPlayer now and keeps playing.
            if (mPlayer == mp) {
                mPlayer.release();
                mPlayer = null;
            }
        });
        try {
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("资源出错");
        }
    }

    protected void playVoice1(String url, final PlayerListener listener) {
        if (url == null || url.equals("")) {
            return;
        }
        if (mPlayer1 != null) {
            mPlayer1.release();
            mPlayer1 = null;
        }
        if (url.startsWith("http")) {
            url = App.getProxy(mContext).getProxyUrl(url);
        }
        mPlayer1 = new MediaPlayer();
        // Runs once prepareAsync completes; the listener is told before playback actually begins.
        mPlayer1.setOnPreparedListener(mp -> {
            if (listener != null) {
                listener.onStart(mp);
            }
            mPlayer1.start();
        });
        mPlayer1.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onEnd(mp);
            }
            // A clip the listener started from onEnd holds mPlayer1 now and keeps playing.
            if (mPlayer1 == mp) {
                mPlayer1.release();
                mPlayer1 = null;
            }
        });
        try {
            mPlayer1.setDataSource(url);
            mPlayer1.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("资源出错");
        }
    }

    protected void playBg(int resid) {
        if (resid == 0) {
            return;
        }
        if (mBgPlayer != null) {
            mBgPlayer.release();
            mBgPlayer = null;
        }
        mBgPlayer = MediaPlayer.create(this, resid);
        // create returns null when the resource cannot be opened or decoded.
        if (mBgPlayer == null) {
            return;
        }
        mBgPlayer.setOnCompletionListener(mp -> mBgPlayer.start());
        // 音量
        mBgPlayer.setVolume(0.5f, 0.5f);
        // 循环
        mBgPlayer.setLooping(true);
        // The track plays at half of full volume on each channel and keeps looping until paused,
        // replaced by another playBg call, or released in onDestroy.
        mBgPlayer.start();
    }

    protected void stopVoice() {
        // Exceptions from isPlaying, pause or release are swallowed; if release throws, mPlayer
        // keeps its reference.
        try {
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
            }
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception e) {
        }
        // A separate try block means a failure on mPlayer above cannot stop mPlayer1 from being
        // released; mBgPlayer is never touched by stopVoice.
        try {
            if (mPlayer1 != null && mPlayer1.isPlaying()) {
                mPlayer1.pause();
            }
            if (mPlayer1 != null) {
                mPlayer1.release();
                mPlayer1 = null;
            }
        } catch (Exception e) {
        }
    }
}
