/*
 * Click actions the home view must offer, one per entry screen, on top of IView.
 */
package com.syvotix.foreignteacher.index.home;

import com.syvotix.foreignteacher.base.IView;

public interface NewHomeView extends IView {
    void onClickLetter();

    void onClickWord();

    void onClickAnim();

    void onClickSpoken();

    void onClickReading();

    void onClickPublicClass();

    void onClickHead();
}
