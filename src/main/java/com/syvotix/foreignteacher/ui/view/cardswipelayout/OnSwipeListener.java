package com.syvotix.foreignteacher.ui.view.cardswipelayout;

import android.support.v7.widget.RecyclerView;

/**
 * 滑动监听
 */
public interface OnSwipeListener<T>{

    /**
     * T is the data item handed back in onSwiped.
     */
    void onStart(RecyclerView.ViewHolder viewHolder, int position);

    /**
     * @param viewHolder holder
     * @param ratio 比率
     * @param direction 方向
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /**
     * 被滑走
     * @param viewHolder ViewHolder
     * @param t data
     * @param direction 方向
     */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    /** 所有的滑动结束后，回调 */
    void onSwipedClear();
}
