/*
 * Holds the result of a mobile-code login: a user token, name and picture, plus integer LoginNum,
 * isVip and IsFillUserInfo values. It has the same six fields as Vest_PhoneRegister and
 * Vest_VerificationCodeLogin, but shares no type with them.
 */
package com.syvotix.foreignteacher.bean.token_version;

public class Vest_MobileCodeLogin {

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
        // No this. is needed here. Java names are case-sensitive, so the parameter isFillUserInfo
        // does not hide the field IsFillUserInfo.
        IsFillUserInfo = isFillUserInfo;
    }
}
