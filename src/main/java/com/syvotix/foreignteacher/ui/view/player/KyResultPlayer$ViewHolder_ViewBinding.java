/*
 * Binds the six view fields of a KyResultPlayer.ViewHolder to views found by id under a source
 * view, and clears them again on unbind. The constructor does every lookup at once, and
 * ButterKnife's findRequiredViewAsType throws if an id is missing or the view has the wrong class.
 * Call unbind at most once: a second call finds the target already null and throws.
 */
package com.syvotix.foreignteacher.ui.view.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.ui.view.GenDuSubtitleView0;

public class KyResultPlayer$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null is the marker that the bindings were already cleared.
   */
  private KyResultPlayer.ViewHolder target;

  public KyResultPlayer$ViewHolder_ViewBinding(KyResultPlayer.ViewHolder target, View source) {
    this.target = target;

    // The quoted field description is only used in the exception message when the lookup fails.
    target.mSubtitleView = Utils.findRequiredViewAsType(source, R.id.subtitle_view, "field 'mSubtitleView'", GenDuSubtitleView0.class);
    target.mQjxxQzdhLayout = Utils.findRequiredViewAsType(source, R.id.qjxx_qzdh_layout, "field 'mQjxxQzdhLayout'", LinearLayout.class);
    target.mQjxxRewatchLayout = Utils.findRequiredViewAsType(source, R.id.qjxx_rewatch_layout, "field 'mQjxxRewatchLayout'", LinearLayout.class);
    target.mQjxxPublishLayout = Utils.findRequiredViewAsType(source, R.id.qjxx_publish_layout, "field 'mQjxxPublishLayout'", LinearLayout.class);
    target.mQjxxCompleteLayout = Utils.findRequiredViewAsType(source, R.id.qjxx_complete_layout, "field 'mQjxxCompleteLayout'", RelativeLayout.class);
    target.mStartNewIv = Utils.findRequiredViewAsType(source, R.id.start_new_iv, "field 'mStartNewIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the holder's fields can still
    // be cleared through it.
    KyResultPlayer.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubtitleView = null;
    target.mQjxxQzdhLayout = null;
    target.mQjxxRewatchLayout = null;
    target.mQjxxPublishLayout = null;
    target.mQjxxCompleteLayout = null;
    target.mStartNewIv = null;
  }
}
