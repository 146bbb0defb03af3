/*
 * View contract for the category list, whose only action is going back.
 */
package com.syvotix.foreignteacher.index.home.word;

import com.syvotix.foreignteacher.base.IView;

public interface WordListView extends IView {
	void onClickBack();
}
