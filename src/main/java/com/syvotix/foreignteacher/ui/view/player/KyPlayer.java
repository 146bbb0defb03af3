/*
 * Video player for the spoken-practice screen, built on GSY's StandardGSYVideoPlayer. It inflates
 * its own layout, gathers the subtitle, star, microphone and follow-read views into a ViewHolder,
 * and exposes them through getters for the screen to drive. Flags set from outside change the base
 * player's behaviour through its overridden hooks: double tap, drag seeking, the auto-hide timer,
 * and whether the bottom bar and play button may show. setViewShowState is the single gate for
 * visibility, so views hidden by a flag stay hidden whatever state the base class switches to.
 * Every seek bar change is also passed on to an optional listener.
 */
package com.syvotix.foreignteacher.ui.view.player;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.listener.OnProgressChangeListener;
import com.syvotix.foreignteacher.ui.view.BothProgress;
import com.syvotix.foreignteacher.ui.view.GenDuSubtitleView0;
import com.syvotix.foreignteacher.ui.view.GenDuSubtitleView1;
import com.syvotix.foreignteacher.ui.view.MaikefengView;
import com.syvotix.foreignteacher.ui.view.StarLevelView2;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Standard GSY player of the spoken-practice screen on the view_player_ky layout. Status 0 watches
 * the lesson video with its subtitles (complete layout at the end); status 1 follows each sentence
 * with the follow-read controls: sentence subtitles, stars, countdown bars, microphone,
 * previous/next.
 */
public class KyPlayer extends StandardGSYVideoPlayer {
    /**
     * Set in init, which the base constructor calls, so it is ready once construction ends.
     */
    private ViewHolder mViewHolder;
    private OnProgressChangeListener mChange;
    // All false by default: init runs inside the super constructor, before field initializers.
    private boolean enableDoubleClick;
    private boolean disableTouchSeek;
    private boolean hideBottomContainer;
    private boolean stopAutoTimer;
    private boolean hidePlayButton;

    public KyPlayer(Context context) {
        super(context);
        // The controls hide themselves 5000 ms after showing, unless setRunAutoTimer(false) stops
        // the timer.
        setDismissControlTime(5000);
    }

