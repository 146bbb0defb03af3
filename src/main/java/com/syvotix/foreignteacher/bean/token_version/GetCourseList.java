/*
 * Public-field holder for a list of courses. Each course has a description, a title and two lists
 * of pack entries. The two pack classes have identical fields but are separate types, so a value
 * of one cannot be assigned to the other. Prices are kept as Strings.
 */
package com.syvotix.foreignteacher.bean.token_version;

import java.util.List;

public class GetCourseList {

    public List<CourseListBean> courseList;

    public static class CourseListBean {

        public String description;
        public String title;
        public List<MonthPackBean> monthPack;
        public List<SecondPackBean> secondPack;

        public static class MonthPackBean {

            public String course;
            public String des;
            public int id;
            public String price;
            public String savePrice;
            public String titie;
        }

        public static class SecondPackBean {

            public String course;
            public String des;
            public int id;
            public String price;
            public String savePrice;
            public String titie;
        }
    }
}
