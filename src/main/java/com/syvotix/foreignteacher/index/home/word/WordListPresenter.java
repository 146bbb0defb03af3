/*
 * Presenter for the category list; it adds nothing to BasePresenter, since the list is built in.
 */
package com.syvotix.foreignteacher.index.home.word;

import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;

public class WordListPresenter<T extends IView> extends BasePresenter<T> {
    public WordListPresenter(T mView) {
        super(mView);
    }
}
