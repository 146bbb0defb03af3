package com.syvotix.foreignteacher.bean.token_version;

/**
 * 公开课报名 result: Data is the state code, Msg the text shown.
 */
public class AddSignUp_New {

    private int Data;
    private String Msg;

    public int getData() {
        return Data;
    }

    public void setData(int Data) {
        this.Data = Data;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }
}
