/*
 * Connects NewHomeFragment to its layout. The constructor looks up eight views by id, stores the
 * head image and name views in the fragment's fields, and gives each of the eight a debouncing
 * click listener that forwards to onViewClicked. It keeps its own reference to every view so
 * unbind can later detach those listeners and drop all references. The fragment holds one instance
 * from ButterKnife.bind until onDestroyView calls unbind.
 */
package com.syvotix.foreignteacher.index.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private NewHomeFragment target;

  private View ivHeadView;
  private View tvNameView;
  private View ivPublicClassView;
  private View ivItem0View;
  private View ivItem1View;
  private View ivItem2View;
  private View ivItem3View;
  private View ivItem4View;

  /**
   * findRequiredView throws if an id is missing from source; the description string names the
   * field or method that needed it in that error.
   */
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    // castView checks the found view's type, e.g. iv_head must be an ImageView.
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // No fragment field is bound for this view or the item views; they are kept only so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.iv_public_class, "method 'onViewClicked'");
    ivPublicClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_0, "method 'onViewClicked'");
    ivItem0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_1, "method 'onViewClicked'");
    ivItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_2, "method 'onViewClicked'");
    ivItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_3, "method 'onViewClicked'");
    ivItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_4, "method 'onViewClicked'");
    ivItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind sees null and throws.
    this.target = null;

    target.ivHead = null;
    target.tvName = null;

    // Detaching listeners stops the views from keeping the fragment alive through their callbacks.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    ivPublicClassView.setOnClickListener(null);
    ivPublicClassView = null;
    ivItem0View.setOnClickListener(null);
    ivItem0View = null;
    ivItem1View.setOnClickListener(null);
    ivItem1View = null;
    ivItem2View.setOnClickListener(null);
    ivItem2View = null;
    ivItem3View.setOnClickListener(null);
    ivItem3View = null;
    ivItem4View.setOnClickListener(null);
    ivItem4View = null;
  }
}
