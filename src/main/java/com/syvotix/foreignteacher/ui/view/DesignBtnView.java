/*
 * Draws a pill-shaped button whose background is built in code: a solid layer under a
 * white-bordered copy, plus a pressed state that shifts the shape and the label down and to the
 * right. The constructor first reads the layout size from the raw attributes to get the corner
 * radius and the 1dp and 2dp offsets. It then inflates the label, reads the custom colour, text
 * and style attributes, and builds the background. setStyle swaps the colour and rebuilds the
 * background, and setPressed moves the label to match the pressed drawable.
 */
package com.syvotix.foreignteacher.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.util.UiUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DesignBtnView extends FrameLayout {

    public static final int GREY = 0;
    public static final int ORANGE = 1;
    private final Context mContext;
    private FrameLayout mView;
    private TextView mTextView;
    /**
     * Every background rebuild reads this colour.
     */
    private int mColor;//当前背景颜色
    private int mWidthPx;//框的宽 px
    private int mHeightPx;//框的高 px
    private float mWidthDip;//框的宽 dip
    private float mHeightDip;//框的高 dip

    /**
     * Pixel sizes of 2dp and 1dp, used for the stroke width, the drawable insets and the pressed
     * label shift.
     */
    private int m2dp;
    private int m1dp;

    public DesignBtnView(Context context) {
        this(context, null);
    }

    public DesignBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Must run before initView: setStyle and genCheckedDrawable use m1dp, m2dp and mHeightPx,
        // and dip2px needs mContext, which is already set.
        initAttribute(attrs);
        initView(context, attrs);
    }

    public void setText(String str) {
        mTextView.setText(str);
    }

    private void initView(Context context, AttributeSet attrs) {
        mView = (FrameLayout) inflate(context, R.layout.view_design_btn, this);
        mTextView = mView.findViewById(R.id.textView);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DesignBtnAttr);
        // Without btn_color the colour defaults to orange_f88c56; btn_type_orange defaults to
        // true, which selects ORANGE.
        int color = typedArray.getColor(R.styleable.DesignBtnAttr_btn_color, getResources().getColor(R.color.orange_f88c56));
        String textStr = typedArray.getString(R.styleable.DesignBtnAttr_btn_text);
        int bgStyle = typedArray.getBoolean(R.styleable.DesignBtnAttr_btn_type_orange, true) ? ORANGE : GREY;
        typedArray.recycle();

        mTextView.setText(textStr);
        // setStyle sets mColor and a background, but mColor is then replaced by the btn_color
        // value and the background is rebuilt. The first background therefore uses the attribute
        // colour.
        setStyle(bgStyle);

        mColor = color;
        mView.setBackground(genCheckedDrawable());
        this.setClickable(true);
        this.setFocusable(true);
    }

    @IntDef({GREY, ORANGE,})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BgStyle {
    }

    public void setStyle(@BgStyle int bgStyle) {
        // A value other than GREY or ORANGE leaves mColor unchanged, but the background is still
        // rebuilt.
        switch (bgStyle) {
            case GREY://灰色
                mColor = getResources().getColor(R.color.orange_f3cbad);
                break;
            case ORANGE://橙色
                mColor = getResources().getColor(R.color.orange_F78C56);
                break;
        }
        mView.setBackground(genCheckedDrawable());
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            // Shifts the label by the same 1dp right and 2dp down that the pressed drawable is
            // inset, so text and shape move together.
            mTextView.setTranslationX(m1dp);
            mTextView.setTranslationY(m2dp);
        } else {
            mTextView.setTranslationX(0);
            mTextView.setTranslationY(0);
        }
    }

    /**
     * Reads layout_width and layout_height as numbers followed by "dip", e.g. "40.0dip" gives 40,
     * or as a @dimen reference, whose value is converted to dip.
     * Values such as match_parent or wrap_content make Float.valueOf throw NumberFormatException.
     * When attrs is null, both sizes stay 0.
     */
    private void initAttribute(AttributeSet attrs) {/* get width height */
        if (attrs != null) {
            // The loop reads raw attribute strings, not resolved values; only layout_width and
            // layout_height are used.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String attrName = attrs.getAttributeName(i);
                String attrValue = attrs.getAttributeValue(i);
                if (("layout_width".equals(attrName) || "layout_height".equals(attrName)) && attrValue.startsWith("@")) {
                    // A @dimen reference: its value in dip.
                    attrValue = String.valueOf(getResources().getDimension(attrs.getAttributeResourceValue(i, 0)) / getResources().getDisplayMetrics().density);
                }
                if ("layout_width".equals(attrName)) {
                    mWidthDip = Float.valueOf(attrValue.replace("dip", ""));
                } else if ("layout_height".equals(attrName)) {
                    mHeightDip = Float.valueOf(attrValue.replace("dip", ""));
                }
            }
        }
        // Example: 40dip at density 2 gives mHeightPx 80, so the corner radius is 40 and the ends
        // are round. With no height found, the radius is 0 and the corners are square.
        mWidthPx = UiUtils.dip2px(mContext, mWidthDip);
        mHeightPx = UiUtils.dip2px(mContext, mHeightDip);
        m1dp = UiUtils.dip2px(mContext, 1f);
        m2dp = UiUtils.dip2px(mContext, 2f);
    }


    private Drawable genCheckedDrawable() {
        // 正常情况显示的图案
        GradientDrawable drawableOrange = new GradientDrawable();
        drawableOrange.setShape(GradientDrawable.RECTANGLE);
        drawableOrange.setSize(getWidth(), getHeight());
        // Half the height in integer pixels; an odd height such as 81 gives 40.
        drawableOrange.setCornerRadius(mHeightPx / 2);
        drawableOrange.setColor(mColor);

        // 白色边框
        GradientDrawable drawableStrokeWhite = new GradientDrawable();
        drawableStrokeWhite.setShape(GradientDrawable.RECTANGLE);
        drawableStrokeWhite.setSize(getWidth(), getHeight());
        drawableStrokeWhite.setCornerRadius(mHeightPx / 2);
        // The stroke is 2dp wide and sits on a fill of the same colour as the base.
        drawableStrokeWhite.setStroke(m2dp, Color.WHITE);
        drawableStrokeWhite.setColor(mColor);

        /** 白色边框图案的右边、下边分别缩进1dp、2dp，
         *  露出底层的纯色图案
         */
        InsetDrawable insetDrawableLongOrangeRect = new InsetDrawable(drawableStrokeWhite, 0, 0, m1dp, m2dp);

        LayerDrawable ld = new LayerDrawable(new Drawable[]{drawableOrange, insetDrawableLongOrangeRect});

        // 按下后背景
        GradientDrawable drawableWhiteStroke = new GradientDrawable();
        drawableWhiteStroke.setShape(GradientDrawable.RECTANGLE);
        drawableWhiteStroke.setCornerRadius(mHeightPx / 2);
        drawableWhiteStroke.setStroke(m2dp, Color.WHITE);
        drawableWhiteStroke.setColor(mColor);

        /** 按下时图案的左边、上边分别缩进1dp、2dp，
         *  相当于向右下移动
         */
        InsetDrawable insetDrawableLongWhiteRect = new InsetDrawable(drawableWhiteStroke, m1dp, m2dp, 0, 0);

        StateListDrawable stateDrawable = new StateListDrawable();
        // StateListDrawable picks the first matching state, so pressed must be added before the
        // empty set, which matches every state.
        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, insetDrawableLongWhiteRect);
        stateDrawable.addState(new int[]{}, ld);
        return stateDrawable;
    }
}
