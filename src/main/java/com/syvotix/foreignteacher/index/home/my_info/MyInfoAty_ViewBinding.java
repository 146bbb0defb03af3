/*
 * Connects a MyInfoAty activity to its layout. The constructors look up each required view by id
 * and store six of them in the activity's fields. Eleven views get a debouncing click listener,
 * and each listener forwards the click to the activity's onViewClicked. Those listener-bearing
 * views are also kept in this object's own fields, so unbind can later detach their listeners and
 * drop them along with the activity's view fields. Build one of these per inflated layout, and
 * call unbind on it only once.
 */
package com.syvotix.foreignteacher.index.home.my_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class MyInfoAty_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and uses that null as its already-cleared
   * marker.
   */
  private MyInfoAty target;

  /**
   * These views hold click listeners and are kept only so unbind can detach them. ivHead and
   * tvName are also stored in the activity's fields; the rest are reachable only from here.
   */
  private View ivHeadView;
  private View tvNameView;
  private View ivBackView;
  private View layoutItem0View;
  private View layoutItem1View;
  private View layoutItem2View;
  private View layoutItem3View;
  private View tvExitView;
  private View layoutItemUserAgrmentView;
  private View layoutItemUserSecretsView;
  private View layoutItemFinishView;

  public MyInfoAty_ViewBinding(MyInfoAty target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyInfoAty_ViewBinding(final MyInfoAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the tree, and its error message quotes this
    // description string.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views only get fields and no listener, because the activity reads or updates them
    // but does not react to clicks on them.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // From here on each view carries only a listener. The activity has no field for these views
    // and tells them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_0, "method 'onViewClicked'");
    layoutItem0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_1, "method 'onViewClicked'");
    layoutItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_2, "method 'onViewClicked'");
    layoutItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_3, "method 'onViewClicked'");
    layoutItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_user_agrment, "method 'onViewClicked'");
    layoutItemUserAgrmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_user_secrets, "method 'onViewClicked'");
    layoutItemUserSecretsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_finish, "method 'onViewClicked'");
    layoutItemFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyInfoAty target = this.target;
    // A second call finds target already null and throws, instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the old view tree.
    target.ivHead = null;
    target.tvName = null;
    target.tvTip = null;
    target.tvCache = null;
    target.tvVersion = null;
    target.tvTitle = null;

    // Each anonymous listener captures the activity, so removing it breaks the link from the view
    // back to the activity.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutItem0View.setOnClickListener(null);
    layoutItem0View = null;
    layoutItem1View.setOnClickListener(null);
    layoutItem1View = null;
    layoutItem2View.setOnClickListener(null);
    layoutItem2View = null;
    layoutItem3View.setOnClickListener(null);
    layoutItem3View = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    layoutItemUserAgrmentView.setOnClickListener(null);
    layoutItemUserAgrmentView = null;
    layoutItemUserSecretsView.setOnClickListener(null);
    layoutItemUserSecretsView = null;
    layoutItemFinishView.setOnClickListener(null);
    layoutItemFinishView = null;
  }
}
