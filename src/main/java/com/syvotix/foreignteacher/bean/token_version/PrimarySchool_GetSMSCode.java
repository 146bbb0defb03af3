package com.syvotix.foreignteacher.bean.token_version;

/**
 * 获取短信验证码 result. Code is kept as a String: "0" means the code was sent, otherwise Msg says
 * why not.
 */
public class PrimarySchool_GetSMSCode {

    private String Code;
    private String Msg;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }
}
