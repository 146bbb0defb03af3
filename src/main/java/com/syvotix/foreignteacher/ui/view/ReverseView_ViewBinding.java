/*
 * Assigns the four child views of a ReverseView from required lookups by id and clears them on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.syvotix.foreignteacher.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class ReverseView_ViewBinding implements Unbinder {
    private ReverseView target;

    /**
     * Uses the view itself as the source for the lookups.
     */
    public ReverseView_ViewBinding(ReverseView target) {
        this(target, target);
    }

    /**
     * Throws if any of the ids is missing or the view has the wrong type.
     */
    public ReverseView_ViewBinding(ReverseView target, View source) {
        this.target = target;
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackIv'", RatioImageView.class);
        target.mFrontIv = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'mFrontIv'", RatioImageView.class);
        target.mLayoutFront = Utils.findRequiredView(source, R.id.layout_front, "field 'mLayoutFront'");
        target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    }

    @Override
    public void unbind() {
        ReverseView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulls the stored target first, so a repeated unbind reaches the exception.
            this.target = null;
            target.mBackIv = null;
            target.mFrontIv = null;
            target.mLayoutFront = null;
            target.mTvText = null;
        }
    }
}
