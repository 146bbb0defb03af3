/*
 * Binds the fragment's image view and its two text views (ivImg, tvEn, tvCn) from the given root
 * view into the fragment's fields, and sets them back to null in unbind. unbind may run only once;
 * a second call finds target null and throws.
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

public class WordFragment_ViewBinding implements Unbinder {
  private WordFragment target;

  @UiThread
  public WordFragment_ViewBinding(WordFragment target, View source) {
    this.target = target;

    // If any of the three ids is missing from source, this throws, so the fragment's layout must
    // contain all of them.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvEn = Utils.findRequiredViewAsType(source, R.id.tv_en, "field 'tvEn'", TextView.class);
    target.tvCn = Utils.findRequiredViewAsType(source, R.id.tv_cn, "field 'tvCn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvEn = null;
    target.tvCn = null;
  }
}
