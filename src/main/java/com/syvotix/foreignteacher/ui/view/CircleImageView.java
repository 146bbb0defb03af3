/*
 * Draws a filled circle in a styleable background color, then lets the image view draw its image
 * on top.
 */
package com.syvotix.foreignteacher.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.syvotix.foreignteacher.R;

public class CircleImageView extends AppCompatImageView {
    private int mPaintColor;

    public CircleImageView(Context context) {
        this(context,null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleAttr);
        // Without the attribute the color is 0, fully transparent, so no circle shows.
        mPaintColor = typedArray.getColor(R.styleable.CircleAttr_circle_bg_color,0);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius and centre both come from half the height, so the circle fits a square view; in a
        // view wider than tall it hugs the left edge.
        int radius = getHeight()/2;
        Paint paint = new Paint();
        paint.setAntiAlias(false);
        paint.setColor(mPaintColor);
        canvas.drawCircle(radius,radius,radius,paint);
        // Drawing super last keeps the image above the circle.
        super.onDraw(canvas);
    }
}
