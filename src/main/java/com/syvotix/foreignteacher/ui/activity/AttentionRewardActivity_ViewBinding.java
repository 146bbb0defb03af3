/*
 * Binds the activity's WebView field to the view with id wv, and clears it on unbind. A
 * required-view lookup fails at bind time if the id is missing or the view is not a WebView.
 */
package com.syvotix.foreignteacher.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class AttentionRewardActivity_ViewBinding implements Unbinder {
  private AttentionRewardActivity target;

  public AttentionRewardActivity_ViewBinding(AttentionRewardActivity target) {
    // Uses the window's decor view as the root for the id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AttentionRewardActivity_ViewBinding(AttentionRewardActivity target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    AttentionRewardActivity target = this.target;
    // Clearing target on the first unbind makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
