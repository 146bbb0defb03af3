/*
 * Connects KyResultAty's score TextView, back ImageView and two DesignBtnView buttons to its
 * layout. The constructor finds each view by id, stores it in the activity's field, and gives the
 * three clickable views debouncing listeners that all forward to the single onViewClicked method,
 * which tells them apart by id. unbind clears the target, the four fields and the three listeners,
 * and can run only once.
 */
package com.syvotix.foreignteacher.index.home.spoken;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.ui.view.DesignBtnView;

public class KyResultAty_ViewBinding implements Unbinder {
  private KyResultAty target;

  private View backView;
  private View redoView;
  private View scanView;

  public KyResultAty_ViewBinding(KyResultAty target) {
    // Uses the decor view as the root, so every id is looked up in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public KyResultAty_ViewBinding(final KyResultAty target, View source) {
    this.target = target;

    View view;
    // Missing views or views of the wrong class fail here at bind time, and the quoted field name
    // appears in the error.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.qjxx_result_fen, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qjxx_result_back, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.qjxx_result_back, "field 'mBackIv'", ImageView.class);
    // Kept so that unbind can detach this listener later.
    backView = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qjxx_result_redo, "field 'mRedoView' and method 'onViewClicked'");
    // The redo and scan ids must inflate to DesignBtnView, or castView fails.
    target.mRedoView = Utils.castView(view, R.id.qjxx_result_redo, "field 'mRedoView'", DesignBtnView.class);
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qjxx_result_scan, "field 'mScanView' and method 'onViewClicked'");
    target.mScanView = Utils.castView(view, R.id.qjxx_result_scan, "field 'mScanView'", DesignBtnView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    KyResultAty target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mBackIv = null;
    target.mRedoView = null;
    target.mScanView = null;

    // Clearing each listener removes the reference from the view back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
