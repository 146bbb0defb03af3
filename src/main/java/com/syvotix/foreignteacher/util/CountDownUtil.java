/*
 * Runs a once-per-second countdown on a TextView, for example a resend-code button. While the
 * count runs, the view is disabled and shows prefix + seconds + suffix; when it reaches zero, the
 * view is re-enabled and shows afterText. start() sets mLastMillis and posts the first message,
 * and the Handler decrements the count and re-posts itself every second, so all view updates
 * happen on the Handler's thread. The view is held through a WeakReference, and the chain stops
 * once the view is gone. Setters return this so configuration can be chained before start().
 */
package com.syvotix.foreignteacher.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Function:倒计时线程工具类
 */
public class CountDownUtil {
    /**
     * Weak, so a pending delayed message does not keep the view, or the screen holding it, alive.
     */
    private final WeakReference<TextView> mWeakReference;
    private final int MSG_WHAT_START = 10010;//消息id
    /**
     * mLastMillis is the remaining time being shown. mCountDownMillis is the value that each
     * start() restores it to.
     */
    private long mLastMillis, mCountDownMillis = 60_000;//倒计时时间
    private final long mIntervalMillis = 1_000;
    private String prePositive = "(";
    private String suffix = ")重新获取";
    private String afterText = "重新获取";
    private int usableColorId = android.R.color.holo_blue_light;
    private int unusableColorId = android.R.color.darker_gray;

    public CountDownUtil(TextView textView) {
        mWeakReference = new WeakReference<>(textView);
    }

    public CountDownUtil(TextView textView, long lastMillis) {
        mWeakReference = new WeakReference<>(textView);
        mCountDownMillis = lastMillis;
    }

    public CountDownUtil setCountDownMillis(long lastMillis) {
        mCountDownMillis = lastMillis;
        return this;
    }

    private void setUsable(boolean usable) {
        TextView textView = mWeakReference.get();
        if (textView != null) {
            textView.setEnabled(usable);
            if (usable) {
                textView.setText(afterText);
            } else {
                // Shows whole seconds: with 60000 ms left, the default text is "(60)重新获取".
                textView.setText(prePositive + (mLastMillis / 1000) + suffix);
            }
        }
    }

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WHAT_START) {
                // Each tick shows the current value before decrementing it. A 60000 ms countdown
                // therefore displays 60 down to 1, and the 61st tick, about 60 s after start,
                // finds 0 and re-enables the view.
                if (mLastMillis > 0) {
                    setUsable(false);
                    mLastMillis -= mIntervalMillis;
                    // Stops re-posting once the view has been collected.
                    if (mWeakReference.get() != null) {
                        mHandler.sendEmptyMessageDelayed(msg.what, mIntervalMillis);
                    }
                } else {
                    setUsable(true);
                }
            }
        }
    };

    public CountDownUtil setPreAndSuffix(String prePositive, String suffix,String afterText) {
        this.prePositive = prePositive;
        this.suffix = suffix;
        this.afterText = afterText;
        return this;
    }

    public CountDownUtil setCountDownColor(int usableColorId, int unusableColorId) {
        this.usableColorId = usableColorId;
        this.unusableColorId = unusableColorId;
        return this;
    }

    public CountDownUtil start() {
        mLastMillis = mCountDownMillis;
        mHandler.sendEmptyMessage(MSG_WHAT_START);
        return this;
    }

    public CountDownUtil setOnClickListener(View.OnClickListener onClickListener) {
        TextView textView = mWeakReference.get();
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancels any tick already queued, so a click during a countdown restarts it.
                    // Without this, two chains would each decrement the count and it would run at
                    // double speed.
                    mHandler.removeMessages(MSG_WHAT_START);
                    start();
                    // The countdown restarts even when no listener was given.
                    if (onClickListener == null) {
                        return;
                    }
                    onClickListener.onClick(v);
                }
            });
        }
        return this;
    }

    //重置倒计时
    public CountDownUtil reset() {
        // With the remaining time set to zero, the immediate tick re-enables the view. Any tick
        // already queued also sees 0 and does not re-post, which ends the chain.
        mLastMillis = 0;
        mHandler.sendEmptyMessage(MSG_WHAT_START);
        return this;
    }
}
