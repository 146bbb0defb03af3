/*
 * Holds an int count and a list of textbook entries, with accessors only. The outer class has no
 * toString of its own, so printing it gives the default Object form, but each entry does override
 * toString. Count and CategoryList are set separately, so nothing ties them together.
 */
package com.syvotix.foreignteacher.bean.token_version;

import java.util.List;

public class GetMyTextbookList {


    /**
     * Never computed from CategoryList, so it may differ from the list's size.
     */
    private int Count;
    private List<CategoryListBean> CategoryList;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<CategoryListBean> getCategoryList() {
        return CategoryList;
    }

    public void setCategoryList(List<CategoryListBean> CategoryList) {
        this.CategoryList = CategoryList;
    }

    /**
     * Shares the name CategoryListBean with the nested class in GetCategoryList, but it is a
     * separate type with different fields.
     */
    public static class CategoryListBean {

        /**
         * The field is lowercase img, yet the accessors are still getImg and setImg.
         */
        private String img;
        private String CategoryName;
        private int CatID;
        private int UCID;
        private int Status;
        private String Crowd;
        /**
         * Stored as a String, unlike the float progress in CateListBean; nothing here parses it.
         */
        private String SubProgress;

        /**
         * Declared before the accessors; member order has no effect on behaviour.
         */
        @Override
        public String toString() {
            return "CategoryListBean{" +
                    "img='" + img + '\'' +
                    ", CategoryName='" + CategoryName + '\'' +
                    ", CatID=" + CatID +
                    ", UCID=" + UCID +
                    ", Status=" + Status +
                    ", Crowd='" + Crowd + '\'' +
                    ", SubProgress='" + SubProgress + '\'' +
                    '}';
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

        public int getUCID() {
            return UCID;
        }

        public void setUCID(int UCID) {
            this.UCID = UCID;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getCrowd() {
            return Crowd;
        }

        public void setCrowd(String Crowd) {
            this.Crowd = Crowd;
        }

        public String getSubProgress() {
            return SubProgress;
        }

        public void setSubProgress(String SubProgress) {
            this.SubProgress = SubProgress;
        }
    }
}
