/*
 * Connects the twelve view fields of PublicClassFragmentV2.ViewHolder to views found by id under
 * one root view, and nulls them again on unbind. The constructor performs every lookup at once,
 * and unbind may run only once per binding object.
 */
package com.syvotix.foreignteacher.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.ui.view.RatioImageView;

public class PublicClassFragmentV2$ViewHolder_ViewBinding implements Unbinder {
  private PublicClassFragmentV2.ViewHolder target;

  public PublicClassFragmentV2$ViewHolder_ViewBinding(PublicClassFragmentV2.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in quotes, if the id is absent under source or the view
    // is not of the given class, so a layout mismatch surfaces when the holder is built.
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mImgIv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'mImgIv'", RatioImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTvTeachTarget = Utils.findRequiredViewAsType(source, R.id.tv_teach_target, "field 'mTvTeachTarget'", TextView.class);
    target.mTvTeachTime = Utils.findRequiredViewAsType(source, R.id.tv_teach_time, "field 'mTvTeachTime'", TextView.class);
    target.mTvTeachName = Utils.findRequiredViewAsType(source, R.id.tv_teach_name, "field 'mTvTeachName'", TextView.class);
    target.mTvLsjj = Utils.findRequiredViewAsType(source, R.id.tv_lsjj, "field 'mTvLsjj'", TextView.class);
    target.mTvKcxq = Utils.findRequiredViewAsType(source, R.id.tv_kcxq, "field 'mTvKcxq'", TextView.class);
    target.mTvKcld = Utils.findRequiredViewAsType(source, R.id.tv_kcld, "field 'mTvKcld'", TextView.class);
    target.mIvTextBg = Utils.findRequiredViewAsType(source, R.id.iv_text_bg, "field 'mIvTextBg'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
  }

  @Override
  public void unbind() {
    PublicClassFragmentV2.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the views while the holder itself may
    // still be held.
    target.mTvCount = null;
    target.mImgIv = null;
    target.mTitleTv = null;
    target.mTvTeachTarget = null;
    target.mTvTeachTime = null;
    target.mTvTeachName = null;
    target.mTvLsjj = null;
    target.mTvKcxq = null;
    target.mTvKcld = null;
    target.mIvTextBg = null;
    target.mTvText = null;
    target.mBtnCommit = null;
  }
}
