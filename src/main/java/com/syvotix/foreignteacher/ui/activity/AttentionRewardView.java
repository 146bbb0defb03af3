/*
 * View contract for AttentionRewardActivity; it declares nothing beyond IView.
 */
package com.syvotix.foreignteacher.ui.activity;

import com.syvotix.foreignteacher.base.IView;

public interface AttentionRewardView extends IView {
}
