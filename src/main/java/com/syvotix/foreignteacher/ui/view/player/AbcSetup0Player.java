/*
 * A GSY standard video player with its own layout, holding a language label and a subtitle view
 * that are bound through an inner ViewHolder. It overrides the full-screen drag gesture so
 * horizontal seeking can be switched off, and it sets its own completion UI and start-button
 * images. init builds the holder after the parent's init, and getHolder builds one lazily if none
 * exists yet. setCanSeek sets the drag-seek flag and the seek bar together.
 */
package com.syvotix.foreignteacher.ui.view.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.subtitle.srt.SubtitleView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

public class AbcSetup0Player extends StandardGSYVideoPlayer {

    /**
     * Set in init; getHolder creates one on demand if it is still null.
     */
    private ViewHolder mViewHolder;
    /**
     * Drag seeking is on by default; touchSurfaceMoveFullLogic copies this into mChangePosition.
     */
    private boolean enableTouchSeek = true;

    public AbcSetup0Player(Context context) {
        super(context);
        // Controls auto-hide 5000 ms after being shown.
        setDismissControlTime(5000);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Must follow super.init so the layout's views exist for binding.
        mViewHolder = new ViewHolder(this);

        mViewHolder.mSubtitleView0.setLanguage(0);
    }

    public ViewHolder getHolder(){
        if (mViewHolder == null){
            mViewHolder = new ViewHolder(this);
        }
        return mViewHolder;
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // In landscape the screen height is used as the width, which gives the midpoint for the
        // brightness/volume split below.
        int curWidth = CommonUtil.getCurrentScreenLand((Activity) getActivityContext()) ? mScreenHeight : mScreenWidth;

        //触摸显示控制ui的消失
        if (absDeltaX > mThreshold || absDeltaY > mThreshold) {
            cancelProgressTimer();
            // The drag counts as horizontal whenever X passes the threshold, even if Y moved
            // further.
            if (absDeltaX >= mThreshold) {
                // Example: width 1080, mDownX 1060 and an mSeekEndOffset of 50 gives |1080-1060| =
                // 20, which is not > 50, so the keys are shown instead of seeking.
                if (Math.abs(CommonUtil.getScreenWidth(getContext()) - mDownX) > mSeekEndOffset) {//防止全屏虚拟按键
                    // With seeking disabled mChangePosition stays false, but the start position is
                    // still recorded.
                    mChangePosition = enableTouchSeek;
                    mDownPosition = getCurrentPositionWhenPlaying();
                } else {
                    mShowVKey = true;
                }
            } else {
                boolean awayFromBottom;
                // Same edge test as above, measured against the bottom of the screen.
                if (Math.abs(CommonUtil.getScreenHeight(getContext()) - mDownY) > mSeekEndOffset) {
                    awayFromBottom = true;
                } else {
                    awayFromBottom = false;
                }

                // Brightness versus volume is decided once per gesture, on its first move.
                // Example: curWidth 1080 and mDownX 400 < 540 selects brightness if the touch is
                // away from the bottom.
                if (mFirstTouch) {
                    mBrightness = mDownX < curWidth * 0.5f && awayFromBottom;
                    mFirstTouch = false;

                }
                if (!mBrightness) {
                    mChangeVolume = awayFromBottom;
                    // The starting music volume is the base that later drag offsets are applied
                    // to.
                    mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
                mShowVKey = !awayFromBottom;
            }

        }
    }

    public void setEnableTouchSeek(boolean enabled){
        enableTouchSeek = enabled;
    }

    public void setEnableSeekBar(boolean enabled){
        mProgressBar.setEnabled(enabled);
    }

    /**
     * Turns dragging and the seek bar on or off together.
     */
    public void setCanSeek(boolean canSeek){
        setEnableTouchSeek(canSeek);
        setEnableSeekBar(canSeek);
    }

    @Override
    protected void changeUiToCompleteShow() {
        Debuger.printfLog("changeUiToCompleteShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, GONE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        if (mLoadingProgressBar instanceof ENDownloadView)
            ((ENDownloadView) mLoadingProgressBar).reset();

        // Runs last so the start button reflects the finished state.
        updateStartImage();
    }

    @Override
    protected void updateStartImage() {
        // ENPlayView animates over 500 ms; error and every non-playing state both show the pause
        // form.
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
                imageView.setImageResource(R.drawable.icon_player_stop);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(R.drawable.icon_player_play);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_abc_setup0_player;
    }

    /**
     * ButterKnife.bind fills these public fields through the generated
     * AbcSetup0Player$ViewHolder_ViewBinding.
     */
    public class ViewHolder {
        @BindView(R.id.tv_language)
        public TextView mCnOrEnTv;
        @BindView(R.id.subtitle_view)
        public SubtitleView mSubtitleView0;
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
