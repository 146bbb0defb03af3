/*
 * A full-width popup that lists share targets in a five-column grid. The constructor inflates the
 * content, fills the grid from a ShareAdapter built with the course flag, and then sets the
 * window's size, focus, animation and background. setListener passes the click listener to that
 * adapter. This works once the constructor has returned, because the constructor always creates
 * the adapter.
 */
package com.syvotix.foreignteacher.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.ui.adapter.ShareAdapter;

public class SharePopupWindow extends PopupWindow {

    private ShareAdapter mAdapter;
    private View mPopView;

    public View getPopView() {
        return mPopView;
    }

    /**
     * Without the flag, the adapter is built with fromCourse false.
     */
    public SharePopupWindow(Context context) {
        this(context, false);
    }

    public SharePopupWindow(Context context, boolean fromCourse) {
        super(context);
        init(context, fromCourse);
        setPopupWindow();
    }

    private void init(Context context, boolean fromCourse) {
        // The layout is inflated without a parent, so the popup's size comes from setPopupWindow
        // and not from the layout root.
        mPopView = LayoutInflater.from(context).inflate(R.layout.share_popup_window, null);
        RecyclerView rvShare = (RecyclerView) mPopView.findViewById(R.id.rv_share);
        // With five columns, share targets wrap into rows of five.
        rvShare.setLayoutManager(new GridLayoutManager(context, 5));
        mAdapter = new ShareAdapter(context, fromCourse);
        rvShare.setAdapter(mAdapter);
    }

    public void setListener(ShareAdapter.ClickShareListener listener) {
        mAdapter.setListener(listener);
    }

    private void setPopupWindow() {
        this.setContentView(mPopView);
        // The width is the full screen width, and the height is only as tall as the grid.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Being focusable and having a background drawable let the popup close on the back key or
        // on a touch outside it.
        this.setBackgroundDrawable(new ColorDrawable(0x00003fff));
    }
}
