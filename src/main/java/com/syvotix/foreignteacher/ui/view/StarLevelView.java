/*
 * A row of five star images separated by four spacer views that shows a level as highlighted
 * stars, with an optional slide-in animation. The constructor inflates the row, reads star size,
 * spacing and starting level from attributes, sets the spacer widths, and paints the level without
 * animation. onLayout saves half the width and the full height in targetArr. The animated setLevel
 * uses these as start offsets, so it only slides properly after a layout pass. setStarSize posts
 * its work so that it reads a measured width.
 */
package com.syvotix.foreignteacher.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvotix.foreignteacher.R;

public class StarLevelView extends LinearLayout {

    public StarLevelView(Context context) {
        this(context, null);
    }

    public StarLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * [0] is half the view width and [1] is the height, both set in onLayout. Both stay 0 until
     * the first layout, so an earlier animated call slides from no offset.
     */
    private int[] targetArr = new int[2];
    private ImageView[] mStarArr;
    private View[] mSpacingArr;

    /**
     * The largest size a star may take. setStarSize lowers it when the row is too narrow, and it
     * never raises it again.
     */
    private float mStarSize;
    private float mSpacing;

    public StarLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_star, this);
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
        mSpacingArr = new View[]{findViewById(R.id.spacing1), findViewById(R.id.spacing2), findViewById(R.id.spacing3), findViewById(R.id.spacing4)};

        // The spacing dimension is cut down to whole pixels.
        setSpacing((int) mSpacing);
        setLevel(level, false);
    }


    public void setStarSize() {
        post(() -> {
            int w = getMeasuredWidth();
            int paddingWidth = getPaddingLeft() + getPaddingRight();
            // Example: width 500, padding 20 and spacing 10 give (500 - 40 - 20) / 5 = 88. If
            // mStarSize is 60, the stars get 60; if it is 100, the stars get 88 and mStarSize
            // becomes 88.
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
            // Each spacer gets the gap as its width and a height of 0, so it only adds horizontal
            // space.
            view.setLayoutParams(new LayoutParams(spacing, 0));
            view.requestLayout();
        }
    }

    /**
     * Sets the level without any animation.
     */
    public void setLevel(int level) {
        setLevel(level, false);
    }

    public void setLevel(int level, boolean anim) {
        for (int i = 0; i < mStarArr.length; i++) {
            ImageView item = mStarArr[i];
            // A level of 0 or less highlights no star, and a level of 5 or more highlights all
            // five.
            if (i < level)
                item.setImageResource(R.drawable.initiation_img_star_hl);
            else
                item.setImageResource(R.drawable.initiation_img_star);

            if (anim) {
                // With width 400, targetArr[0] is 200, so the x start is 100 * (2 - i): star 0
                // starts 200 to the right, star 2 starts in place, and star 4 starts 200 to the
                // left. Every star rises from one view height below.
                TranslateAnimation animation = new TranslateAnimation(
                        (targetArr[0] >> 1) * (2 - i), 0,
                        targetArr[1], 0);
                animation.setFillAfter(true);
                // All stars start together but take 400, 800, 1200, 1600 and 2000 ms, so they land
                // one after another.
                animation.setDuration(2000 / mStarArr.length * (i + 1));//每颗星持续时间
                item.setAnimation(animation);
                item.startAnimation(animation);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        targetArr[0] = getWidth() >> 1;
        targetArr[1] = getHeight();
    }
}
