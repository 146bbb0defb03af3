/*
 * Shows a countdown on two progress bars that drain together from full to zero over a given time.
 * runProgress sets both bars' max to the duration, then an Rx interval delivered on the main
 * thread lowers them about 24 times a second and reports the remaining fraction to the optional
 * ProgressListener. cancel stops the timer, zeroes the bars and sends update(0) then end. reset,
 * run from every constructor, cancels and refills both bars to 100 of 100.
 */
package com.syvotix.foreignteacher.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BothProgress extends LinearLayout {

    private ProgressBar mLeftProgress;
    private ProgressBar mRightProgress;

    private Disposable mDisposable;
    private ProgressListener mListener;

    public BothProgress(Context context) {
        super(context);
        init(context);
    }

    public BothProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BothProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View.inflate(context, R.layout.view_both_progress, this);
        mLeftProgress = findViewById(R.id.prog_left);
        mRightProgress = findViewById(R.id.prog_right);
        reset();
    }

    /**
     * Nonpositive durations are ignored. For 2000 ms, ticks is 48 and intervalMillis is 41 (2000/48
     * truncated). Tick l shows 2000 - 41*l, reaching zero at l = 49.
     */
    public void runProgress(long millis){
        if (millis <= 0) return;
        int fps = 24;
        // At least one tick, so the division below never divides by zero; 10 ms gives 0.24,
        // truncated to 0 and raised to 1.
        long ticks = Math.max(1, (long) ((float) millis / 1000 * fps));
        // Durations above Integer.MAX_VALUE milliseconds wrap in this int cast.
        int max = (int) millis;
        setMax(max);
        setProgress(max);
        if (mListener != null) {
            mListener.start();
            mListener.update(1);
        }
        // A running countdown is disposed rather than cancelled before the new one starts, so its
        // listener gets no end call and only one timer drives the bars.
        RxUtils.dispose(mDisposable);
        long intervalMillis = (long) ((float) millis / ticks);
        mDisposable = Observable.interval(intervalMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    // l counts from 0, but the first emission comes one interval after
                    // subscribing, so the bars sit at full until then.
                    float progress = (float) (millis - intervalMillis * l);
                    if (progress <= 0) {
                        cancel();
                    } else {
                        setProgress((int) progress);
                        if (mListener != null) {
                            mListener.update(progress / millis);
                        }
                    }
                });
    }

    private void setMax(int max){
        mLeftProgress.setMax(max);
        mRightProgress.setMax(max);
    }

    private void setProgress(int progress){
        mLeftProgress.setProgress(progress);
        mRightProgress.setProgress(progress);
    }

    public void reset() {
        cancel();
        setMax(100);
        setProgress(100);
    }

    /**
     * reset calls this too, so the listener sees update(0) and end even when no countdown was
     * running.
     */
    public void cancel() {
        setProgress(0);
        RxUtils.dispose(mDisposable);
        if (mListener != null) {
            mListener.update(0);
            mListener.end();
        }
    }

    public void setOnProgressListener(ProgressListener listener){
        this.mListener = listener;
    }

    /**
     * start and update(1) fire when a countdown begins; update then receives remaining time
     * divided by duration, between 0 and 1.
     */
    public interface ProgressListener {
        void start();
        void update(float progress);
        void end();
    }
}
