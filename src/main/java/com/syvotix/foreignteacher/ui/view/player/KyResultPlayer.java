/*
 * A video player built on StandardGSYVideoPlayer that uses the view_player_ky_result layout, binds
 * extra views through ViewHolder during init, and changes how gestures and controls behave. A
 * horizontal full-screen drag only seeks after setEnableTouchSeek(true), double taps do nothing,
 * and seek-bar progress is passed on to an optional listener. Each UI-state hook runs the parent
 * version first and then, while autoHideBtn is true, shows or hides mStartNewIv for that state.
 * The start button's look follows mCurrentState, whether it is an ENPlayView or a plain ImageView.
 */
package com.syvotix.foreignteacher.ui.view.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.listener.OnProgressChangeListener;
import com.syvotix.foreignteacher.ui.view.GenDuSubtitleView0;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import moe.codeest.enviews.ENPlayView;

public class KyResultPlayer extends StandardGSYVideoPlayer {
    /**
     * 是否随界面状态切换开始按钮的显示
     */
    private boolean autoHideBtn = true;
    /**
     * Optional listener set through onProgressChanger; may be null, in which case progress is not
     * forwarded.
     */
    private OnProgressChangeListener mChange;
    /**
     * Created in init; every state hook below reads mStartNewIv from it, so those hooks rely on
     * init having run.
     */
    private ViewHolder mViewHolder;
    /**
     * Defaults to false, so horizontal drags do not seek until setEnableTouchSeek(true) is called.
     */
    private boolean enableTouchSeek;

    public KyResultPlayer(Context context) {
        super(context);
        // Runs after the parent constructor, replacing whatever dismiss time the parent set with
        // 5000.
        setDismissControlTime(5000);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Binds against this view, so the layout from getLayoutId must already be inflated by
        // super.init and must contain every id that ViewHolder binds, or the binding throws.
        mViewHolder = new ViewHolder(this);
    }

    public ViewHolder getViewHolder() {
        return mViewHolder;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        // Called after the parent's handling with the same value, and fromUser is not checked, so
        // changes made by playback reach the listener as well as user drags.
        if (mChange != null)
            mChange.change(progress);
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    @Deprecated
    public void onProgressChanger(OnProgressChangeListener change) {
        mChange = change;
    }

    @Override // 触摸事件全屏时逻辑
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The width used for the left/right split is mScreenHeight in landscape and mScreenWidth
        // otherwise.
        int curWidth = CommonUtil.getCurrentScreenLand((Activity) getActivityContext()) ? mScreenHeight : mScreenWidth;
        //不继承底层父类
        if (absDeltaX > mThreshold || absDeltaY > mThreshold) {
            cancelProgressTimer();

            // The horizontal check comes first, so it wins whenever absDeltaX reaches the
            // threshold; with mThreshold 20, deltaX 30 and deltaY 80 this is still treated as a
            // horizontal drag.
            if (absDeltaX >= mThreshold) {
                // A drag that starts within mSeekEndOffset of the right screen edge sets mShowVKey
                // instead of starting a seek.
                if (Math.abs(CommonUtil.getScreenWidth(getContext()) - mDownX) > mSeekEndOffset) {
                    // 是否允许拖动进度由 enableTouchSeek 决定
                    mChangePosition = enableTouchSeek();
                    // mChangePosition comes from enableTouchSeek, so with seeking off no seek
                    // happens, though the start position is still recorded.
                    mDownPosition = getCurrentPositionWhenPlaying();
                } else {
                    mShowVKey = true;
                }
            } else {
                //是否是下滑的距离
                boolean awayFromBottom = Math.abs(CommonUtil.getScreenHeight(getContext()) - mDownY) > mSeekEndOffset;
                // Brightness versus volume is chosen only on the first vertical move of a touch;
                // with curWidth 1080, a touch at mDownX 300 away from the bottom picks brightness.
                if (mFirstTouch) {
                    mBrightness = (mDownX < curWidth * 0.5f) && awayFromBottom;
                    mFirstTouch = false;
                }
                // Otherwise this is a volume gesture, and the current music-stream volume is saved
                // as the starting level.
                if (!mBrightness) {
                    mChangeVolume = awayFromBottom;
                    mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
                // Set only for vertical drags that began near the bottom edge.
                mShowVKey = !awayFromBottom;
            }
        }
    }

    private boolean enableTouchSeek() {
        return enableTouchSeek;
    }

    public void setEnableTouchSeek(boolean enableTouchSeek) {
        this.enableTouchSeek = enableTouchSeek;
    }

    @Override // 触摸事件双击时逻辑，此处不响应双击
    protected void touchDoubleUp() {
    }

    @Override
    protected void updateStartImage() {
        // The ENPlayView animates over 500 ms; error and every other non-playing state both show
        // the paused form.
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
            // A plain ImageView gets the stop icon while playing, the error selector on error, and
            // the play icon otherwise.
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

    // 隐藏各种效果
    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        // Here and in every changeUiTo hook, mStartNewIv is changed only after the parent has
        // updated its own widgets, and only while autoHideBtn is true; INVISIBLE keeps the view's
        // space in the layout.
        if (autoHideBtn)
            setViewShowState(mViewHolder.mStartNewIv, INVISIBLE);
    }

    /**
     * 正常
     */
    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        if (autoHideBtn)
            setViewShowState(mViewHolder.mStartNewIv, VISIBLE);
    }

