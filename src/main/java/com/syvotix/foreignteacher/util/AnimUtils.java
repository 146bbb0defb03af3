/*
 * Builds ready-made view animations: a shake that mixes scale pulses with a rotation wobble, a
 * scale-only pulse, a two-stage card flip between two ImageViews, and a horizontal error jiggle.
 * The shake, pulse and flip are returned unstarted for the caller to start. setErrorAnimation
 * starts its own.
 */
package com.syvotix.foreignteacher.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.View;
import android.widget.ImageView;

public class AnimUtils {

    /**
     * Keyframe fractions are spread over the duration; with 1000 ms the scale switches extremes
     * every 100 ms and the rotation swings every 200 ms.
     */
    public static ObjectAnimator getShaker(View view, long duration) {
        return ObjectAnimator.ofPropertyValuesHolder(view,
                getScaleHolder(View.SCALE_X, 1f),
                getScaleHolder(View.SCALE_Y, 1f),
                getRotateHolder(View.ROTATION, 1f))
                .setDuration(duration);
    }

    /**
     * Uses the same scale keyframes as the shake, with no rotation.
     */
    public static ObjectAnimator getScaler(View view, long duration) {
        return ObjectAnimator.ofPropertyValuesHolder(view,
                getScaleHolder(View.SCALE_X, 1f),
                getScaleHolder(View.SCALE_Y, 1f))
                .setDuration(duration);
    }

    /**
     * targetValue scales each angle; with 1f the view rotates through 0, -6, 6, -6, 6 and back to
     * 0 degrees, so it ends unrotated.
     */
    private static PropertyValuesHolder getRotateHolder(Property<View, Float> property, float targetValue) {
        Keyframe keyframe0 = Keyframe.ofFloat(0f, 0f * targetValue);
        Keyframe keyframe1 = Keyframe.ofFloat(0.2f, -6f * targetValue);
        Keyframe keyframe2 = Keyframe.ofFloat(0.4f, 6f * targetValue);
        Keyframe keyframe3 = Keyframe.ofFloat(0.6f, -6f * targetValue);
        Keyframe keyframe4 = Keyframe.ofFloat(0.8f, 6f * targetValue);
        Keyframe keyframe5 = Keyframe.ofFloat(1f, 0f * targetValue);
        return PropertyValuesHolder.ofKeyframe(property, keyframe0, keyframe1, keyframe2, keyframe3, keyframe4, keyframe5);
    }

    /**
     * Alternates between 1.3 and 0.8 times targetValue every tenth of the run and starts and ends
     * at 1 times it, so with 1f the view finishes at normal size.
     */
    private static PropertyValuesHolder getScaleHolder(Property<View, Float> property, float targetValue) {
        Keyframe keyframe0 = Keyframe.ofFloat(0f, 1f * targetValue);
        Keyframe keyframe1 = Keyframe.ofFloat(0.1f, 1.3f * targetValue);
        Keyframe keyframe2 = Keyframe.ofFloat(0.2f, 0.8f * targetValue);
        Keyframe keyframe3 = Keyframe.ofFloat(0.3f, 1.3f * targetValue);
        Keyframe keyframe4 = Keyframe.ofFloat(0.4f, 0.8f * targetValue);
        Keyframe keyframe5 = Keyframe.ofFloat(0.5f, 1.3f * targetValue);
        Keyframe keyframe6 = Keyframe.ofFloat(0.6f, 0.8f * targetValue);
        Keyframe keyframe7 = Keyframe.ofFloat(0.7f, 1.3f * targetValue);
        Keyframe keyframe8 = Keyframe.ofFloat(0.8f, 0.8f * targetValue);
        Keyframe keyframe9 = Keyframe.ofFloat(0.9f, 1.3f * targetValue);
        Keyframe keyframe10 = Keyframe.ofFloat(1f, 1f * targetValue);
        return PropertyValuesHolder.ofKeyframe(property, keyframe0, keyframe1, keyframe2, keyframe3, keyframe4, keyframe5, keyframe6, keyframe7, keyframe8, keyframe9, keyframe10);
    }

    /**
     * frontView turns from 0 to 90 degrees, then backView from -90 to 0; the set plays them one
     * after the other, so the whole flip takes twice the duration. Both views must be ImageViews,
     * because the final listener casts them.
     */
    public static AnimatorSet getFlip(final View frontView, final View backView, int duration, final Animator.AnimatorListener listener) {
        ObjectAnimator explodeOut = ObjectAnimator.ofFloat(frontView, "rotationY", new float[]{0.0F, 90});
        ObjectAnimator explodeIn = ObjectAnimator.ofFloat(backView, "rotationY", new float[]{-90, 0.0F});
        explodeOut.setDuration(duration);
        explodeIn.setDuration(duration);
        explodeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The caller's onAnimationStart fires when the first half starts, and its
                // onAnimationEnd only after the second half ends.
                if (listener != null)
                    listener.onAnimationStart(animation);
                frontView.setVisibility(View.VISIBLE);
                backView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // At the midpoint the front is edge-on at 90 degrees, so swapping visibility here
                // hides it and reveals the back.
                frontView.setVisibility(View.GONE);
                backView.setVisibility(View.VISIBLE);
            }
        });
        explodeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The drawables are swapped and frontView shown again, so frontView ends up
                // showing the former back image and the next flip goes the other way.
                ImageView front = (ImageView) frontView;
                ImageView back = (ImageView) backView;
                Drawable drawableFront = front.getDrawable();
                Drawable drawableBack = back.getDrawable();
                front.setImageDrawable(drawableBack);
                back.setImageDrawable(drawableFront);
                // These 1 ms animations put rotationY back to 0 on both views, since frontView was
                // left at 90 degrees.
                ObjectAnimator.ofFloat(frontView, "rotationY", 0.0F, 0.0F).setDuration(1).start();
                ObjectAnimator.ofFloat(backView, "rotationY", 0.0F, 0.0F).setDuration(1).start();
                frontView.setVisibility(View.VISIBLE);
                backView.setVisibility(View.GONE);
                if (listener != null)
                    listener.onAnimationEnd(animation);
            }
        });
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(explodeOut).before(explodeIn);
        return animSet;
    }

    public static void setErrorAnimation(View view) {
        // Moves the view left and right through these pixel offsets over 500 ms and ends at 0, so
        // it returns to its place.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "TranslationX", 0, -20, 16, -8, 20, -16, 8, 0);
        animator.setDuration(500);
        animator.start();
    }

}
