/*
 * Holds a child and parent profile: name, int sex code, head-image string and age for the child;
 * name, sex code and head image for the parent; plus a NextLessonDate string. Fields use
 * lower-case names except NextLessonDate, and every accessor passes values straight through.
 */
package com.syvotix.foreignteacher.bean.token_version;

public class Child_GetChildInfo {

    private String childName;
    /**
     * Sex is an int code whose values are not defined here; an unset field reads as 0.
     */
    private int childSex;
    private String childHeadImage;
    private int childAge;
    private String parentName;
    private int parentSex;
    private String parentHeadImage;
    /**
     * Kept as text, so any date ordering or arithmetic needs the caller to parse it.
     */
    private String NextLessonDate;

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public int getChildSex() {
        return childSex;
    }

    public void setChildSex(int childSex) {
        this.childSex = childSex;
    }

    public String getChildHeadImage() {
        return childHeadImage;
    }

    public void setChildHeadImage(String childHeadImage) {
        this.childHeadImage = childHeadImage;
    }

    public int getChildAge() {
        return childAge;
    }

    public void setChildAge(int childAge) {
        this.childAge = childAge;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getParentSex() {
        return parentSex;
    }

    public void setParentSex(int parentSex) {
        this.parentSex = parentSex;
    }

    public String getParentHeadImage() {
        return parentHeadImage;
    }

    public void setParentHeadImage(String parentHeadImage) {
        this.parentHeadImage = parentHeadImage;
    }

    public String getNextLessonDate() {
        return NextLessonDate;
    }

    public void setNextLessonDate(String NextLessonDate) {
        this.NextLessonDate = NextLessonDate;
    }
}
