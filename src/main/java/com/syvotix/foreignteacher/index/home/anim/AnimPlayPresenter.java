/*
 * Adds no members of its own, so the download call that AnimPlayAty makes comes from
 * BasePresenter.
 */
package com.syvotix.foreignteacher.index.home.anim;

import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;

public class AnimPlayPresenter<T extends IView> extends BasePresenter<T> {

    public AnimPlayPresenter(T mView) {
        super(mView);
    }
}
