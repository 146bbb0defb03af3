package com.syvotix.foreignteacher.bean.public_class;

import com.syvotix.foreignteacher.bean.token_version.GetIntoClassroom_New;

/**
 * 进入教室 (old-style reply): data.Data -1 means data.Msg is shown instead of opening data.Url.
 */
public class GetIntoClassroom {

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

    public static class DataBean extends GetIntoClassroom_New {
    }
}
