/*
 * Makes a View draggable by touch and can animate it back to where it was first laid out. drag()
 * records the starting window position once the view is laid out, and installs a touch listener
 * that moves the view with View.layout. The listener also reports the press and release positions
 * to a Listener. reDrag() animates from the current position back to the recorded origin, and the
 * isDrag flag ignores a second call while that animation runs.
 */
package com.syvotix.foreignteacher.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.blankj.utilcode.util.BarUtils;

/**
 * Function:可拖动View
 */

public class DragViewHelper {
    private View mView;
    /**
     * Window coordinates of the view when drag() was set up; reDrag animates back to this point.
     */
    private int[] mOriginXy = new int[2];
    private int[] mDropXy = new int[2];
    /**
     * Current animated left and top, shared by both animators so that each frame can lay the view
     * out using both axes.
     */
    private int[] mCurArr = new int[2];
    private boolean isDrag;

    public DragViewHelper(View view) {
        this.mView = view;
    }

    public void drag(final Listener listener) {
        // Posted so the position is read after layout. A reDrag before this runs would animate to
        // the array's initial (0,0).
        mView.post(() -> mOriginXy = getXY(mView));
        mView.setOnTouchListener(new TouchListener(listener));
    }

    public void reDrag(int duration) {
        if (isDrag) {
            return;
        }
        mDropXy = getXY(mView);
        ValueAnimator animatorX = ValueAnimator.ofInt(mDropXy[0], mOriginXy[0]);
        animatorX.addUpdateListener(animation -> {
            int curX = (int) animation.getAnimatedValue();
            mCurArr[0] = curX;
            // Only one animator calls layout per frame, chosen by whether the drop x is greater
            // than the drop y. The other animator only updates its half of mCurArr.
            if (mDropXy[0] > mDropXy[1]) {
                mView.layout(mCurArr[0], mCurArr[1], mCurArr[0] + mView.getWidth(), mCurArr[1] + mView.getHeight());
            }
        });
        // Both y endpoints are reduced by the status-bar height before they reach layout(), while
        // x is used unshifted.
        ValueAnimator animatorY = ValueAnimator.ofInt(mDropXy[1] - BarUtils.getStatusBarHeight(), mOriginXy[1] - BarUtils.getStatusBarHeight());
        animatorY.addUpdateListener(animation -> {
            int curY = (int) animation.getAnimatedValue();
            mCurArr[1] = curY;
            if (mDropXy[0] <= mDropXy[1]) {
                mView.layout(mCurArr[0], mCurArr[1], mCurArr[0] + mView.getWidth(), mCurArr[1] + mView.getHeight());
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Set on start and cleared on end, so reDrag calls made during the animation
                // return early.
                isDrag = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isDrag = false;
            }
        });
        animatorSet.start();
    }

    private class TouchListener implements View.OnTouchListener {
        private float downX;
        private float downY;
        private Listener mListener;

        private TouchListener(Listener listener) {
            this.mListener = listener;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mListener != null) {
                        mListener.start(new float[]{event.getX(), event.getY()});
                    }
                    // Touch coordinates are relative to the view, which follows the finger. On
                    // each MOVE, the difference from the down point is therefore the distance
                    // still to catch up.
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    if (dx != 0 || dy != 0) {
                        // Adding .5 and casting rounds positive offsets to the nearest integer.
                        // The cast truncates toward zero, though, so -2.3 becomes -1.
                        int offsetX = (int) (dx + .5);
                        int offsetY = (int) (dy + .5);
                        v.layout(v.getLeft() + offsetX, v.getTop() + offsetY, v.getRight() + offsetX, v.getBottom() + offsetY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mListener != null) {
                        mListener.end(new float[]{event.getX(), event.getY()});
                    }
                    break;
                default:
                    // Other actions, such as CANCEL, are not consumed.
                    return false;
            }
            // DOWN must be consumed, or this gesture's MOVE and UP events would not arrive here.
            return true;
        }
    }

    /**
     * Position of the view's top-left corner within its window.
     */
    private int[] getXY(View view) {
        int[] point = new int[2];
        view.getLocationInWindow(point);
        return point;
    }

    /**
     * start receives the press position and end receives the release position, both relative to
     * the view.
     */
    public interface Listener {
        public void start(float[] coordinates);

        public void end(float[] coordinates);
    }
}
