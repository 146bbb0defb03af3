/*
 * Holds the open-class list response for one type: code, msg, ServerTime and a flat list of
 * DataBean course rows, each with title, teacher name, text, image, time, prices and two int
 * flags. Unlike the detail holders, it has no nested group or teacher lists, and both levels
 * override toString for logging. Values are stored and returned as set, with no checks.
 */
package com.syvotix.foreignteacher.bean.public_class;

import java.util.List;

/**
 * 按类型获取公开课列表
 */
public class GetOpenClassListByType {

    private int code;
    private String msg;
    private int ServerTime;
    /**
     * Returned by reference from getData; null until set.
     */
    private List<DataBean> data;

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

    public int getServerTime() {
        return ServerTime;
    }

    public void setServerTime(int ServerTime) {
        this.ServerTime = ServerTime;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Builds a one-line dump: for code=0, msg="ok", ServerTime=5 and an empty list it gives
        // GetOpenClassListByType{code=0, msg='ok', ServerTime=5, data=[]}; a null msg prints as
        // 'null', and a non-empty list prints each DataBean through its own toString.
        return "GetOpenClassListByType{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", ServerTime=" + ServerTime +
                ", data=" + data +
                '}';
    }

    /**
     * One course row in the flat list; OpenClassid identifies it, and Status and IsSignUp are raw
     * ints not interpreted here.
     */
    public static class DataBean {

        private int OpenClassid;
        private String Title;
        private String TeacherName;
        private String Subtitle;
        private String Synopsis;
        private String PathImg;
        private String DateTime;
        /**
         * Prices are text, so callers must parse them before comparing.
         */
        private String CurrentPrice;
        private String OriginalPrice;
        private int Status;
        private int IsSignUp;

        public int getOpenClassid() {
            return OpenClassid;
        }

        public void setOpenClassid(int OpenClassid) {
            this.OpenClassid = OpenClassid;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String TeacherName) {
            this.TeacherName = TeacherName;
        }

        public String getSubtitle() {
            return Subtitle;
        }

        public void setSubtitle(String Subtitle) {
            this.Subtitle = Subtitle;
        }

        public String getSynopsis() {
            return Synopsis;
        }

        public void setSynopsis(String Synopsis) {
            this.Synopsis = Synopsis;
        }

        public String getPathImg() {
            return PathImg;
        }

        public void setPathImg(String PathImg) {
            this.PathImg = PathImg;
        }

        public String getDateTime() {
            return DateTime;
        }

        public void setDateTime(String DateTime) {
            this.DateTime = DateTime;
        }

        public String getCurrentPrice() {
            return CurrentPrice;
        }

        public void setCurrentPrice(String CurrentPrice) {
            this.CurrentPrice = CurrentPrice;
        }

        public String getOriginalPrice() {
            return OriginalPrice;
        }

        public void setOriginalPrice(String OriginalPrice) {
            this.OriginalPrice = OriginalPrice;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getIsSignUp() {
            return IsSignUp;
        }

        public void setIsSignUp(int IsSignUp) {
            this.IsSignUp = IsSignUp;
        }

        @Override
        public String toString() {
            // Quotes every String field, so a null field shows as 'null' and looks the same as the
            // text null in the output.
            return "DataBean{" +
                    "OpenClassid=" + OpenClassid +
                    ", Title='" + Title + '\'' +
                    ", TeacherName='" + TeacherName + '\'' +
                    ", Subtitle='" + Subtitle + '\'' +
                    ", Synopsis='" + Synopsis + '\'' +
                    ", PathImg='" + PathImg + '\'' +
                    ", DateTime='" + DateTime + '\'' +
                    ", CurrentPrice='" + CurrentPrice + '\'' +
                    ", OriginalPrice='" + OriginalPrice + '\'' +
                    ", Status=" + Status +
                    ", IsSignUp=" + IsSignUp +
                    '}';
        }
    }
}
