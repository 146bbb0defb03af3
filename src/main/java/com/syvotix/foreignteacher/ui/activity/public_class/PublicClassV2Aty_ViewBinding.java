/*
 * Connects PublicClassV2Aty's back icon and pager fields to views under a source view, and routes
 * back-icon clicks through a debouncing listener to onViewClicked. The one-argument constructor
 * searches the activity window's decor view. unbind sets both fields to null and removes the
 * listener, and throws IllegalStateException if it is called a second time.
 */
package com.syvotix.foreignteacher.ui.activity.public_class;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class PublicClassV2Aty_ViewBinding implements Unbinder {
    private PublicClassV2Aty target;

    private View backIvView;

    public PublicClassV2Aty_ViewBinding(PublicClassV2Aty target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The back icon is looked up as a plain View, which both receives the listener and is cast to
     * ImageView for mBackIv.
     */
    public PublicClassV2Aty_ViewBinding(final PublicClassV2Aty target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
        target.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
        backIvView = view;
        // The click view is dropped because onViewClicked takes no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PublicClassV2Aty target = this.target;
        // The target is null only after an earlier unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackIv = null;
        target.mViewPager = null;

        // Clearing the listener lets the activity be released, since the anonymous listener holds
        // a reference to it.
        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
