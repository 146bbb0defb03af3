/*
 * Plays one fixed tutorial video full screen in landscape. A GSY player is built in code and used
 * as the whole content view. Playback starts in onCreate, pauses in onPause, and the player is
 * released in onDestroy. The player's fullscreen toggle is hidden, and its back button routes to
 * the activity's back handling.
 */
package com.syvotix.foreignteacher.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.syvotix.foreignteacher.base.BaseActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ClassToolsStudyAty extends BaseActivity implements ClassToolsStudyView {

    public static final String URL = "https://img.teaching-site.example/video/UserGuide/A-Classroom-video.mp4";
    private StandardGSYVideoPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlayer = new StandardGSYVideoPlayer(this);
        setContentView(mPlayer);
        // Hidden because the activity already runs fullscreen in landscape, through the three
        // overrides below.
        mPlayer.getFullscreenButton().setVisibility(View.GONE);
        mPlayer.getBackButton().setOnClickListener(v -> onBackPressed());

        // setUp must come before startPlayLogic so the player has a source to start.
        mPlayer.setUp(URL, true, "使用教学");
        mPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's resources when the activity goes away.
        mPlayer.release();
    }

    @Override
    protected int initScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    protected boolean initFullscreen() {
        return true;
    }

    @Override
    protected boolean initImmersion() {
        return true;
    }
}
