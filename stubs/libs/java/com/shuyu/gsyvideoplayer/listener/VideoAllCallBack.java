/*
 * Stand-in for GSYVideoPlayer's VideoAllCallBack (the library is not served by any registry).
 * Own code written from the app's callers: the events the stand-in player reports. Each call
 * gets the url and then the title and the player view as objects.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    /** startPlayLogic began preparing the source */
    void onStartPrepared(String url, Object... objects);

    /** the source is prepared and playback has started */
    void onPrepared(String url, Object... objects);

    /** start button tapped in the idle state */
    void onClickStartIcon(String url, Object... objects);

    /** start button tapped in the error state */
    void onClickStartError(String url, Object... objects);

    /** start button tapped while playing: paused */
    void onClickStop(String url, Object... objects);

    /** start button tapped while paused: resumed */
    void onClickResume(String url, Object... objects);

    /** the seek bar was dragged and released */
    void onClickSeekbar(String url, Object... objects);

    /** playback reached the end */
    void onAutoComplete(String url, Object... objects);

    /** a vertical drag changed the volume */
    void onTouchScreenSeekVolume(String url, Object... objects);

    /** a horizontal drag seeked */
    void onTouchScreenSeekPosition(String url, Object... objects);

    /** a vertical drag changed the brightness */
    void onTouchScreenSeekLight(String url, Object... objects);

    /** the source could not be played */
    void onPlayError(String url, Object... objects);

    /** playback started from the cover (thumb) or by startPlayLogic */
    void onClickStartThumb(String url, Object... objects);

    /** a tap on the video toggled the controls */
    void onClickBlank(String url, Object... objects);
}
