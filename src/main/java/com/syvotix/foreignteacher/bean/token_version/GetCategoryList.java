/*
 * Holds an int count and a list of category entries, with getters, setters and toString only.
 * Count and CategoryList are set by separate calls, so nothing keeps them consistent. The outer
 * toString prints the count and then the list, which calls each entry's toString.
 */
package com.syvotix.foreignteacher.bean.token_version;

import java.util.List;

public class GetCategoryList {


    /**
     * Not computed from CategoryList; a caller that needs the real size should call size() on the
     * list.
     */
    private int Count;
    /**
     * Null until set; toString then prints "CategoryList=null".
     */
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

    @Override
    public String toString() {
        return "{" +
                "Count=" + Count +
                ", CategoryList=" + CategoryList +
                '}';
    }

    public static class CategoryListBean {

        private String Img;
        private String CategoryName;
        private int CatID;
        private String TextbookDescribe;
        private String Crowd;
        /**
         * Kept as an int rather than a boolean. Nothing here maps its values, so callers decide
         * how to read it.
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

        @Override
        public String toString() {
            // Strings print in single quotes and ints print bare, for example "CatID=3".
            return "{" +
                    "Img='" + Img + '\'' +
                    ", CategoryName='" + CategoryName + '\'' +
                    ", CatID=" + CatID +
                    ", TextbookDescribe='" + TextbookDescribe + '\'' +
                    ", Crowd='" + Crowd + '\'' +
                    ", IsMyTextbook=" + IsMyTextbook +
                    '}';
        }
    }
}
