/*
 * A variant of the five-star row with a second image set placed in parallel with the first, which
 * can reveal a level one star at a time through chained flip animations. The constructor and the
 * size, spacing and plain setLevel methods work as in the single-set row. The listener form of
 * setLevel stops any chain still running, hides both sets, builds one AnimatorSet per position
 * into mAnimList, and has each set start the next when it ends. It reports start and end to the
 * caller's listener.
 */
package com.syvotix.foreignteacher.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.util.AnimUtils;

import java.util.ArrayList;
import java.util.List;

public class StarLevelView2 extends LinearLayout {

    public StarLevelView2(Context context) {
        this(context, null);
    }

    public StarLevelView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int[] targetArr = new int[2];
    private ImageView[] mStarArr;
    /**
     * The second image set, indexed the same as mStarArr; each position's pair is passed to one
     * flip.
     */
    private ImageView[] mStarArrC;
    private View[] mSpacingArr;

    private float mStarSize;
    private float mSpacing;

    public StarLevelView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_star2, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StartViewAttr);
        mStarSize = ta.getDimension(R.styleable.StartViewAttr_star_size, context.getResources().getDimension(R.dimen.star_standar_size));
        mSpacing = ta.getDimension(R.styleable.StartViewAttr_star_spacing, 0);
        int level = ta.getInt(R.styleable.StartViewAttr_star_level, 0);
        ta.recycle();

        mStarArr = new ImageView[]{(ImageView) findViewById(R.id.star1)
                , (ImageView) findViewById(R.id.star2)
                , (ImageView) findViewById(R.id.star3)
                , (ImageView) findViewById(R.id.star4)
                , (ImageView) findViewById(R.id.star5)};
        mStarArrC = new ImageView[]{(ImageView) findViewById(R.id.star1c)
                , (ImageView) findViewById(R.id.star2c)
                , (ImageView) findViewById(R.id.star3c)
                , (ImageView) findViewById(R.id.star4c)
                , (ImageView) findViewById(R.id.star5c)};
        mSpacingArr = new View[]{findViewById(R.id.spacing1), findViewById(R.id.spacing2), findViewById(R.id.spacing3), findViewById(R.id.spacing4)};

        setSpacing((int) mSpacing);
        setLevel(level, false);
    }


    /**
     * Example: width 300, no padding and spacing 5 give (300 - 20) / 5 = 56. This is used unless
     * mStarSize is smaller.
     */
    public void setStarSize() {
        post(() -> {
            int w = getMeasuredWidth();
            int paddingWidth = getPaddingLeft() + getPaddingRight();
            int starRealSize = (int) (w - mSpacing * 4 - paddingWidth) / 5;
            int starStatandaSize = (int) mStarSize;
            if (starRealSize > starStatandaSize)
                for (ImageView imageView : mStarArr) {
                    imageView.setLayoutParams(new LayoutParams(starStatandaSize, starStatandaSize));
                }
            else {
                mStarSize = starRealSize;
                for (ImageView imageView : mStarArr) {
                    imageView.setLayoutParams(new LayoutParams(starRealSize, starRealSize));
                }
            }
        });
    }

    public void setSpacing(int spacing) {
        for (View view : mSpacingArr) {
            view.setLayoutParams(new LayoutParams(spacing, 0));
            view.requestLayout();
        }
    }

    /**
     * This class has no one-argument form, so callers pass the animation flag. The listener form
     * also calls this to set the images before the flips.
     */
    public void setLevel(int level, boolean anim) {
        for (int i = 0; i < mStarArr.length; i++) {
            ImageView item = mStarArr[i];
            if (i < level)
                item.setImageResource(R.drawable.initiation_img_star_hl);
            else
                item.setImageResource(R.drawable.initiation_img_star);

            if (anim) {
                TranslateAnimation animation = new TranslateAnimation(
                        (targetArr[0] >> 1) * (2 - i), 0,
                        targetArr[1], 0);
                animation.setFillAfter(true);
                animation.setDuration(2000 / mStarArr.length * (i + 1));//每颗星持续时间
                item.setAnimation(animation);
                item.startAnimation(animation);
            }
        }
    }

    /**
     * The current flip chain, where entry i flips position i. End listeners read it by index, so
     * it must hold all five sets before the first one starts.
     */
    List<AnimatorSet> mAnimList = new ArrayList<>();

    /**
     * Synchronized on the view, so two callers cannot rebuild mAnimList at the same time.
     */
    public synchronized void setLevel(int level, AnimatorListenerAdapter listener) {
        // The listener's start and end callbacks get a null animator, so it must not use its
        // argument.
        if (listener != null)
            listener.onAnimationStart(null);
        // Stops the previous chain, so its end listeners start nothing from the list rebuilt below.
        for (AnimatorSet animatorSet : mAnimList) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        setLevel(level, false);

        for (int i = 0; i < mStarArr.length; i++) {
            ImageView ivRealStar = mStarArr[i];
            ImageView ivGrayStar = mStarArrC[i];
            ivRealStar.setVisibility(INVISIBLE);
            ivGrayStar.setVisibility(INVISIBLE);
        }
        // The list is cleared only after the old sets are cancelled, so the new entries line up
        // with star positions 0 to 4.
        mAnimList.clear();
        // each flip starts the next one when it ends
        for (int i = 0; i < mStarArrC.length; i++) {
            ImageView ivRealStar = mStarArr[i];
            ImageView ivGrayStar = mStarArrC[i];
            // A fixed copy of the next index for the listener below, since the loop variable keeps
            // changing.
            int nextIndex = i + 1;

            // Positions below the level pass 200 to the flip and the others pass 0. No listener is
            // passed here; chaining is added next.
            AnimatorSet animatorSet = AnimUtils.getFlip(ivGrayStar, ivRealStar, i < level ? 200 : 0, null);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The last set reports the end to the caller. Any earlier set starts the next
                    // one instead, so set 2 starts set 3.
                    if (nextIndex >= mStarArrC.length) {
                        if (listener != null)
                            listener.onAnimationEnd(null);
                    } else
                        mAnimList.get(nextIndex).start();
                }
            });
            mAnimList.add(animatorSet);
        }
        // Only the first set is started here. The others run in order through the end listeners,
        // and the list always holds five entries at this point.
        mAnimList.get(0).start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Stores half the width, which the slide animation halves again.
        targetArr[0] = getWidth() >> 1;
        targetArr[1] = getHeight();
    }
}
