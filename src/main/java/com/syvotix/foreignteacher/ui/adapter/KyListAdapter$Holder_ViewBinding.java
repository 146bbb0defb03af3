/*
 * Butter Knife view binding for KyListAdapter.Holder: the constructor finds the required ImageView
 * in the item view and stores it in the holder, failing if it is missing or of another type.
 * unbind clears the reference and throws IllegalStateException on a second call.
 */
package com.syvotix.foreignteacher.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class KyListAdapter$Holder_ViewBinding implements Unbinder {
    private KyListAdapter.Holder target;

    public KyListAdapter$Holder_ViewBinding(KyListAdapter.Holder target, View source) {
        this.target = target;
        target.mIvItemQzList = Utils.findRequiredViewAsType(source, R.id.iv_item_qz_list, "field 'mIvItemQzList'", ImageView.class);
    }

    @Override
    public void unbind() {
        KyListAdapter.Holder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mIvItemQzList = null;
    }
}
