/*
 * Binds the five views of CustomPopupWindow.ViewHolder with ButterKnife and clears them again on
 * unbind. The constructor looks up each id in the source view, and unbind nulls the same fields.
 */
package com.syvotix.foreignteacher.ui.view;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class CustomPopupWindow$ViewHolder_ViewBinding implements Unbinder {
    private CustomPopupWindow.ViewHolder target;

    public CustomPopupWindow$ViewHolder_ViewBinding(CustomPopupWindow.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        target.mSleepPopModeCb = Utils.findRequiredViewAsType(source, R.id.sleep_pop_mode_cb, "field 'mSleepPopModeCb'", AppCompatCheckBox.class);
        target.mSleepPopModeTextTv = Utils.findRequiredViewAsType(source, R.id.sleep_pop_mode_text_tv, "field 'mSleepPopModeTextTv'", TextView.class);
        target.mSleepPopCountTv = Utils.findRequiredViewAsType(source, R.id.sleep_pop_count_tv, "field 'mSleepPopCountTv'", TextView.class);
        target.mSleepPopCancelIv = Utils.findRequiredViewAsType(source, R.id.sleep_pop_cancel_iv, "field 'mSleepPopCancelIv'", ImageView.class);
        target.mSleepPopRv = Utils.findRequiredViewAsType(source, R.id.sleep_pop_rv, "field 'mSleepPopRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CustomPopupWindow.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSleepPopModeCb = null;
        target.mSleepPopModeTextTv = null;
        target.mSleepPopCountTv = null;
        target.mSleepPopCancelIv = null;
        target.mSleepPopRv = null;
    }
}
