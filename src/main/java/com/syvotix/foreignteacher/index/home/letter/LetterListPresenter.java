/*
 * Presenter for the alphabet list; it adds nothing to BasePresenter beyond passing on the view.
 */
package com.syvotix.foreignteacher.index.home.letter;

import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;

public class LetterListPresenter<T extends IView> extends BasePresenter<T> {
    public LetterListPresenter(T view) {
        super(view);
    }
}
