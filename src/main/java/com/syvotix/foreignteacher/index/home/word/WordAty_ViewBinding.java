/*
 * Connects WordAty to its layout. The constructor looks up the pager, the playing-indicator image
 * and the wave view and stores them in the activity's fields. It then puts a debounced click
 * listener on the back, middle, left and right buttons, each forwarding to onViewClicked. The four
 * button views are kept in fields so that unbind can detach their listeners. unbind may run only
 * once; a second call throws because target has already been cleared.
 */
package com.syvotix.foreignteacher.index.home.word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.ui.view.CustomViewPager;
import com.syvotix.foreignteacher.ui.view.WaveView;

public class WordAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private WordAty target;

  private View view7f0800cc;

  private View view7f0800e5;

  private View view7f0800e3;

  private View view7f0800ea;

  @UiThread
  public WordAty_ViewBinding(WordAty target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordAty_ViewBinding(final WordAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout mismatch fails here at bind time instead of surfacing later as a null.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomViewPager.class);
    target.mIvPlaying = Utils.findRequiredViewAsType(source, R.id.iv_middle_play, "field 'mIvPlaying'", ImageView.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", WaveView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0800cc = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_middle, "method 'onViewClicked'");
    view7f0800e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view7f0800e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    view7f0800ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WordAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.mIvPlaying = null;
    target.mWaveView = null;

    // Listeners are removed before the references are dropped, so the buttons no longer hold the
    // activity through these anonymous listeners.
    view7f0800cc.setOnClickListener(null);
    view7f0800cc = null;
    view7f0800e5.setOnClickListener(null);
    view7f0800e5 = null;
    view7f0800e3.setOnClickListener(null);
    view7f0800e3 = null;
    view7f0800ea.setOnClickListener(null);
    view7f0800ea = null;
  }
}
