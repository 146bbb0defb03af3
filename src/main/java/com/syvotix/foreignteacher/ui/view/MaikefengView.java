/*
 * A transparent waiting animation inflated from view_maikefeng. Unlike LoaddingView, it does not
 * start by itself: the caller drives it with start and stop. If the image has no
 * AnimationDrawable, the field stays null and both calls do nothing.
 */
package com.syvotix.foreignteacher.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvotix.foreignteacher.R;

/**
 * className：MaikefengView
 * packageName：com.syvotix.foreignteacher.ui.view
 * description：等待动画
 */
public class MaikefengView extends RelativeLayout {

    /**
     * Null when the image's drawable is absent or is not a frame animation.
     */
    private AnimationDrawable mAnimationDrawable;

    public MaikefengView(Context context) {
        this(context, null);
    }

    public MaikefengView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaikefengView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_maikefeng, this);

        setBackground(new ColorDrawable(Color.TRANSPARENT));

        ImageView ivContent = (ImageView) findViewById(R.id.view_loadding_iv);
        Drawable drawable = ivContent.getDrawable();
        // A non-animated drawable is skipped instead of cast, so the view still constructs.
        if (drawable != null && drawable instanceof AnimationDrawable) {
            mAnimationDrawable = (AnimationDrawable) drawable;
        }
    }

    /**
     * Calling it again while the animation is playing is harmless.
     */
    public void start() {
        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
    }

    /**
     * Only stops a running animation, so repeated calls are harmless.
     */
    public void stop() {
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
    }

}
