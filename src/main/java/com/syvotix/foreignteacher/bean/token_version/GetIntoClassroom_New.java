package com.syvotix.foreignteacher.bean.token_version;

/**
 * 进入教室 result: Data -1 means Msg is shown instead of opening Url.
 */
public class GetIntoClassroom_New {

    private int Data;
    private String Msg;
    private String Url;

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

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
