/*
 * Fills the list cell holder's four fields from the cell view: a text view, an image view, the
 * layout_real container, and the local image view. WordListAty.RvAdapter switches visibility
 * between layoutReal and ivLocalImg. unbind clears all four fields and marks the binding as used,
 * so a second unbind throws.
 */
package com.syvotix.foreignteacher.index.home.word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class WordListAty$RvHolder_ViewBinding implements Unbinder {
  private WordListAty.RvHolder target;

  @UiThread
  public WordListAty$RvHolder_ViewBinding(WordListAty.RvHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // Bound as a plain View because the adapter only changes its visibility.
    target.layoutReal = Utils.findRequiredView(source, R.id.layout_real, "field 'layoutReal'");
    target.ivLocalImg = Utils.findRequiredViewAsType(source, R.id.iv_local_img, "field 'ivLocalImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordListAty.RvHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.iv = null;
    target.layoutReal = null;
    target.ivLocalImg = null;
  }
}
