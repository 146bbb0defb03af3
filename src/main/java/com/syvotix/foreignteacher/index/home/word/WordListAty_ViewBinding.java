/*
 * Binds WordListAty's RecyclerView and hooks the back button to onViewClicked through a debounced
 * listener. unbind clears the field and detaches the listener. It throws if called a second time,
 * because target is null by then.
 */
package com.syvotix.foreignteacher.index.home.word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class WordListAty_ViewBinding implements Unbinder {
  private WordListAty target;

  private View view7f0800cc;

  @UiThread
  public WordListAty_ViewBinding(WordListAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordListAty_ViewBinding(final WordListAty target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if word_list_rv is missing or is not a RecyclerView.
    target.wordListRv = Utils.findRequiredViewAsType(source, R.id.word_list_rv, "field 'wordListRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0800cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Called with no argument because this onViewClicked serves a single button and has no
        // view to switch on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WordListAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordListRv = null;

    view7f0800cc.setOnClickListener(null);
    view7f0800cc = null;
  }
}
