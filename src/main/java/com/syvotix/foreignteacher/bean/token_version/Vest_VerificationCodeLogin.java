/*
 * Holds a token, user name, picture, LoginNum, isVip and IsFillUserInfo. This is the same field
 * set used by the other two login result holders, though the classes are not related by type.
 */
package com.syvotix.foreignteacher.bean.token_version;

public class Vest_VerificationCodeLogin {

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
        // isVip starts lowercase while its neighbours are capitalized. The getter and setter names
        // still follow the same getX and setX pattern.
        this.isVip = isVip;
    }

    public int getIsFillUserInfo() {
        return IsFillUserInfo;
    }

    public void setIsFillUserInfo(int isFillUserInfo) {
        // The field is assigned directly. The capitalized field name and the lowercase parameter
        // are different identifiers, so nothing is shadowed.
        IsFillUserInfo = isFillUserInfo;
    }
}
