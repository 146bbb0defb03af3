/*
 * Generic response envelope pairing a typed Body with an int ErrorCode and a Msg string; T is
 * chosen per use, so one class wraps each token-version result.
 */
package com.syvotix.foreignteacher.bean.token_version;

/**
 * Token版本返回结果--Body
 */

public class BaseBean<T> {
    private T Body;
    private int ErrorCode;
    private String Msg;

    public T getBody() {
        return Body;
    }

    public void setBody(T Body) {
        this.Body = Body;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    @Override
    public String toString() {
        // Body is printed through its own toString, so a Body class without an override shows only
        // its class name and hash.
        return "{" +
                "Body=" + Body +
                ", ErrorCode=" + ErrorCode +
                ", Msg='" + Msg + '\'' +
                '}';
    }
}
