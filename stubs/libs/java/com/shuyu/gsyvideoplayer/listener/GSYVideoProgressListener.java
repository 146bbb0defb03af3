/*
 * Stand-in for GSYVideoPlayer's progress listener (the library is not served by any registry).
 * Own code written from the app's callers. Called while the player is playing.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    /** progress and secProgress in percent (0..100), positions in ms. */
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
