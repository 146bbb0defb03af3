/*
 * Connects KyListAty's annotated fields and click method to views in its layout. The constructor
 * looks up each view by id, stores it in the activity's field, and gives the two clickable views
 * debouncing listeners that forward to onViewClicked. unbind reverses this once by clearing the
 * fields and listeners.
 */
package com.syvotix.foreignteacher.index.home.spoken;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class KyListAty_ViewBinding implements Unbinder {
  private KyListAty target;

  private View kyListBackView;
  private View back2HeadView;

  /**
   * Binds against the window's decor view, so the lookups cover the whole layout set by
   * setContentView.
   */
  public KyListAty_ViewBinding(KyListAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public KyListAty_ViewBinding(final KyListAty target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type fails here at bind time, and the quoted text names the field
    // in the error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.iv_ky_list_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ky_list_back, "field 'mIvKyListBack' and method 'onViewClicked'");
    target.mIvKyListBack = Utils.castView(view, R.id.iv_ky_list_back, "field 'mIvKyListBack'", ImageView.class);
    // This reference is kept only so that unbind can remove the listener.
    kyListBackView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before forwarding the click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRvKyList = Utils.findRequiredViewAsType(source, R.id.rv_ky_list, "field 'mRvKyList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back2head, "field 'mIvBack2Head' and method 'onViewClicked'");
    target.mIvBack2Head = Utils.castView(view, R.id.iv_back2head, "field 'mIvBack2Head'", ImageView.class);
    back2HeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    KyListAty target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvKyListBack = null;
    target.mRvKyList = null;
    target.mIvBack2Head = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    kyListBackView.setOnClickListener(null);
    kyListBackView = null;
    back2HeadView.setOnClickListener(null);
    back2HeadView = null;
  }
}
