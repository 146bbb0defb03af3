/*
 * Class list shaped as a list of groups, each holding a list of DataBean entries. The top-level
 * list is reachable both as a public field and through its getter and setter. None of these types
 * are Parcelable, so they cannot be put into a Bundle directly.
 */
package com.syvotix.foreignteacher.bean;

import java.util.List;

/**
 * 公开课列表
 */
public class OpenCSListBean {

    public List<OpenClassListBean> OpenClassList;

    public List<OpenClassListBean> getOpenClassList() {
        return OpenClassList;
    }

    public void setOpenClassList(List<OpenClassListBean> OpenClassList) {
        this.OpenClassList = OpenClassList;
    }

    public static class OpenClassListBean {
        public List<DataBean> Data;

        public static class DataBean {
            public int OpenClassid;
            public String Subtitle;
            public String Synopsis;
            public String PathImg;
            public String DateTime;
            public String CurrentPrice;
            public String OriginalPrice;
            /**
             * Status is a plain int and is not interpreted anywhere in this class.
             */
            public int Status;
        }
    }
}
