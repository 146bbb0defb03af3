package com.syvotix.foreignteacher.bean;

/**
 * 发布到时光广场 (old-style reply): code 0 means published, otherwise msg says why not.
 */
public class UploadTimeSquareBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
