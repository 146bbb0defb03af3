/*
 * Base activity that plays a one-shot voice clip in mPlayer over a looping background track in
 * mBgPlayer. playVoice loads a clip either from a raw resource or from a path or URL. A resource
 * is created and started at once. A path or URL is prepared asynchronously and started in the
 * prepared callback. Each new clip releases the previous one. A PlayerListener hears onStart when
 * playback begins and onEnd on completion. onPause pauses both players, onResume restarts only the
 * background, and onDestroy releases both.
 */
package com.syvotix.foreignteacher.ui.activity.v2;

import android.media.MediaPlayer;

import com.syvotix.foreignteacher.app.App;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.listener.PlayerListener;
import com.syvotix.foreignteacher.util.ToastUtils;

import java.io.IOException;

/**
 * 双音频播放器
 */
public abstract class Base2PlayerAty extends BaseActivity {
    // 播放
    protected MediaPlayer mPlayer;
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
        // Only the background track is resumed; a voice clip paused in onPause stays paused until
        // a later play or stop call replaces it.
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
        if (mBgPlayer != null && mBgPlayer.isPlaying()) {
            mBgPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Players are released without pausing first, and nulling the fields makes later calls
        // treat them as absent.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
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
        // The old clip is released, not completed, so its completion listener never fires and its
        // PlayerListener gets no onEnd.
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

    protected void playVoice(String url, final PlayerListener listener) {
        if (url == null || "".equals(url)) {
            return;
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // Any URL beginning with http, https included, goes through the app proxy; other paths
        // reach setDataSource unchanged.
        if (url.startsWith("http")) {
            url = App.getProxy(mContext).getProxyUrl(url);
        }
        mPlayer = new MediaPlayer();
        // Runs when prepareAsync finishes; here onStart comes before start, the reverse of the
        // resource overload.
        mPlayer.setOnPreparedListener(mp -> {
            if (listener != null) {
                listener.onStart(mp);
            }
            mPlayer.start();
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
        // The track plays at half of full volume on each channel and loops until onPause,
        // onDestroy or another playBg call.
        mBgPlayer.start();
    }

    protected void stopVoice() {
        try {
            // Any exception from isPlaying, pause or release is swallowed; if release throws,
            // mPlayer keeps its reference. mBgPlayer is not touched.
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
            }
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception e) {
        }
    }

}
