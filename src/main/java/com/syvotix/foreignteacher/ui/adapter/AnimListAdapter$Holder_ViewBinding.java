/*
 * Butter Knife view binding for AnimListAdapter.Holder: the constructor finds the required
 * ImageView in the item view and stores it in the holder, failing if it is missing or of another
 * type. unbind clears the reference and throws IllegalStateException on a second call.
 */
package com.syvotix.foreignteacher.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class AnimListAdapter$Holder_ViewBinding implements Unbinder {
    private AnimListAdapter.Holder target;

    public AnimListAdapter$Holder_ViewBinding(AnimListAdapter.Holder target, View source) {
        this.target = target;
        target.mIvItemQzList = Utils.findRequiredViewAsType(source, R.id.iv_item_qz_list, "field 'mIvItemQzList'", ImageView.class);
    }

    @Override
    public void unbind() {
        AnimListAdapter.Holder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mIvItemQzList = null;
    }
}
