/*
 * Holds only a Code and a Msg string. It is marked @Deprecated, so any use of it triggers a
 * compiler warning.
 */
package com.syvotix.foreignteacher.bean.token_version;

@Deprecated
public class PrimarySchool_Step4_BookClass {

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
