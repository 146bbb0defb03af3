/*
 * Holds the child-lesson home record for a trial user: Count, face picture, names, category and
 * class-time text, progress and remaining-hour ints, COID, an IsOverTime flag and a list of
 * CategoryListBean entries. Its fields match Child_GetChildIndex, but its nested CategoryListBean
 * is a distinct class from the one there, so a list of one cannot be assigned to the other.
 * Accessors store and return values unchanged.
 */
package com.syvotix.foreignteacher.bean.token_version;

import java.util.List;

/**
 * 体验用户-小朋友课首页
 */

public class Child_GetChildIndexByTestUser {

    /**
     * Independent of CategoryList; nothing here keeps it equal to the list size.
     */
    private int Count;
    private String FacePic;
    private String UserName;
    private String CatName;
    private String ClassTime;
    private String FullName;
    /**
     * Stored as given; no check keeps it within any range.
     */
    private int ProgressBar;
    private int RemainingClassHour;
    private int COID;
    /**
     * Raw int flag, 0 when unset.
     */
    private int IsOverTime;
    /**
     * getCategoryList returns this same list, so a caller that edits it changes the holder's
     * state.
     */
    private List<CategoryListBean> CategoryList;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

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

    public int getIsOverTime() {
        return IsOverTime;
    }

    public void setIsOverTime(int IsOverTime) {
        this.IsOverTime = IsOverTime;
    }

    public List<CategoryListBean> getCategoryList() {
        return CategoryList;
    }

    public void setCategoryList(List<CategoryListBean> CategoryList) {
        this.CategoryList = CategoryList;
    }

    /**
     * One textbook category with an image string, name, CatID, description, crowd text and an
     * IsMyTextbook int.
     */
    public static class CategoryListBean {

        private String Img;
        private String CategoryName;
        private int CatID;
        private String TextbookDescribe;
        private String Crowd;
        /**
         * A raw int rather than a boolean; the values that mark a user's own textbook are not
         * defined here.
         */
        private int IsMyTextbook;

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }

        public int getCatID() {
            return CatID;
        }

        public void setCatID(int CatID) {
            this.CatID = CatID;
        }

        public String getTextbookDescribe() {
            return TextbookDescribe;
        }

        public void setTextbookDescribe(String TextbookDescribe) {
            this.TextbookDescribe = TextbookDescribe;
        }

        public String getCrowd() {
            return Crowd;
        }

        public void setCrowd(String Crowd) {
            this.Crowd = Crowd;
        }

        public int getIsMyTextbook() {
            return IsMyTextbook;
        }

        public void setIsMyTextbook(int IsMyTextbook) {
            this.IsMyTextbook = IsMyTextbook;
        }
    }
}
