/*
 * A title bar inflated from a layout and set up by XML attributes: the title text, whether the
 * left and right icons show, and whether the bottom view shows. The title is kept to one line with
 * an ellipsis at the end. Tapping the left icon finishes the hosting Activity when the context is
 * one. The getters expose the inner views so callers can change them or attach their own
 * listeners.
 */
package com.syvotix.foreignteacher.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;

/**
 * @projectName：foreignteacher
 * @packageName：com.syvotix.foreignteacher.ui.view
 */
public class TitleView extends LinearLayout{

    private TextView mTitleTv;
    private ImageView mLeftView;
    private ImageView mRightView;
    private View mBottomView;


    public TitleView(Context context){
        this(context, null);
    }

    public TitleView(final Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // 关联布局文件
        LayoutInflater.from(context).inflate(R.layout.view_titlebar, this, true);
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.title_bar);
        String conText=typedArray.getString(R.styleable.title_bar_bar_title);
        // Both icons default to hidden and the bottom view to shown. Hidden means INVISIBLE, so
        // these views keep their space in the layout.
        boolean isLeft=typedArray.getBoolean(R.styleable.title_bar_show_left, false);
        boolean isRight=typedArray.getBoolean(R.styleable.title_bar_show_right, false);

        boolean isShowBottom=typedArray.getBoolean(R.styleable.title_bar_show_bottom,true);
        typedArray.recycle();

        mTitleTv=findViewById(R.id.title_bar_text);
        mLeftView=findViewById(R.id.title_bar_left);
        mRightView=findViewById(R.id.title_bar_right);
        mBottomView=findViewById(R.id.title_bottom_view);
        mTitleTv.setText(conText);
        mTitleTv.setSingleLine(true);
        mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
        mLeftView.setVisibility(isLeft ? View.VISIBLE : View.INVISIBLE);
        mRightView.setVisibility(isRight ? View.VISIBLE : View.INVISIBLE);
        mBottomView.setVisibility(isShowBottom ? View.VISIBLE : View.INVISIBLE);
        // Setting another click listener through getLeftView replaces this default finish
        // behaviour.
        mLeftView.setOnClickListener(v -> {
            // With any other kind of context, the tap does nothing.
            if(context instanceof Activity){
                ((Activity)context).finish();
            }
        });
    }

    public TextView getTitleTv(){
        return mTitleTv;
    }

    public ImageView getLeftView(){
        return mLeftView;
    }

    public ImageView getRightView(){
        return mRightView;
    }

    public void setTitle(String name){
        mTitleTv.setText(name);
    }
}