    /**
     * 准备中
     */
    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        if (autoHideBtn)
            setViewShowState(mViewHolder.mStartNewIv, INVISIBLE);
    }

    /**
     * 播放中
     */
    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (autoHideBtn)
            setViewShowState(mViewHolder.mStartNewIv, VISIBLE);
    }

    /**
     * 暂停
     */
    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        if (autoHideBtn)
            setViewShowState(mViewHolder.mStartNewIv, VISIBLE);
    }

    /**
     * 缓冲中
     */
    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        if (autoHideBtn)
            setViewShowState(mViewHolder.mStartNewIv, INVISIBLE);
    }

    /**
     * 自动播放结束
     */
    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        // Completed-show is the only state that uses GONE, removing the button from layout, while
        // complete-clear below makes it visible again.
        if (autoHideBtn)
            setViewShowState(mViewHolder.mStartNewIv, GONE);
    }

    /**
     * 错误状态
     */
    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        if (autoHideBtn)
            setViewShowState(mViewHolder.mStartNewIv, VISIBLE);
    }

    /**
     * 准备中状态显示
     */
    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        if (autoHideBtn)
            setViewShowState(mViewHolder.mStartNewIv, INVISIBLE);
    }

    /**
     * 缓冲状态显示
     */
    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        if (autoHideBtn)
            setViewShowState(mViewHolder.mStartNewIv, INVISIBLE);
    }

    /**
     * 其它状态隐藏
     */
    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        if (autoHideBtn)
            setViewShowState(mViewHolder.mStartNewIv, INVISIBLE);
    }

    /**
     * 自动播放结束状态
     */
    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        if (autoHideBtn)
            setViewShowState(mViewHolder.mStartNewIv, VISIBLE);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound by ViewHolder, since the binding throws on a
        // missing one.
        return R.layout.view_player_ky_result;
    }

    /**
     * Inner class holding the layout's extra views; its fields are filled by the matching
     * ViewBinding class, which ButterKnife.bind creates.
     */
    public class ViewHolder {
        @BindView(R.id.subtitle_view)
        public GenDuSubtitleView0 mSubtitleView;
        @BindView(R.id.qjxx_qzdh_layout)
        public LinearLayout mQjxxQzdhLayout;
        @BindView(R.id.qjxx_rewatch_layout)
        public LinearLayout mQjxxRewatchLayout;
        @BindView(R.id.qjxx_publish_layout)
        public LinearLayout mQjxxPublishLayout;
        @BindView(R.id.qjxx_complete_layout)
        public RelativeLayout mQjxxCompleteLayout;
        @BindView(R.id.start_new_iv)
        public ImageView mStartNewIv;

        /**
         * The Unbinder returned by bind is not kept, so these fields are not cleared from here.
         */
        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
