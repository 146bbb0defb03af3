/*
 * Wires the iv_xx view of an AboutUsFragment to its onViewClicked through a debouncing listener;
 * unbind detaches that listener again.
 */
package com.syvotix.foreignteacher.index.home.my_info.about;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  private View ivXxView;

  /**
   * source is the fragment's inflated view, and the lookup throws if it has no iv_xx.
   */
  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_xx, "method 'onViewClicked'");
    ivXxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AboutUsFragment target = this.target;
    // Because target is nulled here, a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivXxView.setOnClickListener(null);
    ivXxView = null;
  }
}
