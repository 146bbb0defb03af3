/*
 * View contract for AnimListAty that adds nothing to IView.
 */
package com.syvotix.foreignteacher.index.home.anim;

import com.syvotix.foreignteacher.base.IView;

public interface AnimListView extends IView {
}
