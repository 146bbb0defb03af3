package com.syvotix.foreignteacher.bean.token_version;

/**
 * 进入教室 result: Data -1 means Msg is shown instead of opening Url.
 */
public class GetIntoClassroom_New extends AddSignUp_New {

    private String Url;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
