/*
 * A GSY standard video player whose controls auto-hide after 5000 ms and whose drag seeking and
 * double-tap pause are both off until enabled. Its full-screen drag logic splits a gesture into
 * seeking, brightness, volume or showing the virtual keys, and seeking follows the enableTouchSeek
 * flag. updateStartImage picks the start-button icons through overridable getters, so subclasses
 * can swap icons without copying the logic.
 */
package com.syvotix.foreignteacher.ui.view.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.syvotix.foreignteacher.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import moe.codeest.enviews.ENPlayView;

public class HarryVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Both flags default to false, so touch seek and double-tap pause start disabled.
     */
    private boolean enableDoubleClick, enableTouchSeek;

    public HarryVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        // Every constructor applies the same 5000 ms auto-hide delay.
        setDismissControlTime(5000);
    }

    public HarryVideoPlayer(Context context) {
        super(context);
        setDismissControlTime(5000);
    }

    public HarryVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDismissControlTime(5000);
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        int curWidth = CommonUtil.getCurrentScreenLand((Activity) getActivityContext()) ? mScreenHeight : mScreenWidth;

        //触摸显示控制ui的消失
        if (absDeltaX > mThreshold || absDeltaY > mThreshold) {
            cancelProgressTimer();
            if (absDeltaX >= mThreshold) {
                // A drag starting within mSeekEndOffset of the right edge shows the virtual keys
                // instead of seeking.
                if (Math.abs(CommonUtil.getScreenWidth(getContext()) - mDownX) > mSeekEndOffset) {//防止全屏虚拟按键
                    // Stays false unless setEnableTouchSeek(true) was called, so horizontal drags
                    // do not seek by default.
                    mChangePosition = getEnableTouchSeek();
                    mDownPosition = getCurrentPositionWhenPlaying();
                } else {
                    mShowVKey = true;
                }
            } else {
                boolean awayFromBottom;
                if (Math.abs(CommonUtil.getScreenHeight(getContext()) - mDownY) > mSeekEndOffset) {
                    awayFromBottom = true;
                } else {
                    awayFromBottom = false;
                }

                if (mFirstTouch) {
                    // Chosen once per gesture: the left half of the current width, away from the
                    // bottom, means brightness; otherwise volume.
                    mBrightness = mDownX < curWidth * 0.5f && awayFromBottom;
                    mFirstTouch = false;

                }
                if (!mBrightness) {
                    mChangeVolume = awayFromBottom;
                    // The starting music volume is the base for later volume changes in the drag.
                    mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
                mShowVKey = !awayFromBottom;
            }
        }
    }

    private boolean getEnableTouchSeek() {
        return enableTouchSeek;
    }

    public void setEnableTouchSeek(boolean enableTouchSeek){
        this.enableTouchSeek = enableTouchSeek;
    }

    /**
     * Separate from the touch-seek flag, so the bar can stay usable while drag seeking is off, or
     * the reverse.
     */
    public void setEnableSeekBar(boolean enabled){
        mProgressBar.setEnabled(enabled);
    }

    @Override
    protected void touchDoubleUp() {
        // With the flag off, a double tap is dropped and never reaches the parent's pause/resume
        // handling.
        if (getEnableDoubleClick()) {
            super.touchDoubleUp();
        }
    }

    private boolean getEnableDoubleClick() {
        return enableDoubleClick;
    }

    /**
     * 设置是否开启双击暂停播放，默认关闭
     */
    public void setEnableDoubleClick(boolean enableDoubleClick) {
        this.enableDoubleClick = enableDoubleClick;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_player;
    }

    /**
     * updateStartImage reads these three ids, so overriding them changes the icons shown for idle,
     * error and playing states.
     */
    protected int getNoPlayingImgId() {
        return R.drawable.icon_player_play;
    }

    protected int getPlayErrImgId() {
        return R.drawable.video_click_error_selector;
    }

    protected int getPlayingImgId() {
        return R.drawable.icon_player_stop;
    }

    @Override
    protected void updateStartImage() {
        // The animated ENPlayView runs over 500 ms and shows pause for both error and idle states.
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                enPlayView.play();
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                enPlayView.pause();
            } else {
                enPlayView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(getPlayingImgId());
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(getPlayErrImgId());
            } else {
                imageView.setImageResource(getNoPlayingImgId());
            }
        }
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
    }

    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
    }

}
