/*
 * Contract that IndexAty gives IndexPresenter; it adds nothing to IView.
 */
package com.syvotix.foreignteacher.index;

import com.syvotix.foreignteacher.base.IView;

public interface IndexView extends IView {

}
