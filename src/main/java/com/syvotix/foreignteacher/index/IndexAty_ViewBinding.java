/*
 * Fills IndexAty's four annotated view fields by finding their ids in a source view; each view is
 * required and cast to its declared type. The one-argument constructor searches the activity
 * window's decor view. unbind clears the fields and the stored target, and throws if it is called
 * a second time.
 */
package com.syvotix.foreignteacher.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.ui.view.CustomViewPager;
import com.syvotix.foreignteacher.ui.view.TitleView;

public class IndexAty_ViewBinding implements Unbinder {
  private IndexAty target;

  public IndexAty_ViewBinding(IndexAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public IndexAty_ViewBinding(IndexAty target, View source) {
    this.target = target;

    target.mIndexAtyTopBg = Utils.findRequiredViewAsType(source, R.id.index_aty_top_bg, "field 'mIndexAtyTopBg'", ImageView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.main_bottom_switcher_container, "field 'mBottomLayout'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleView'", TitleView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    IndexAty target = this.target;
    // A cleared target means unbind already ran, so a second call fails fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexAtyTopBg = null;
    target.mBottomLayout = null;
    target.mTitleView = null;
    target.mViewPager = null;
  }
}
