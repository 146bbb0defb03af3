/*
 * Stand-in for ENViews' ENPlayView (the library is not served by any registry): a round
 * play/pause button drawn in code. Own code written from the app's callers: play() turns it to
 * the playing look (pause bars), pause() back to the paused look (play triangle), animated over
 * setDuration(ms).
 */
package moe.codeest.enviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mDuration = 1200;
    private boolean mPlaying;
    /** 0 = paused look, 1 = playing look */
    private float mFraction;
    private ValueAnimator mAnimator;

    public ENPlayView(Context context) {
        super(context);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int duration) {
        mDuration = Math.max(0, duration);
    }

    public void play() {
        if (mPlaying) return;
        mPlaying = true;
        animateTo(1f);
    }

    public void pause() {
        if (!mPlaying) return;
        mPlaying = false;
        animateTo(0f);
    }

    private void animateTo(float target) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(mFraction, target);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(a -> {
            mFraction = (float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int d = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(d, widthMeasureSpec), resolveSize(d, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.9f;
        if (r <= 0) return;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x66000000);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(r * 0.08f);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        // play triangle, fading out while turning to playing
        mPaint.setAlpha((int) (255 * (1 - mFraction)));
        mPath.reset();
        mPath.moveTo(cx - r * 0.3f, cy - r * 0.45f);
        mPath.lineTo(cx + r * 0.5f, cy);
        mPath.lineTo(cx - r * 0.3f, cy + r * 0.45f);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        // pause bars, fading in
        mPaint.setAlpha((int) (255 * mFraction));
        canvas.drawRect(cx - r * 0.35f, cy - r * 0.4f, cx - r * 0.1f, cy + r * 0.4f, mPaint);
        canvas.drawRect(cx + r * 0.1f, cy - r * 0.4f, cx + r * 0.35f, cy + r * 0.4f, mPaint);
        mPaint.setAlpha(255);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) mAnimator.end();
    }
}
