/*
 * Binds the four view fields of AnimListAty from a root view and routes clicks on its back and
 * back-to-start buttons to onViewClicked, and unbind reverses this. The single-argument
 * constructor uses the window's decor view as the root, so setContentView must already have run.
 * The two clickable views are kept in fields so that unbind can remove their listeners.
 */
package com.syvotix.foreignteacher.index.home.anim;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class AnimListAty_ViewBinding implements Unbinder {
  private AnimListAty target;

  private View animListBackView;
  private View backToHeadView;

  public AnimListAty_ViewBinding(AnimListAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnimListAty_ViewBinding(final AnimListAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // a different type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.iv_anim_list_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_anim_list_back, "field 'mIvAnimListBack' and method 'onViewClicked'");
    target.mIvAnimListBack = Utils.castView(view, R.id.iv_anim_list_back, "field 'mIvAnimListBack'", ImageView.class);
    animListBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRvAnimList = Utils.findRequiredViewAsType(source, R.id.rv_anim_list, "field 'mRvAnimList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back2head, "field 'mIvBack2Head' and method 'onViewClicked'");
    target.mIvBack2Head = Utils.castView(view, R.id.iv_back2head, "field 'mIvBack2Head'", ImageView.class);
    backToHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AnimListAty target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvAnimListBack = null;
    target.mRvAnimList = null;
    target.mIvBack2Head = null;

    animListBackView.setOnClickListener(null);
    animListBackView = null;
    backToHeadView.setOnClickListener(null);
    backToHeadView = null;
  }
}
