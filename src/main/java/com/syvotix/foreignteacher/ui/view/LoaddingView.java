/*
 * A transparent loading indicator that inflates view_loadding into itself and starts the frame
 * animation of its image as soon as it is constructed. setText changes the caption below it.
 */
package com.syvotix.foreignteacher.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;

/**
 * className：LoaddingView
 * packageName：com.syvotix.foreignteacher.ui.view
 * description：加载视图
 */
public class LoaddingView extends RelativeLayout {

    private TextView mTv;

    public LoaddingView(Context context) {
        this(context, null);
    }

    public LoaddingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoaddingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_loadding, this);

        setBackground(new ColorDrawable(Color.TRANSPARENT));

        ImageView ivContent = (ImageView) findViewById(R.id.view_loadding_iv);
        mTv = (TextView) findViewById(R.id.view_loadding_tv);
        // The cast requires the image's drawable to be an AnimationDrawable. A different drawable
        // throws ClassCastException, and a missing one throws NullPointerException here.
        AnimationDrawable drawable = (AnimationDrawable) ivContent.getDrawable();
        // The isRunning check stops an animation that is already playing from being restarted.
        if (!drawable.isRunning()) {
            drawable.start();
        }
    }

    /**
     * A null text is ignored, so the label keeps its previous value.
     */
    public void setText(String text) {
        if (text == null) {
            return;
        }
        mTv.setText(text);
    }

}
