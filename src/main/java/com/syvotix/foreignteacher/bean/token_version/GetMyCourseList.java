/*
 * Holds a list of course entries with getters, setters and toString, and no other logic. Each
 * entry records its name, ids, counts, validity, buy time, prices and several int status fields.
 * Values are stored exactly as set, so prices stay text and the status fields stay raw ints. The
 * outer toString prints the list, which calls each entry's toString.
 */
package com.syvotix.foreignteacher.bean.token_version;

import java.util.List;

public class GetMyCourseList {
    /**
     * Null until setCourseList is called.
     */
    private List<CourseListBean> courseList;

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    @Override
    public String toString() {
        return "{" +
                "courseList=" + courseList +
                '}';
    }

    public static class CourseListBean {

        private String courseName;
        private int CID;
        /**
         * Stored separately from CType further down; the two are never compared or derived from
         * each other here.
         */
        private int courseType;
        private int lessonCount;
        /**
         * courseValid (a String) and courseValidDays (an int) are set independently, so nothing
         * keeps them in agreement.
         */
        private String courseValid;
        private int courseValidDays;
        /**
         * Kept as text and never parsed.
         */
        private String buyTime;
        /**
         * price and payPrice are both Strings, so any arithmetic, such as a discount, needs
         * parsing first, and a null or non-numeric value fails at that point.
         */
        private String price;
        private String payPrice;
        /**
         * courseStatus, isNowCourse and isEnd are raw ints; no values are checked or named here.
         */
        private int courseStatus;
        private int isNowCourse;
        private int isEnd;
        private int CType;
        /**
         * The accessors use the same spelling, getB2B and setB2B.
         */
        private int B2B;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getCID() {
            return CID;
        }

        public void setCID(int CID) {
            this.CID = CID;
        }

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public int getLessonCount() {
            return lessonCount;
        }

        public void setLessonCount(int lessonCount) {
            this.lessonCount = lessonCount;
        }

        public String getCourseValid() {
            return courseValid;
        }

        public void setCourseValid(String courseValid) {
            this.courseValid = courseValid;
        }

        public int getCourseValidDays() {
            return courseValidDays;
        }

        public void setCourseValidDays(int courseValidDays) {
            this.courseValidDays = courseValidDays;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(String buyTime) {
            this.buyTime = buyTime;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public int getCourseStatus() {
            return courseStatus;
        }

        public void setCourseStatus(int courseStatus) {
            this.courseStatus = courseStatus;
        }

        public int getIsNowCourse() {
            return isNowCourse;
        }

        public void setIsNowCourse(int isNowCourse) {
            this.isNowCourse = isNowCourse;
        }

        public int getIsEnd() {
            return isEnd;
        }

        public void setIsEnd(int isEnd) {
            this.isEnd = isEnd;
        }

        public int getCType() {
            return CType;
        }

        public void setCType(int CType) {
            this.CType = CType;
        }

        public int getB2B() {
            return B2B;
        }

        public void setB2B(int B2B) {
            this.B2B = B2B;
        }

        @Override
        public String toString() {
            // Prints all fourteen fields. The String fields print in single quotes, so a null
            // price shows as 'null'.
            return "{" +
                    "courseName='" + courseName + '\'' +
                    ", CID=" + CID +
                    ", courseType=" + courseType +
                    ", lessonCount=" + lessonCount +
                    ", courseValid='" + courseValid + '\'' +
                    ", courseValidDays=" + courseValidDays +
                    ", buyTime='" + buyTime + '\'' +
                    ", price='" + price + '\'' +
                    ", payPrice='" + payPrice + '\'' +
                    ", courseStatus=" + courseStatus +
                    ", isNowCourse=" + isNowCourse +
                    ", isEnd=" + isEnd +
                    ", CType=" + CType +
                    ", B2B=" + B2B +
                    '}';
        }
    }
}
