/*
 * Holds one teacher row: int TUID, full name, int Sex code and picture string, with a brace-form
 * toString.
 */
package com.syvotix.foreignteacher.bean.token_version;

/**
 * 获取老师列表
 */

public class Child_GetTutorByOrder_Item {
    private int TUID;
    private String FullName;
    private int Sex;
    private String TutorPic;

    public int getTUID() {
        return TUID;
    }

    public void setTUID(int TUID) {
        this.TUID = TUID;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String FullName) {
        this.FullName = FullName;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public String getTutorPic() {
        return TutorPic;
    }

    public void setTutorPic(String TutorPic) {
        this.TutorPic = TutorPic;
    }

    @Override
    public String toString() {
        // For TUID=3, FullName="A", Sex=1 and TutorPic=null it prints {TUID=3, FullName='A',
        // Sex=1, TutorPic='null'}.
        return "{" +
                "TUID=" + TUID +
                ", FullName='" + FullName + '\'' +
                ", Sex=" + Sex +
                ", TutorPic='" + TutorPic + '\'' +
                '}';
    }
}
