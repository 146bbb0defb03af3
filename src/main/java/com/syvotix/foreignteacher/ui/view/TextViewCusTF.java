/*
 * A text view that draws in a font loaded from the app's assets and can draw an outlined copy of
 * its text underneath. With the outline flag on, a second TextView gets the same layout params,
 * measure specs and bounds, copies this view's text during measure, and is drawn with a
 * stroke-only paint before the normal text is drawn over it. setFont and initBorderText use the
 * border view whenever the flag is set, so the flag and the border view have to be set up together
 * before they run.
 */
package com.syvotix.foreignteacher.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;

public class TextViewCusTF extends AppCompatTextView{

    private boolean mAddSide=false;//是否添加描边
    private TextView borderText=null;
    private int mBorderColor= Color.WHITE;//边缘颜色，默认白色
    private int mBorderSize=12;//边缘宽度

    public TextViewCusTF(Context context){
        super(context, null);
        borderText=new TextView(context);
        setFont(context);
        initBorderText();
    }


    public TextViewCusTF(Context context, AttributeSet attrs){
        super(context, attrs);
        TypedArray array=context.obtainStyledAttributes(attrs, R.styleable.TextViewCusTF);
        mAddSide=array.getBoolean(R.styleable.TextViewCusTF_tf_add_side, false);
        mBorderColor=array.getColor(R.styleable.TextViewCusTF_tf_border_color, mBorderColor);
        // getDimension returns pixels, and the int cast drops the fraction, so 4.5px becomes 4.
        // When the attribute is absent, the default 12 is used as a raw pixel value.
        mBorderSize=((int)array.getDimension(R.styleable.TextViewCusTF_tf_border_size, mBorderSize));
        array.recycle();
        if(mAddSide){
            // The border view reads the same attributes, so it picks up this view's XML text size
            // and styling.
            borderText=new TextView(context, attrs);
        }
        setFont(context);
        initBorderText();
    }

    public TextViewCusTF(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        if(mAddSide){
            borderText=new TextView(context, attrs, defStyleAttr);
        }
        setFont(context);
        initBorderText();
    }

    private void setFont(Context ctx){
        final String font="fonts/zkkl.TTF";
        // The typeface is created from the asset each time a view is built and is shared with the
        // border view so both sets of glyphs line up.
        Typeface mFont=Typeface.createFromAsset(ctx.getAssets(), font);
        setTypeface(mFont);
        if(mAddSide){
            borderText.setTypeface(mFont);
        }
    }

    /**
     * Sets the flag and, when the constructors made none, a plain border view. The stroke paint is
     * applied by initBorderText.
     */
    public void setAddSide(boolean addSide){
        this.mAddSide=addSide;
        if(addSide && borderText==null) borderText=new TextView(getContext());
    }

    public void initBorderText(){
        if(!mAddSide) return;
        TextPaint tp=borderText.getPaint();
        tp.setStrokeWidth(mBorderSize);//设置描边宽度
        tp.setStyle(Paint.Style.STROKE);//对文字只描边
        borderText.setTextColor(mBorderColor);
        // Gravity is copied only here, so a later setGravity on this view does not reach the
        // border view.
        borderText.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params){
        super.setLayoutParams(params);
        if(mAddSide) borderText.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(!mAddSide) return;

        CharSequence myText=borderText.getText();
        // The border view never gets setText directly, so it catches up here. When the text
        // differs, it is copied and a redraw is posted.
        if(myText==null || !myText.equals(getText())){
            borderText.setText(getText());
            postInvalidate();
        }
        // Measuring with the same specs keeps the border text's size and line breaks the same as
        // this view's.
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom){
        super.onLayout(changed, left, top, right, bottom);
        if(!mAddSide) return;
        borderText.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas){
        // Order matters: the stroke goes down first, and the filled text from super.onDraw covers
        // its inner half, so only the outer part of the stroke shows.
        if(mAddSide) borderText.draw(canvas);
        super.onDraw(canvas);
    }
}
