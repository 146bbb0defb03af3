package com.syvotix.foreignteacher.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose height follows its width: the width ratio is width / height (e.g. 2 gives a
 * height of half the width). A ratio of 0 or less leaves the measured size as it is.
 */
public class RatioImageView extends AppCompatImageView {

    private float mWidthRatio = -1;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWidthRatio(float widthRatio) {
        mWidthRatio = widthRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mWidthRatio <= 0) return;
        int width = getMeasuredWidth();
        setMeasuredDimension(width, (int) (width / mWidthRatio));
    }
}
