package com.syvotix.foreignteacher.bean.token_version;

/**
 * 重置密码 result; the screen closes when Msg contains "成功".
 */
public class Vest_NewForgetCode {

    private String Msg;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }
}
