/*
 * Connects the annotated fields of EnglistTestListAty to views in its layout. It also routes
 * clicks on the back image and the back-to-top image to onViewClicked. The constructor finds each
 * view in the given root and fails if an id is missing or has the wrong type. It keeps the two
 * clickable views so unbind can remove their listeners. unbind clears the fields and listeners and
 * may run only once.
 */
package com.syvotix.foreignteacher.index.home.reading;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class EnglistTestListAty_ViewBinding implements Unbinder {
    private EnglistTestListAty target;

    private View view2131296484;
    private View view2131296403;

    public EnglistTestListAty_ViewBinding(EnglistTestListAty target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public EnglistTestListAty_ViewBinding(final EnglistTestListAty target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.iv_ky_list_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_ky_list_back, "field 'mIvKyListBack' and method 'onViewClicked'");
        target.mIvKyListBack = Utils.castView(view, R.id.iv_ky_list_back, "field 'mIvKyListBack'", ImageView.class);
        view2131296484 = view;
        // The debouncing listener drops a second click that arrives in quick succession, so a
        // double tap fires onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvKyList = Utils.findRequiredViewAsType(source, R.id.rv_ky_list, "field 'mRvKyList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back2head, "field 'mIvBack2Head' and method 'onViewClicked'");
        target.mIvBack2Head = Utils.castView(view, R.id.iv_back2head, "field 'mIvBack2Head'", ImageView.class);
        view2131296403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EnglistTestListAty target = this.target;
        // target is set to null below, so a second call to unbind always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvKyListBack = null;
        target.mRvKyList = null;
        target.mIvBack2Head = null;

        // Removing the listeners releases the anonymous classes that hold the activity.
        view2131296484.setOnClickListener(null);
        view2131296484 = null;
        view2131296403.setOnClickListener(null);
        view2131296403 = null;
    }
}
