/*
 * Shows a full-width, content-height popup built from one layout, whose views are exposed through
 * a ButterKnife-bound ViewHolder. The constructor inflates and binds the views first, then applies
 * the window settings, because setContentView needs the inflated view. The cancel icon closes the
 * popup; callers fill the other views through getViewHolder().
 */
package com.syvotix.foreignteacher.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvotix.foreignteacher.R;

public class CustomPopupWindow extends PopupWindow {

    private View mPopView;
    private ViewHolder mViewHolder;

    public CustomPopupWindow(Context context) {
        super(context);
        init(context);
        setPopupWindow();
    }

    private void init(Context context) {
        // Inflated with no parent, so the view gets its size only when the popup sets it as
        // content.
        mPopView = LayoutInflater.from(context).inflate(R.layout.custom_popup_window, null);
        mViewHolder = new ViewHolder(mPopView);
        mViewHolder.mSleepPopCancelIv.setOnClickListener(v -> dismiss());
    }

    public ViewHolder getViewHolder() {
        return mViewHolder;
    }

    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key events such as back.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The alpha byte is 00, so this background draws fully transparent.
        this.setBackgroundDrawable(new ColorDrawable(0x00003fff));
    }

    /**
     * ButterKnife fills the annotated fields from the given view when the holder is constructed.
     */
    public class ViewHolder {
        @BindView(R.id.sleep_pop_mode_cb)
        public AppCompatCheckBox mSleepPopModeCb;
        @BindView(R.id.sleep_pop_mode_text_tv)
        public TextView mSleepPopModeTextTv;
        @BindView(R.id.sleep_pop_count_tv)
        public TextView mSleepPopCountTv;
        @BindView(R.id.sleep_pop_cancel_iv)
        public ImageView mSleepPopCancelIv;
        @BindView(R.id.sleep_pop_rv)
        public RecyclerView mSleepPopRv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
