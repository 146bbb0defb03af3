/*
 * Holds the child-lesson home record: the booking-home summary fields plus an IsOverTime flag, a
 * Count and a list of CategoryListBean textbook categories. All fields are mutable with direct
 * accessors and no validation, and the list getter hands back the stored list itself.
 * Child_GetChildIndexByTestUser has the same field set but is a separate type, so code written for
 * one does not accept the other.
 */
package com.syvotix.foreignteacher.bean.token_version;

import java.util.List;

/**
 * 小朋友课首页
 */
public class Child_GetChildIndex {

    private String FacePic;
    private String UserName;
    private String CatName;
    private String ClassTime;
    private String FullName;
    private int ProgressBar;
    private int RemainingClassHour;
    private int COID;
    /**
     * Raw int flag; its codes are not interpreted here.
     */
    private int IsOverTime;
    /**
     * Held separately from CategoryList and never checked against its size.
     */
    private int Count;
    /**
     * Null until set; an empty list and a null list are different states for callers iterating it.
     */
    private List<CategoryListBean> CategoryList;

    public int getCount() {
        return Count;
    }

    /**
     * The parameter is lower-case, so the bare assignment reaches the field without a this prefix.
     */
    public void setCount(int count) {
        Count = count;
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
     * One textbook category entry; CatID is its numeric id and IsMyTextbook a raw int flag.
     */
    public static class CategoryListBean {

        private String Img;
        private String CategoryName;
        private int CatID;
        private String TextbookDescribe;
        private String Crowd;
        /**
         * Declared in CategoryListBean, and its accessors below also belong to CategoryListBean
         * despite their outer-level indentation.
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

    public void setIsMyTextbook(int isMyTextbook) {
        IsMyTextbook = isMyTextbook;
    }
}
}
