/*
 * Holds one decoded reply of the older API; Gson fills the fields, and they are only read back
 * through the getters.
 */
package com.syvotix.foreignteacher.bean;

/**
 * 旧版接口返回结果 {code, msg, data}; code 0 means success.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public boolean isOk() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
