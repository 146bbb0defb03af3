/*
 * A RecyclerView whose touch interception depends only on a flag set from outside, and which keeps
 * the last Canvas it drew with so callers can get it.
 */
package com.syvotix.foreignteacher.ui.view.cardswipelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 手动授权touch事件拦截
 */
public class CardRv extends RecyclerView{

    private Canvas canvas;
    private boolean manualTouch;

    public CardRv(Context context){
        super(context);
    }

    public CardRv(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public CardRv(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas c){
        // getCanvas returns null until the first draw.
        this.canvas=c;
        super.onDraw(c);
    }

    public Canvas getCanvas(){
        return canvas;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e){
        // RecyclerView's own interception logic is skipped entirely: true takes every gesture away
        // from the children, and false always lets them handle it first.
        return manualTouch;
    }

    /**
     * @param manualTouch true时拦截touch事件
     */
    public void setManualTouch(boolean manualTouch){
        this.manualTouch=manualTouch;
    }
}
