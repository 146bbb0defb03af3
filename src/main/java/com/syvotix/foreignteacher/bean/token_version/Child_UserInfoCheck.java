package com.syvotix.foreignteacher.bean.token_version;

/**
 * 用户状态检查: UserStatus 0, 1 and 2 open the home screen. isVip is an int, as in the login
 * holders.
 */
public class Child_UserInfoCheck {

    private int UserStatus;
    private int isVip;

    public int getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(int UserStatus) {
        this.UserStatus = UserStatus;
    }

    public int getIsvip() {
        return isVip;
    }

    public void setIsvip(int isVip) {
        this.isVip = isVip;
    }
}
