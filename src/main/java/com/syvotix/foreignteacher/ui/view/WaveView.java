/*
 * Draws nine orange bars centred vertically, with heights that follow a sine wave moving with
 * time. While running, each frame asks for the next one. When stopped, the bars drop to a tenth of
 * the height and the view is hidden.
 */
package com.syvotix.foreignteacher.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Sound wave shown while a word's sound plays: start() shows it and moves its bars, stop() halts
 * and hides it.
 */
public class WaveView extends View {
    private static final int BARS = 9;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mRunning;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.rgb(0xF7, 0x8C, 0x56));
    }

    public void start() {
        mRunning = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stop() {
        mRunning = false;
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) return;
        // Each bar gets a slot w/9 wide and fills its middle half, from a quarter to three
        // quarters of the slot.
        float step = w / (float) BARS;
        // The phase grows by one radian every 120 ms; each bar is offset by 0.7 radians, so the
        // peaks travel across the bars.
        double phase = SystemClock.uptimeMillis() / 120.0;
        for (int i = 0; i < BARS; i++) {
            // The amplitude runs from 0.25 to 1.0 of the height while running (sin 0 gives 0.25,
            // sin ±1 gives 1.0), and is 0.1 when stopped.
            float amp = mRunning ? (float) (0.25 + 0.75 * Math.abs(Math.sin(phase + i * 0.7))) : 0.1f;
            float half = amp * h / 2;
            canvas.drawRect(i * step + step * 0.25f, h / 2f - half, i * step + step * 0.75f, h / 2f + half, mPaint);
        }
        // The next frame is requested only while running, so stop() ends the loop after the
        // current frame.
        if (mRunning) postInvalidateOnAnimation();
    }
}
