/*
 * Callbacks for the profile edit page, each click handler (close, head, save) paired with the
 * action it triggers.
 */
package com.syvotix.foreignteacher.index.home.my_info.modify_info;

public interface ModifyInfoView {

    void onClickXX();

    void closePage();

    void onClickHead();

    void chooseHead();

    void setHead(Object res);

    String getUserName();

    void onClickSave();

    void save();

}
