/*
 * Butter Knife view binding for CardAdapter.ViewHolder: the constructor finds the required image
 * and text views in the item view and assigns them to the holder, failing if either is missing or
 * of the wrong type. unbind nulls both fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.syvotix.foreignteacher.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class CardAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CardAdapter.ViewHolder target;

    public CardAdapter$ViewHolder_ViewBinding(CardAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    }

    @Override
    public void unbind() {
        CardAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mIvImg = null;
        target.mTvText = null;
    }
}
