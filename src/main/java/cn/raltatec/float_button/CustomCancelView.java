/*
 * Draws and animates the close target. mProgress runs from 0 to 1 under a ValueAnimator, and
 * onDraw scales a disc centred on the view's bottom-right corner by that value, so only a quarter
 * of the disc falls inside the view. startAnimate keeps mShow as the state being animated towards
 * and mAnimator as the running animator, which is cleared when it ends. isInSide only switches the
 * fill colour. Callers may pass a listener that runs once the requested state is reached.
 */
package cn.raltatec.float_button;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The "drag here to close" target WindowUtil puts in the bottom-right corner: a quarter disc that
 * grows in while the button is dragged, turns red while the button is over it, and shrinks away
 * otherwise.
 */
public class CustomCancelView extends View {

    /**
     * Length in milliseconds of every run, whatever mProgress it starts from. A run from half
     * shown to hidden (0.5 to 0) still takes the full 200 ms.
     */
    private static final long DURATION = 200;

    public interface OnAnimateEndListener {
        void onAnimateEnd(CustomCancelView view);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 0 hidden .. 1 fully shown. */
    private float mProgress;
    /**
     * State last asked for by startAnimate. It is set before the animation begins, so mProgress
     * may still lag behind it.
     */
    private boolean mShow;
    /**
     * Whether the dragged button is over the target; onDraw uses it to pick the red fill.
     */
    private boolean mInside;
    /**
     * Animator now running, or null once it has ended; a new run cancels it first.
     */
    private ValueAnimator mAnimator;

    public CustomCancelView(Context context) {
        super(context);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public void startAnimate(boolean show) {
        startAnimate(show, null);
    }

    /**
     * Animates towards shown or hidden; onEnd runs once that state is reached (at once if it
     * already is).
     */
    public void startAnimate(boolean show, OnAnimateEndListener onEnd) {
        // Already in the requested state with nothing running, so the listener fires at once. For
        // example, startAnimate(false) on a fresh view calls back immediately.
        if (show == mShow && mAnimator == null) {
            if (onEnd != null) onEnd.onAnimateEnd(this);
            return;
        }
        // Already heading to the requested state, so the listener joins the running animator
        // instead of restarting it. It fires when that run finishes, not if the run is later
        // cancelled.
        if (show == mShow) {
            if (onEnd != null) mAnimator.addListener(endListener(onEnd));
            return;
        }
        mShow = show;
        // Cancelling stops the old run where it is. Its waiting callbacks see the cancel and do
        // not fire, since the state they waited for is no longer the target.
        if (mAnimator != null) mAnimator.cancel();
        // Starts from the current progress so a reversal is smooth. For example, hiding at 0.4
        // animates from 0.4 to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(mProgress, show ? 1f : 0f).setDuration(DURATION);
        animator.addUpdateListener(a -> {
            mProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the field only if it still points at this animator, so a newer run is
                // never forgotten.
                if (mAnimator == animation) mAnimator = null;
            }
        });
        if (onEnd != null) animator.addListener(endListener(onEnd));
        mAnimator = animator;
        animator.start();
    }

    /**
     * Wraps the callback so it runs only when the animator finishes on its own. ValueAnimator
     * calls onAnimationEnd after onAnimationCancel, so the flag is checked there.
     */
    private AnimatorListenerAdapter endListener(OnAnimateEndListener onEnd) {
        return new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled) onEnd.onAnimateEnd(CustomCancelView.this);
            }
        };
    }

    /**
     * Highlights the target while the dragged button is over it.
     */
    public void isInSide(boolean inside) {
        // Redraws only when the value actually changes.
        if (mInside != inside) {
            mInside = inside;
            invalidate();
        }
    }

    public void resetClose() {
        isInSide(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing to draw while fully hidden.
        if (mProgress <= 0) return;
        int w = getWidth();
        int h = getHeight();
        mPaint.setColor(mInside ? 0xE0E53935 : 0xB0424242);
        // The centre is the bottom-right corner, so only the top-left quarter of the disc shows.
        // At full progress on a 200 by 100 view the radius is 200.
        canvas.drawCircle(w, h, Math.max(w, h) * mProgress, mPaint);
        // The label appears only at full size, not while the disc is growing.
        if (mProgress >= 1) {
            canvas.drawText("关闭", w * 0.62f, h * 0.72f, mTextPaint);
        }
    }
}
