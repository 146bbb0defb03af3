/*
 * Holds a list of banner entries, each a flat record of int ids, text fields, an int flag and a
 * time kept as a String. The class offers only accessors and toString. Nothing is checked or
 * converted: add_time stays as text, and the ints read 0 until they are set. The outer toString
 * prints the list, which in turn calls each entry's toString.
 */
package com.syvotix.foreignteacher.bean.token_version;

import java.util.List;

public class GetBannerByType {


    /**
     * Null until setBannerList is called.
     */
    private List<BannerListBean> BannerList;

    public List<BannerListBean> getBannerList() {
        return BannerList;
    }

    public void setBannerList(List<BannerListBean> BannerList) {
        this.BannerList = BannerList;
    }

    @Override
    public String
    toString() {
        // The label printed is "DataBean", not this class's name.
        return "DataBean{" +
                "BannerList=" + BannerList +
                '}';
    }

    /**
     * Accessor names copy the underscored field names, for example getAd_title and getImg_url.
     */
    public static class BannerListBean {

        private int id;
        private String ad_title;
        private String ad_brif;
        private String img_url;
        private String link_url;
        /**
         * Kept as a raw int; no values are interpreted here.
         */
        private int flag;
        private int ad_ass_id;
        private int ad_ass_type;
        /**
         * Kept as a String and never parsed, so sorting on it compares text, not time.
         */
        private String add_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAd_title() {
            return ad_title;
        }

        public void setAd_title(String ad_title) {
            this.ad_title = ad_title;
        }

        public String getAd_brif() {
            return ad_brif;
        }

        public void setAd_brif(String ad_brif) {
            this.ad_brif = ad_brif;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getAd_ass_id() {
            return ad_ass_id;
        }

        public void setAd_ass_id(int ad_ass_id) {
            this.ad_ass_id = ad_ass_id;
        }

        public int getAd_ass_type() {
            return ad_ass_type;
        }

        public void setAd_ass_type(int ad_ass_type) {
            this.ad_ass_type = ad_ass_type;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        @Override
        public String toString() {
            // Lists all nine fields. Strings print in single quotes, and a null String shows as
            // 'null'.
            return "BannerListBean{" +
                    "id=" + id +
                    ", ad_title='" + ad_title + '\'' +
                    ", ad_brif='" + ad_brif + '\'' +
                    ", img_url='" + img_url + '\'' +
                    ", link_url='" + link_url + '\'' +
                    ", flag=" + flag +
                    ", ad_ass_id=" + ad_ass_id +
                    ", ad_ass_type=" + ad_ass_type +
                    ", add_time='" + add_time + '\'' +
                    '}';
        }
    }
}
