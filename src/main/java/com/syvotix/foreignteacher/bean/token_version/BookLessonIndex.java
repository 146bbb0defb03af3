/*
 * Holds one summary record for the lesson-booking home view: face picture and user name strings,
 * category and class-time text, a full name, and three ints for progress, remaining class hours
 * and COID. Values are stored as given, with no range check on the ints.
 */
package com.syvotix.foreignteacher.bean.token_version;

/**
 * 预约试听课 首页
 */
public class BookLessonIndex {

    private String FacePic;
    private String UserName;
    private String CatName;
    private String ClassTime;
    private String FullName;
    /**
     * Plain int; nothing here limits it to a percentage range, so callers should not assume 0 to
     * 100.
     */
    private int ProgressBar;
    private int RemainingClassHour;
    /**
     * Reads as 0 when unset, which a caller cannot tell apart from a zero that was set.
     */
    private int COID;

    public String getFacePic() {
        return FacePic;
    }

    public void setFacePic(String FacePic) {
        this.FacePic = FacePic;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getCatName() {
        return CatName;
    }

    public void setCatName(String CatName) {
        this.CatName = CatName;
    }

    public String getClassTime() {
        return ClassTime;
    }

    public void setClassTime(String ClassTime) {
        this.ClassTime = ClassTime;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String FullName) {
        this.FullName = FullName;
    }

    public int getProgressBar() {
        return ProgressBar;
    }

    public void setProgressBar(int ProgressBar) {
        this.ProgressBar = ProgressBar;
    }

    public int getRemainingClassHour() {
        return RemainingClassHour;
    }

    public void setRemainingClassHour(int RemainingClassHour) {
        this.RemainingClassHour = RemainingClassHour;
    }

    public int getCOID() {
        return COID;
    }

    public void setCOID(int COID) {
        this.COID = COID;
    }

    @Override
    public String toString() {
        // The printed label is DataBean rather than the class name, so log lines show that label;
        // strings are quoted and ints are bare.
        return "DataBean{" +
                "FacePic='" + FacePic + '\'' +
                ", UserName='" + UserName + '\'' +
                ", CatName='" + CatName + '\'' +
                ", ClassTime='" + ClassTime + '\'' +
                ", FullName='" + FullName + '\'' +
                ", ProgressBar=" + ProgressBar +
                ", RemainingClassHour=" + RemainingClassHour +
                ", COID=" + COID +
                '}';
    }
}
