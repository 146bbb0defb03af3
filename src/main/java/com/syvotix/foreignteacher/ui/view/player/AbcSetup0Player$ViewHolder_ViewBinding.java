/*
 * Binds the language TextView and SubtitleView of an AbcSetup0Player.ViewHolder from a root view,
 * and clears both fields again on unbind.
 */
package com.syvotix.foreignteacher.ui.view.player;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.subtitle.srt.SubtitleView;

public class AbcSetup0Player$ViewHolder_ViewBinding implements Unbinder {
  private AbcSetup0Player.ViewHolder target;

  public AbcSetup0Player$ViewHolder_ViewBinding(AbcSetup0Player.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType looks each view up by id and casts it to the given class; the quoted
    // field name goes into its error if the view is missing.
    target.mCnOrEnTv = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'mCnOrEnTv'", TextView.class);
    target.mSubtitleView0 = Utils.findRequiredViewAsType(source, R.id.subtitle_view, "field 'mSubtitleView0'", SubtitleView.class);
  }

  @Override
  public void unbind() {
    AbcSetup0Player.ViewHolder target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCnOrEnTv = null;
    target.mSubtitleView0 = null;
  }
}