    @Override
    protected void init(Context context) {
        // super.init inflates getLayoutId's layout, so the holder's lookups must come after it.
        super.init(context);
        mViewHolder = new ViewHolder(this);
        // English only at first, as the language switch's first label says.
        mViewHolder.mSubtitleView0.setLanguage(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_player_ky;
    }

    public ViewHolder getHolder() {
        return mViewHolder;
    }

    /**
     * 0 watching the video, 1 following the sentences: the language switch only serves the video
     * subtitles, so it shows in status 0 only.
     */
    public void setStatus(int status) {
        // Only the language switch changes here; the views of either status are left as they are.
        mViewHolder.mCnOrEnTv.setVisibility(status == 0 ? VISIBLE : GONE);
    }

    public void setEnableDoubleClickEvent(boolean enable) {
        enableDoubleClick = enable;
    }

    @Override
    protected void touchDoubleUp() {
        // With the flag off, the base class's double-tap action is skipped entirely.
        if (enableDoubleClick) super.touchDoubleUp();
    }

    public void setHideBottomContainer(boolean hide) {
        hideBottomContainer = hide;
        // The flag is set before the calls, so the gate below lets GONE through and turns any
        // later VISIBLE into GONE; passing false shows both again.
        setViewShowState(mBottomContainer, hide ? GONE : VISIBLE);
        setViewShowState(mBottomProgressBar, hide ? GONE : VISIBLE);
    }

    /**
     * false keeps the controls from hiding themselves after the dismiss time.
     */
    public void setRunAutoTimer(boolean run) {
        stopAutoTimer = !run;
        // Cancelling here also stops a timer already running; the override below keeps new ones
        // from starting.
        if (!run) cancelDismissControlViewTimer();
    }

    @Override
    protected void startDismissControlViewTimer() {
        if (!stopAutoTimer) super.startDismissControlViewTimer();
    }

    public void isShowPlayButton(boolean show) {
        // The flag is set first, so show = true isn't forced back to GONE by the gate.
        hidePlayButton = !show;
        setViewShowState(mStartButton, show ? VISIBLE : GONE);
    }

    /**
     * Turns drag seeking and the seek bar on or off together.
     */
    public void setCanSeek(boolean canSeek) {
        disableTouchSeek = !canSeek;
        // A disabled seek bar can't be dragged; the flag covers drags on the video surface.
        mProgressBar.setEnabled(canSeek);
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // Runs after the base logic, so it clears the change-position decision the base may have
        // just made for this drag.
        if (disableTouchSeek) mChangePosition = false;
    }

    /**
     * Hidden bottom bar and play button stay hidden whatever state the player shows.
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        // The flags win over any visibility asked for: e.g. with hideBottomContainer set, a
        // VISIBLE request for the bottom bar becomes GONE.
        if ((hideBottomContainer && (view == mBottomContainer || view == mBottomProgressBar))
                || (hidePlayButton && view == mStartButton)) {
            visibility = GONE;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        // Forwarded for every change, from the user or from playback, since fromUser isn't
        // checked.
        if (mChange != null) mChange.change(progress);
    }

    /**
     * Gets the seek bar's progress (percent) on every change.
     */
    public void onProgressChanger(OnProgressChangeListener change) {
        mChange = change;
    }

    @Override
    protected void updateStartImage() {
        // The base method is not called, so a start button that isn't an ImageView gets no icon
        // change here.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // Playing shows the stop icon, error the error selector, and every other state the
            // play icon.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.icon_player_stop);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(R.drawable.icon_player_play);
            }
        }
    }

    /**
     * These getters return views found once in init, so they are valid from the end of
     * construction on.
     */
    public TextView getCnOrEnTv() {
        return mViewHolder.mCnOrEnTv;
    }

    public GenDuSubtitleView0 getSubtitleView0() {
        return mViewHolder.mSubtitleView0;
    }

    public GenDuSubtitleView1 getSubtitleView1() {
        return mViewHolder.mSubtitleView1;
    }

    public StarLevelView2 getStarLeverView() {
        return mViewHolder.mStarLevelView;
    }

    public View getCompletePlayLayout() {
        return mViewHolder.mCompleteLayout;
    }

    public View getRestartIv() {
        return mViewHolder.mRestartIv;
    }

    public ImageView getGo2GenDuIv() {
        return mViewHolder.mGo2GenDuIv;
    }

    public View getPublishLayout() {
        return mViewHolder.mPublishLayout;
    }

    public View getGenDuCantainer() {
        return mViewHolder.mGenDuCantainer;
    }

    public View getGenDuAgainLayout() {
        return mViewHolder.mGenDuAgainLayout;
    }

    public View getGenDuAgainIv() {
        return mViewHolder.mGenDuAgainIv;
    }

    public View getGenDuPlayIv() {
        return mViewHolder.mGenDuPlayIv;
    }

    public View getPreIv() {
        return mViewHolder.mPreIv;
    }

    public View getNextLayout() {
        return mViewHolder.mNextLayout;
    }

    public View getNextIv() {
        return mViewHolder.mNextIv;
    }

    public TextView getGenDuCountTv() {
        return mViewHolder.mGenDuCountTv;
    }

    /**
     * Views of the layout found once by id; the fields are public, so views without getters, such
     * as mViewWrite and mBothProgress, are reachable through getHolder.
     */
    public class ViewHolder {
        public TextView mCnOrEnTv;
        public GenDuSubtitleView0 mSubtitleView0;
        public View mCompleteLayout;
        public View mRestartIv;
        public View mGo2GenDuLl;
        public ImageView mGo2GenDuIv;
        public View mPublishLayout;
        public View mGenDuCantainer;
        public GenDuSubtitleView1 mSubtitleView1;
        public StarLevelView2 mStarLevelView;
        public View mPreIv;
        public View mGenDuAgainLayout;
        public View mGenDuAgainIv;
        public MaikefengView mViewWrite;
        public View mGenDuPlayIv;
        public View mNextLayout;
        public View mNextIv;
        public TextView mGenDuCountTv;
        public BothProgress mBothProgress;

        /**
         * view is the player itself after inflation; an id the layout lacks leaves its field null.
         */
        ViewHolder(View view) {
            mCnOrEnTv = view.findViewById(R.id.ky_cn_or_en_tv);
            mSubtitleView0 = view.findViewById(R.id.ky_subtitle_view0);
            mCompleteLayout = view.findViewById(R.id.ky_complete_layout);
            mRestartIv = view.findViewById(R.id.ky_restart_iv);
            mGo2GenDuLl = view.findViewById(R.id.ky_go2gendu_ll);
            mGo2GenDuIv = view.findViewById(R.id.ky_go2gendu_iv);
            mPublishLayout = view.findViewById(R.id.ky_publish_layout);
            mGenDuCantainer = view.findViewById(R.id.ky_gendu_container);
            mSubtitleView1 = view.findViewById(R.id.ky_subtitle_view1);
            mStarLevelView = view.findViewById(R.id.ky_star_level);
            mPreIv = view.findViewById(R.id.ky_pre_iv);
            mGenDuAgainLayout = view.findViewById(R.id.ky_gendu_again_layout);
            mGenDuAgainIv = view.findViewById(R.id.ky_gendu_again_iv);
            mViewWrite = view.findViewById(R.id.ky_view_write);
            mGenDuPlayIv = view.findViewById(R.id.ky_gendu_play_iv);
            mNextLayout = view.findViewById(R.id.ky_next_layout);
            mNextIv = view.findViewById(R.id.ky_next_iv);
            mGenDuCountTv = view.findViewById(R.id.ky_gendu_count_tv);
            mBothProgress = view.findViewById(R.id.ky_both_progress);
        }
    }
}
