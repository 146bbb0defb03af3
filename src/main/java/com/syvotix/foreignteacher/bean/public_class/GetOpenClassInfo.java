/*
 * Holds the open-class detail response as a tree of plain mutable holders: the top object carries
 * code, msg, ServerTime and one DataBeanX, which holds a list of OpenClassListBean groups, each
 * holding a list of DataBean courses, each with a list of TeacherListBean entries. Nothing is
 * computed or checked; every getter returns the stored reference and every setter replaces it.
 * Unset int fields read as 0 and unset object or list fields as null, so a caller walking down to
 * a teacher must test each of the four levels.
 */
package com.syvotix.foreignteacher.bean.public_class;

import java.util.List;

/**
 * 获取公开课信息
 */
public class GetOpenClassInfo {

    /**
     * Status value of the response; its codes are not defined here, and 0 is also what an unset
     * field reads as.
     */
    private int code;
    private String msg;
    private DataBeanX data;
    /**
     * Stored as an int, so a value outside the int range cannot be held; it reads as 0 when unset.
     */
    private int ServerTime;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public int getServerTime() {
        return ServerTime;
    }

    public void setServerTime(int ServerTime) {
        this.ServerTime = ServerTime;
    }

    /**
     * Single wrapper around the group list; getOpenClassList returns the live list, so changes
     * made through it show in this object.
     */
    public static class DataBeanX {
        private List<OpenClassListBean> OpenClassList;

        public List<OpenClassListBean> getOpenClassList() {
            return OpenClassList;
        }

        public void setOpenClassList(List<OpenClassListBean> OpenClassList) {
            this.OpenClassList = OpenClassList;
        }

        /**
         * One group of courses; no grouping key is carried in this class.
         */
        public static class OpenClassListBean {
            /**
             * Null until set; an empty list and a missing list are different states for a caller
             * that iterates it.
             */
            private List<DataBean> Data;

            public List<DataBean> getData() {
                return Data;
            }

            public void setData(List<DataBean> Data) {
                this.Data = Data;
            }

            /**
             * One course entry with display text, prices, time text, status flags and its own
             * teacher list.
             */
            public static class DataBean {

                private int OpenClassid;
                private String FullName;
                private String Subtitle;
                private String Synopsis;
                private String PathImg;
                private String ApplyCrowd;
                private String Highlights;
                private String DateTime;
                /**
                 * Both prices are kept as text, so any comparison or arithmetic needs the caller
                 * to parse them and handle a null or non-numeric value.
                 */
                private String CurrentPrice;
                private String OriginalPrice;
                /**
                 * Status and IsSignUp are raw ints whose codes are not interpreted in this class.
                 */
                private int Status;
                private int IsSignUp;
                /**
                 * Course-level TeachSynopsis and TeachImg are independent of the TeachSynopsis
                 * held by each TeacherListBean; setting one does not change the other.
                 */
                private String TeachSynopsis;
                private String TeachImg;
                /**
                 * May be null or empty; entries keep the order in which the list was set.
                 */
                private List<TeacherListBean> TeacherList;

                public int getOpenClassid() {
                    return OpenClassid;
                }

                public void setOpenClassid(int OpenClassid) {
                    this.OpenClassid = OpenClassid;
                }

                public String getFullName() {
                    return FullName;
                }

                public void setFullName(String FullName) {
                    this.FullName = FullName;
                }

                public String getTeachSynopsis() {
                    return TeachSynopsis;
                }

                public void setTeachSynopsis(String TeachSynopsis) {
                    this.TeachSynopsis = TeachSynopsis;
                }

                public String getTeachImg() {
                    return TeachImg;
                }

                public void setTeachImg(String TeachImg) {
                    this.TeachImg = TeachImg;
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

                public String getApplyCrowd() {
                    return ApplyCrowd;
                }

                public void setApplyCrowd(String ApplyCrowd) {
                    this.ApplyCrowd = ApplyCrowd;
                }

                public String getHighlights() {
                    return Highlights;
                }

                public void setHighlights(String Highlights) {
                    this.Highlights = Highlights;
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

                public List<TeacherListBean> getTeacherList() {
                    return TeacherList;
                }

                public void setTeacherList(List<TeacherListBean> TeacherList) {
                    this.TeacherList = TeacherList;
                }

                /**
                 * One teacher row with name, synopsis text and image string, any of which may be
                 * null.
                 */
                public static class TeacherListBean {

                    private String TeacherName;
                    private String TeachSynopsis;
                    private String TeacherImg;

                    public String getTeacherName() {
                        return TeacherName;
                    }

                    public void setTeacherName(String TeacherName) {
                        this.TeacherName = TeacherName;
                    }

                    public String getTeachSynopsis() {
                        return TeachSynopsis;
                    }

                    public void setTeachSynopsis(String TeachSynopsis) {
                        this.TeachSynopsis = TeachSynopsis;
                    }

                    public String getTeacherImg() {
                        return TeacherImg;
                    }

                    public void setTeacherImg(String TeacherImg) {
                        this.TeacherImg = TeacherImg;
                    }
                }
            }
        }
    }
}
