package com.syvotix.foreignteacher.bean.public_class;

import com.syvotix.foreignteacher.bean.token_version.AddSignUp_New;

/**
 * 公开课报名 (old-style reply): code is the reply's own code, data.Data the sign-up state and
 * data.Msg the text shown.
 */
public class AddSignUp {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends AddSignUp_New {
    }
}
