/*
 * Holds the single UserToken string of the first-login result, with accessors and a brace-form
 * toString.
 */
package com.syvotix.foreignteacher.bean.token_version;

/**
 * 首次登录返回结果
 */

public class Child_UserRegister {
    private String UserToken;

    public String getUserToken() {
        return UserToken;
    }

    public void setUserToken(String UserToken) {
        this.UserToken = UserToken;
    }

    @Override
    public String toString() {
        return "{" +
                "UserToken='" + UserToken + '\'' +
                '}';
    }
}
