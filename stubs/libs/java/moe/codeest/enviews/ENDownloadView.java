/*
 * Stand-in for ENViews' ENDownloadView (the library is not served by any registry): the
 * loading indicator drawn in code, an arc turning while the view is shown. Own code written
 * from the app's callers: reset() brings it back to its start.
 */
package moe.codeest.enviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A faint ring with a white arc that turns once a second while the view is attached and shown.
 * Unlike the ENViews view, which steps a download arrow through loading and done states and offers
 * a public start(), this stub only spins, and reset() restarts the spin.
 */
public class ENDownloadView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mAngle;
    private ValueAnimator mAnimator;

    public ENDownloadView(Context context) {
        super(context);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** back to the start position; turns again while shown */
    public void reset() {
        stop();
        mAngle = 0;
        invalidate();
        if (isShown()) start();
    }

    private void start() {
        if (mAnimator != null || !isAttachedToWindow()) return;
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(a -> {
            mAngle = (float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    private void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isShown()) start();
        else stop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isShown()) start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int d = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(d, widthMeasureSpec), resolveSize(d, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.8f;
        if (r <= 0) return;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(r * 0.15f);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(0x55FFFFFF);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setColor(Color.WHITE);
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(mRect, mAngle - 90, 100, false, mPaint);
    }
}
