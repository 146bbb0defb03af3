/*
 * Connects PublicClassDetailsAty's bound fields to views found under a source view, and sends
 * design-button clicks to onViewClicked through a debouncing listener. The one-argument
 * constructor uses the activity window's decor view as the source. unbind sets every bound field
 * to null and removes the click listener. It works once: a second call throws
 * IllegalStateException.
 */
package com.syvotix.foreignteacher.ui.activity.public_class;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.ui.view.DesignBtnView;
import com.syvotix.foreignteacher.ui.view.RatioImageView;
import com.syvotix.foreignteacher.ui.view.TitleView;

public class PublicClassDetailsAty_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. A null value here marks the bindings as already cleared.
     */
    private PublicClassDetailsAty target;

    /**
     * The design button is kept separately so that unbind can remove its click listener after the
     * activity field has been set to null.
     */
    private View designBtvView;

    public PublicClassDetailsAty_ViewBinding(PublicClassDetailsAty target) {
        // The decor view covers the whole window, so every id in the activity's content layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public PublicClassDetailsAty_ViewBinding(final PublicClassDetailsAty target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception that names the field if the id is missing or the
        // view has another type. The activity's setContentView must therefore run before binding.
        target.mAtyPublicClassDetailsTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mAtyPublicClassDetailsTitleTv'", TitleView.class);
        target.mImgIv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'mImgIv'", RatioImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.public_class_det_teac_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mClassDescTv = Utils.findRequiredViewAsType(source, R.id.class_desc_tv, "field 'mClassDescTv'", TextView.class);
        target.mClassLightTv = Utils.findRequiredViewAsType(source, R.id.class_light_tv, "field 'mClassLightTv'", TextView.class);
        target.mApplicableCrowdTv = Utils.findRequiredViewAsType(source, R.id.applicable_crowd_tv, "field 'mApplicableCrowdTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
        target.mTimeDescTv = Utils.findRequiredViewAsType(source, R.id.time_desc_tv, "field 'mTimeDescTv'", TextView.class);
        // The design button is looked up as a plain View first, so the same object can both
        // receive the listener and be cast into mDesignBtv.
        view = Utils.findRequiredView(source, R.id.design_btv, "field 'mDesignBtv' and method 'onViewClicked'");
        target.mDesignBtv = Utils.castView(view, R.id.design_btv, "field 'mDesignBtv'", DesignBtnView.class);
        designBtvView = view;
        // The debouncing listener passes the clicked view on, which lets onViewClicked switch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mImgFl = Utils.findRequiredViewAsType(source, R.id.img_fl, "field 'mImgFl'", FrameLayout.class);
        target.mLsjjLl = Utils.findRequiredViewAsType(source, R.id.lsjj_ll, "field 'mLsjjLl'", LinearLayout.class);
        target.mKcjjLl = Utils.findRequiredViewAsType(source, R.id.kcjj_ll, "field 'mKcjjLl'", LinearLayout.class);
        target.mKcldLl = Utils.findRequiredViewAsType(source, R.id.kcld_ll, "field 'mKcldLl'", LinearLayout.class);
        target.mSyrqLl = Utils.findRequiredViewAsType(source, R.id.syrq_ll, "field 'mSyrqLl'", LinearLayout.class);
        target.mZbsjLl = Utils.findRequiredViewAsType(source, R.id.zbsj_ll, "field 'mZbsjLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PublicClassDetailsAty target = this.target;
        // Reading target into a local first lets this check run before the field is cleared on the
        // next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAtyPublicClassDetailsTitleTv = null;
        target.mImgIv = null;
        target.mRecyclerView = null;
        target.mClassDescTv = null;
        target.mClassLightTv = null;
        target.mApplicableCrowdTv = null;
        target.mTimeTv = null;
        target.mTimeDescTv = null;
        target.mDesignBtv = null;
        target.mImgFl = null;
        target.mLsjjLl = null;
        target.mKcjjLl = null;
        target.mKcldLl = null;
        target.mSyrqLl = null;
        target.mZbsjLl = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        designBtvView.setOnClickListener(null);
        designBtvView = null;
    }
}
