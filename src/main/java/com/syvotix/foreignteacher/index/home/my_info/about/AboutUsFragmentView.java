/*
 * Callbacks for the about-us page: the iv_xx click and the page close.
 */
package com.syvotix.foreignteacher.index.home.my_info.about;

public interface AboutUsFragmentView{

    void onClickXX();

    void closePage();
}
