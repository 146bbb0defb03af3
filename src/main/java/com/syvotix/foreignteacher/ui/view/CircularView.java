/*
 * Draws a circular progress ring: a filled background circle plus an arc whose sweep is the
 * current percentage of 360 degrees, starting at the top. Colors, starting percentage and stroke
 * width come from styleable attributes read once at construction. setPercentage redraws at once,
 * and setAnimProgress runs a linear ValueAnimator from 0 to the target that feeds setPercentage on
 * every frame.
 */
package com.syvotix.foreignteacher.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.util.UiUtils;

public class CircularView extends View {
    private Context mContext;
    //当前百分比数
    private int mPercentage;
    //弧颜色
    private int mPaintColor;
    //背景颜色
    private int mBgColor;
    //笔画
    private Paint mPaint, mPaintBg;
    //线宽
    private float mStrokeWidth;

    public void setPercentage(int percentage) {
        mPercentage = percentage;
        invalidate();
    }

    public CircularView(Context context) {
        this(context, null);
    }

    public CircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularAttr);
        mPaintColor = typedArray.getColor(R.styleable.CircularAttr_circular_arc_color, 0);
        mBgColor = typedArray.getColor(R.styleable.CircularAttr_circular_bg_color, 0);
        mPercentage = typedArray.getInt(R.styleable.CircularAttr_circular_percent, 0);
        // Stroke width defaults to 2dp converted to pixels.
        mStrokeWidth = typedArray.getDimension(R.styleable.CircularAttr_circular_stroke_width, UiUtils.dip2px(context, 2.0F));
        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mPaintColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);

        mPaintBg = new Paint();
        mPaintBg.setAntiAlias(true);
        mPaintBg.setColor(mBgColor);
        // This paint fills, so the whole circle is painted in mBgColor, while the arc paint only
        // strokes its outline.
        mPaintBg.setStyle(Paint.Style.FILL);
        mPaintBg.setStrokeWidth(mStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting the oval by the stroke width keeps the stroked arc inside the view bounds.
        RectF oval = new RectF(mStrokeWidth, mStrokeWidth, getWidth() - mStrokeWidth, getHeight() - mStrokeWidth);

        //从顶部开始画弧
        canvas.rotate(-90, getWidth() / 2, getHeight() / 2);
        canvas.drawArc(oval, 0, 360, false, mPaintBg);
        // Integer math: 25 percent gives 25*360/100 = 90 degrees; values of 100 or more draw a
        // full ring and negatives sweep counter-clockwise.
        canvas.drawArc(oval, 0, mPercentage * 360 / 100, false, mPaint);
    }

    /**
     * 动画进度显示
     *
     * @param percentage 目标百分比
     * @param duration   动画时长(毫秒)
     */
    public void setAnimProgress(int percentage, long duration) {
        // Negative targets are ignored; the animation always starts at 0 rather than the current
        // percentage, and a new call does not stop an earlier animator.
        if (percentage < 0) return;
        ValueAnimator animator = ValueAnimator.ofInt(0, percentage);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> setPercentage((Integer) animation.getAnimatedValue()));
        animator.start();
    }
}
