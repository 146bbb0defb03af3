/*
 * Shows one entry from a list of EnglsitTestBean items passed in the launching intent: an HTML
 * page from the app's assets in a WebView, a background image, and a raw audio resource played by
 * a MediaPlayer. The previous and next buttons move the list position, swap all three, and restart
 * the audio. The play button creates the player on first use, then toggles pause. A Timer ticks
 * every 100 ms off the main thread and posts message 1 to mHandler, which moves the seek bar and
 * elapsed-time label; isPrepre blocks seeking until the player reports it is prepared, and
 * lifecycle callbacks pause, resume and finally release the player, timer and WebView.
 */
package com.syvotix.foreignteacher.index.home.reading;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.base.BaseActivity;
import com.syvotix.foreignteacher.bean.EnglsitTestBean;
import com.syvotix.foreignteacher.ui.view.RoundRectImageView;
import com.syvotix.foreignteacher.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class EnglishTestDetailActivity extends BaseActivity {


    @BindView(R.id.iv_ky_list_back)
    ImageView mIvKyListBack;
    @BindView(R.id.iv_ky_list_title)
    TextView mIvKyListTitle;
    @BindView(R.id.iv_bg)
    RoundRectImageView mIvBg;
    @BindView(R.id.tv_begin_time)
    TextView mTvBeginTime;
    @BindView(R.id.tv_finfish_time)
    TextView mTvFinfishTime;
    @BindView(R.id.iv_before)
    ImageView mIvBefore;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_next)
    ImageView mIvNext;
    @BindView(R.id.llt_web)
    LinearLayout mLltWeb;
    /**
     * Created in code only when the current entry names an HTML asset, so it stays null otherwise
     * and each later use checks for null.
     */
    protected WebView mWebView;
    /**
     * Null until the first play press or track change; onDestroy releases it and sets it back to
     * null.
     */
    protected MediaPlayer mPlayer;
    @BindView(R.id.seekbar)
    SeekBar mSeekbar;
    /**
     * Read by the timer thread to decide whether to sample the player position; set true in
     * onPrepared and onResume, false in onPause and onDestroy.
     */
    protected boolean isPlaying;
    private List<EnglsitTestBean> mData;
    /**
     * Index into mData of the entry on screen; changeMusic wraps it between 0 and 9.
     */
    private int position;
    /**
     * Raw resource id of the current entry's audio, used both by MediaPlayer.create and by the
     * android.resource URI in changeMusic.
     */
    private int mVideoRaw;
    private Timer mTimer;
    private int currentPosition;
    private int totalTime;
    /**
     * False from player creation or reset until onPrepared; while false, releasing the seek bar
     * thumb does not seek.
     */
    boolean isPrepre = false;
    /**
     * Built with the no-argument constructor, so messages are handled on the thread that
     * constructs the activity, which lets the timer thread update views through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    if (mPlayer != null) {
                        // Percent of the track played, in integer math: 30000 ms into a 120000 ms
                        // track gives 30000 * 100 / 120000 = 25, the same 0 to 100 scale the seek
                        // listener converts back.
                        int progress = mPlayer.getCurrentPosition() * 100 / mPlayer.getDuration();
                        mSeekbar.setProgress(progress);
                        mTvBeginTime.setText("" + formatTime(mPlayer.getCurrentPosition()));
                    }
                    break;
                }
            }
        }
    };
    /**
     * Set once in onDestroy; the timer task checks it and cancels its own timer.
     */
    boolean isFinish=false;

    @Override
    protected boolean initImmersion() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_read_detail);
        ButterKnife.bind(this);
        // The seek bar starts disabled and is enabled only when the player reports it is prepared.
        setSeekBarClickable(mSeekbar, false);
        initView();
    }

    private void initView() {
        // The position extra is cast and unboxed directly, so launching without it throws a
        // NullPointerException.
        mData = (List<EnglsitTestBean>) getIntent().getSerializableExtra("bean");
        position = (Integer) getIntent().getSerializableExtra("position");
        if (mData != null && mData.size() > 0) {
            if (!TextUtils.isEmpty(mData.get(position).getHtmlsAssest())) {
                // Created with the application context rather than the activity, then added as a
                // full-size child of llt_web.
                mWebView = new WebView(getApplicationContext());
                mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mLltWeb.addView(mWebView);
                mWebView.getSettings().setUseWideViewPort(true);
                mWebView.getSettings().setLoadWithOverviewMode(true);
                mWebView.setWebChromeClient(new WebChromeClient());
                // Wide viewport with overview mode fits the page width to the view, and a text
                // zoom of 400 percent enlarges the text inside it.
                mWebView.getSettings().setTextZoom(400);
                mWebView.setBackgroundColor(Color.parseColor("#fefbf9"));
                String html = mData.get(position).getHtmlsAssest();
                mWebView.loadUrl("file:///android_asset/html/" + html + ".html");
            }
            int res = mData.get(position).getRes();
            try {
                // A failed image load is logged and does not stop the rest of setup.
                ImageUtils.loadImage(this, res, mIvBg);
            } catch (Exception e) {
                LogUtils.e("PublicClassActivity.图片加载出错");
            }
            // Only the resource id is stored here; no player exists until the user presses play or
            // changes track.
            mVideoRaw = mData.get(position).getVideoRes();
            mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Seeking happens only when the thumb is released, not while dragging.
                    // Progress 25 on a 120000 ms track gives 0.25 * 120000 = 30000 ms, and the
                    // label is set at once rather than on the next timer tick.
                    int progress = seekBar.getProgress();
                    if (mPlayer != null && isPrepre) {
                        int seekPosition = (int) ((progress / 100f) * mPlayer.getDuration());
                        LogUtils.e(seekPosition + "progress");
                        mPlayer.seekTo(seekPosition);
                        mTvBeginTime.setText(formatTime(seekPosition));
                    }

                }
            });
        }


    }

    /**
     * Reached through the generated view binding, which routes all four buttons here, told apart
     * by view id.
     */
    @OnClick({R.id.iv_ky_list_back, R.id.iv_before, R.id.iv_next, R.id.iv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ky_list_back:
                finish();
                break;
            case R.id.iv_before:
                changeMusic(false);
                break;
            case R.id.iv_next:
                changeMusic(true);
                break;
            case R.id.iv_play:
                playOrStop();
                break;
        }
    }

    /**
     * Moves position with wraparound: next from 9 goes to 0, previous from 0 goes to 9. It then
     * loads the new entry's page, image and audio, restarting playback on an existing player or
     * creating one if none exists yet.
     */
    public void changeMusic(boolean isNext) {
        if (isNext) {
            if (position == 9) position = 0;
            else position++;
        } else {
            if (position == 0) position = 9;
            else position--;
        }
        mVideoRaw = mData.get(position).getVideoRes();
        String html = mData.get(position).getHtmlsAssest();
        int res = mData.get(position).getRes();
        try {
            ImageUtils.loadImage(this, res, mIvBg);
        } catch (Exception e) {
            LogUtils.e("PublicClassActivity.图片加载出错");
        }
        if (mWebView != null) mWebView.loadUrl("file:///android_asset/html/" + html + ".html");
        if (mPlayer != null) {
            // reset returns the player to the idle state, which setDataSource requires before a
            // new source can be set.
            mPlayer.reset();
            // Addresses the raw resource by its numeric id under the app package.
            Uri uri = Uri.parse("android.resource://com.syvotix.foreignteacher/" + mVideoRaw);

            try {
                mPlayer.setDataSource(this, uri);
                isPrepre = false;
                // The synchronous prepare blocks until the new track is ready, so start can follow
                // directly.
                mPlayer.prepare();
                mPlayer.start();
                mSeekbar.setProgress(0);
                mIvPlay.setImageResource(R.drawable.icon_playing);
                mTvBeginTime.setText("00:00");
                mTvBeginTime.setTextColor(getResources().getColor(R.color.new_selected_color));
                mTvFinfishTime.setTextColor(getResources().getColor(R.color.new_selected_color));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            initMedioPlay();
        }
    }


    /**
     * The first press creates and starts the player; later presses toggle between pause and resume
     * and swap the icon to match.
     */
    public void playOrStop() {
        if (mPlayer == null) {
            initMedioPlay();
        } else if (mPlayer.isPlaying()) {
            mPlayer.pause();
            mIvPlay.setImageResource(R.drawable.icon_stoping);
        } else {
            mPlayer.start();
            mIvPlay.setImageResource(R.drawable.icon_playing);
        }
    }

    /**
     * Creates the player from mVideoRaw and starts it, then registers listeners. Completion shows
     * the stopped icon, a finished seek resumes playback, and the prepared callback enables
     * seeking, starts the timer and shows the total length.
     */
    public void initMedioPlay() {
        isPrepre = false;
        mPlayer = MediaPlayer.create(this, mVideoRaw);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mIvPlay.setImageResource(R.drawable.icon_stoping);
            }
        });
        try {
            mPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

            @Override
            public void onSeekComplete(MediaPlayer mp) {
                // Playback resumes after every seek, so dragging the thumb on a paused track also
                // starts it playing again.
                try {
                    mPlayer.start();
                } catch (Exception e) {
                    LogUtils.e("播放失败");
                }
            }
        });
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                isPrepre = true;
                isPlaying = true;
                setSeekBarClickable(mSeekbar, true);
                mPlayer.start();
                onResumeTimer();
                LogUtils.e("准备,准备");
                mIvPlay.setImageResource(R.drawable.icon_playing);
                int duration = mediaPlayer.getDuration();
                // totalTime keeps the duration in milliseconds; the end label shows it as mm:ss.
                totalTime = duration;
                mTvFinfishTime.setText("" + formatTime(duration));
                mTvBeginTime.setTextColor(getResources().getColor(R.color.new_selected_color));
                mTvFinfishTime.setTextColor(getResources().getColor(R.color.new_selected_color));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer restarts on every resume, even before any player exists; its task skips
        // sampling while isPlaying is false.
        onResumeTimer();
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.start();
            mIvPlay.setImageResource(R.drawable.icon_playing);
            isPlaying = true;
            mTvBeginTime.setTextColor(getResources().getColor(R.color.new_selected_color));
            mTvFinfishTime.setTextColor(getResources().getColor(R.color.new_selected_color));
        }
    }

    @Override
    protected void onPause() {
        // Pauses only a player that is playing and stops the timer, so no progress messages are
        // posted while the activity is hidden.
        super.onPause();
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            mIvPlay.setImageResource(R.drawable.icon_stoping);
            isPlaying = false;
        }
        onPauseTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set before the timer is cancelled, so a task already running also cancels
        // the timer.
        isFinish=true;
        onPauseTimer();
        try {
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
                isPlaying = false;
            }
            if (mPlayer != null) {
                isPlaying = false;
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mHandler != null) {
            // Dropping queued progress messages keeps handleMessage from updating views after
            // teardown; handleMessage also checks mPlayer for null.
            mHandler.removeMessages(1);
        }

        if (mWebView != null) {
            mWebView.clearHistory();
            // The WebView is detached from its parent before it is blanked and destroyed.
            try {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Clickable, enabled and focusable are set together, so a disabled bar ignores both touch and
     * focus.
     */
    private void setSeekBarClickable(SeekBar bar, boolean isClick) {
        if (isClick) {
            bar.setClickable(true);
            bar.setEnabled(true);
            bar.setFocusable(true);
        } else {
            bar.setClickable(false);
            bar.setEnabled(false);
            bar.setFocusable(false);
        }
    }

    /**
     * Formats a millisecond count as minutes and seconds: 75000 ms gives 01:15.
     */
    private String formatTime(long ms) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
        // ms is a duration, not a moment: in UTC no zone offset shifts the minutes.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(new Date(ms));
    }

    /**
     * 视频播放进度回调
     */
    private void startTimer() {
        // A cancelled Timer cannot be reused, so each start creates a new one. The task runs at
        // once and then every 100 ms on the timer's own thread.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtils.e("sdsd", currentPosition + "9999");
                // The player is sampled only while isPlaying is true. The view update itself is
                // posted to mHandler, because views must be changed on the thread that owns them.
                if (mSeekbar.getProgress() <= mSeekbar.getMax()) {
                    LogUtils.e("sdsd", currentPosition + "0000");
                    if (isPlaying) {
                        currentPosition = mPlayer.getCurrentPosition();
                        LogUtils.e("sdsd", currentPosition + "KKKK");
                        mHandler.sendEmptyMessage(1);
                    }
                    if (isFinish) {
                        mTimer.cancel();
                    }
                }

            }
        }, 0, 100);
    }

    /**
     * 停止进度定时器
     */
    private void onPauseTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * 重新启动进度定时器
     */
    private void onResumeTimer() {
        // Cancelling first keeps a single timer running when this is called more than once, as
        // from both onPrepared and onResume.
        if (mTimer != null) {
            mTimer.cancel();
        }
        startTimer();
    }

    @Override
    protected int initScreenOrientation() {
        // Fixes the screen to landscape.
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }
}
