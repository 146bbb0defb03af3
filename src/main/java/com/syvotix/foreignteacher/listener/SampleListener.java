/*
 * Implements every VideoAllCallBack method with an empty body. A subclass or anonymous class can
 * then override only the events it handles and ignore the rest. Each method receives the playing
 * URL and the player's extra objects, none of which is read here.
 */
package com.syvotix.foreignteacher.listener;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Player callbacks that do nothing; callers override the ones they need (onPrepared,
 * onAutoComplete).
 */
public class SampleListener implements VideoAllCallBack {

    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    /**
     * Empty here; an override that starts work once the source is ready goes in this method.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
    }

    @Override
    public void onClickStop(String url, Object... objects) {
    }

    @Override
    public void onClickResume(String url, Object... objects) {
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
    }

    /**
     * Playback errors are ignored unless a subclass overrides this.
     */
    @Override
    public void onPlayError(String url, Object... objects) {
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
    }
}
