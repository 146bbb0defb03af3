/*
 * Holds a token, name, picture and three integers: LoginNum, isVip and IsFillUserInfo. The layout
 * matches Vest_MobileCodeLogin field for field, so a change made here is not carried over to the
 * other two login result types.
 */
package com.syvotix.foreignteacher.bean.token_version;

public class Vest_PhoneRegister {
    private String UserToken;
    private String UserName;
    private String UserPic;
    private int LoginNum;
    private int isVip;
    private int IsFillUserInfo;

    public String getUserToken() {
        return UserToken;
    }

    public void setUserToken(String UserToken) {
        this.UserToken = UserToken;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String UserPic) {
        this.UserPic = UserPic;
    }

    public int getLoginNum() {
        return LoginNum;
    }

    public void setLoginNum(int LoginNum) {
        this.LoginNum = LoginNum;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIsFillUserInfo() {
        return IsFillUserInfo;
    }

    public void setIsFillUserInfo(int isFillUserInfo) {
        // The assignment without this. works because the field IsFillUserInfo and the parameter
        // isFillUserInfo differ in case.
        IsFillUserInfo = isFillUserInfo;
    }
}
