/*
 * Connects a ModifyInfoFragment to its inflated view. ivHead and etName are looked up into the
 * fragment's fields. Five views get a debouncing listener that forwards clicks to onViewClicked:
 * the head image, iv_xx, the head row, the name row and the save button. Those views are held here
 * so unbind can detach their listeners.
 */
package com.syvotix.foreignteacher.index.home.my_info.modify_info;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;

public class ModifyInfoFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a second unbind then throws.
   */
  private ModifyInfoFragment target;

  private View ivHeadView;
  private View ivXxView;
  private View layoutHeadView;
  private View layoutNameView;
  private View tvSaveView;

  public ModifyInfoFragment_ViewBinding(final ModifyInfoFragment target, View source) {
    this.target = target;

    View view;
    // ivHead is both a field and a click source, and the lookup throws if the view has no such id.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etName gets no listener; a click on the name row moves focus to it instead.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_xx, "method 'onViewClicked'");
    ivXxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_head, "method 'onViewClicked'");
    layoutHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_name, "method 'onViewClicked'");
    layoutNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.etName = null;

    // Each listener captures the fragment, so clearing it keeps the old view tree from holding the
    // fragment.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivXxView.setOnClickListener(null);
    ivXxView = null;
    layoutHeadView.setOnClickListener(null);
    layoutHeadView = null;
    layoutNameView.setOnClickListener(null);
    layoutNameView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
