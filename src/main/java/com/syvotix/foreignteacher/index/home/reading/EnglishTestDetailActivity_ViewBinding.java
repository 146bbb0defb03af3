/*
 * Connects the activity's annotated fields to views found by id under a root view and sends the
 * four button clicks to onViewClicked; unbind undoes all of it. Each clickable view is kept in its
 * own field so its listener can be removed later. A lookup throws if a required view is missing or
 * has the wrong type, and the description string names the field and method for that error.
 */
package com.syvotix.foreignteacher.index.home.reading;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.ui.view.RoundRectImageView;

public class EnglishTestDetailActivity_ViewBinding implements Unbinder {
  private EnglishTestDetailActivity target;

  private View viewKyListBack;
  private View viewBefore;
  private View viewPlay;
  private View viewNext;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set, as
   * onCreate does before binding.
   */
  public EnglishTestDetailActivity_ViewBinding(EnglishTestDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnglishTestDetailActivity_ViewBinding(final EnglishTestDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_ky_list_back, "field 'mIvKyListBack' and method 'onViewClicked'");
    target.mIvKyListBack = Utils.castView(view, R.id.iv_ky_list_back, "field 'mIvKyListBack'", ImageView.class);
    viewKyListBack = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one step, with no saved field.
    target.mIvKyListTitle = Utils.findRequiredViewAsType(source, R.id.iv_ky_list_title, "field 'mIvKyListTitle'", TextView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", RoundRectImageView.class);
    target.mTvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'mTvBeginTime'", TextView.class);
    target.mTvFinfishTime = Utils.findRequiredViewAsType(source, R.id.tv_finfish_time, "field 'mTvFinfishTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_before, "field 'mIvBefore' and method 'onViewClicked'");
    target.mIvBefore = Utils.castView(view, R.id.iv_before, "field 'mIvBefore'", ImageView.class);
    viewBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'onViewClicked'");
    target.mIvNext = Utils.castView(view, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLltWeb = Utils.findRequiredViewAsType(source, R.id.llt_web, "field 'mLltWeb'", LinearLayout.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    EnglishTestDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvKyListBack = null;
    target.mIvKyListTitle = null;
    target.mIvBg = null;
    target.mTvBeginTime = null;
    target.mTvFinfishTime = null;
    target.mIvBefore = null;
    target.mIvPlay = null;
    target.mIvNext = null;
    target.mLltWeb = null;
    target.mSeekbar = null;

    // Removing the listeners from the saved views stops them from holding the activity through the
    // captured target.
    viewKyListBack.setOnClickListener(null);
    viewKyListBack = null;
    viewBefore.setOnClickListener(null);
    viewBefore = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
