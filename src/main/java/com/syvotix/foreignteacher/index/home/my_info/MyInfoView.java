/*
 * Callbacks a MyInfo screen provides on top of IView's progress and result callbacks: click
 * handlers for each menu entry, and the actions they lead to, such as clearing the cache, logging
 * out and switching the shown fragment.
 */
package com.syvotix.foreignteacher.index.home.my_info;

import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.ui.fragment.BaseFragment;

public interface MyInfoView extends IView {
    void onClickBack();

    void checkUpdate();

    void chooseHead();
    void contact();

    void onClickExit();

    void switchFragment(BaseFragment baseFragment);

    void onClickInfo();

    void onClickVersion();

    void onClickCache();

    void clearCache();

    void logout();

    void onClickAboutUs();

    void onClickContact();

    void onClickUserAgrent();

    void onClickUserSecretst();

    void onClickDestoryAccount();
}
