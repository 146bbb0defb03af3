/*
 * Fills GuideAty's four bound view fields by id from a source view, which is the window's decor
 * view by default. Each lookup fails at bind time if the view is missing or has the wrong type.
 * unbind sets the fields back to null.
 */
package com.syvotix.foreignteacher.index;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class GuideAty_ViewBinding implements Unbinder {
  private GuideAty target;

  @UiThread
  public GuideAty_ViewBinding(GuideAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideAty_ViewBinding(GuideAty target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.guide_aty_vp, "field 'mViewPager'", ViewPager.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.guide_aty_btn_start, "field 'mButton'", Button.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.guide_aty_ll_indicator, "field 'mLinearLayout'", LinearLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.guide_aty_iv_indicator_selected, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuideAty target = this.target;
    // The target is cleared on the first unbind, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mButton = null;
    target.mLinearLayout = null;
    target.mImageView = null;
  }
}
