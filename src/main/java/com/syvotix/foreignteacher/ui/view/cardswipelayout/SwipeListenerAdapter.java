/*
 * Empty implementations of every swipe callback, so subclasses override only the ones they need.
 */
package com.syvotix.foreignteacher.ui.view.cardswipelayout;

import android.support.v7.widget.RecyclerView;

/**
 * OnSwipeListener的空实现，按需重写。
 */
public class SwipeListenerAdapter implements OnSwipeListener{
    @Override
    public void onStart(RecyclerView.ViewHolder viewHolder, int position){

    }

    @Override
    public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction){

    }

    /**
     * The interface is used as a raw type here, so the swiped item arrives as Object.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, Object data, int direction){

    }

    @Override
    public void onSwipedClear(){

    }
}
