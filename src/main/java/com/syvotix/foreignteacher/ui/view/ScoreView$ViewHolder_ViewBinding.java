/*
 * Holds the view binding for ScoreView's inner holder. The constructor finds the score image in
 * the given root and stores it in the holder; unbind clears that field once and forgets the
 * holder.
 */
package com.syvotix.foreignteacher.ui.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class ScoreView$ViewHolder_ViewBinding implements Unbinder {
  private ScoreView.ViewHolder target;

  public ScoreView$ViewHolder_ViewBinding(ScoreView.ViewHolder target, View source) {
    this.target = target;

    // A required lookup fails with an exception if the id is missing or is not an ImageView.
    target.mIvScore = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'mIvScore'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScoreView.ViewHolder target = this.target;
    // Because target is nulled below, a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvScore = null;
  }
}
