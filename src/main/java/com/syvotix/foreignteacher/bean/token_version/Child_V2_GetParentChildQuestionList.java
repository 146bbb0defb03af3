/*
 * Declares only the entry type of the parent-child video list. The outer class holds no fields and
 * serves as a namespace for VideoListBean.
 */
package com.syvotix.foreignteacher.bean.token_version;

/**
 * 亲子视频列表; its entries have the same keys as those of Child_V2_GetAllVideoQuestionList.
 */
public class Child_V2_GetParentChildQuestionList {

    /**
     * One video decoded by Gson. Field names match the JSON keys, so renaming a field stops that
     * key from decoding unless an annotation is added.
     */
    public static class VideoListBean {

        /**
         * Stays 0 when the key is missing from the reply, as does every other int field here.
         */
        private int QID;
        private String title;
        private int sortId;
        private int minAge;
        private int maxAge;
        /**
         * String fields stay null rather than empty when their key is absent.
         */
        private String description;
        private String imgUrl;
        private String videoUrl;
        private String srtUrl;
        /**
         * Declared as an int, so a JSON true or false under this key would not decode into it.
         */
        private int isNewVideo;

        public int getQID() {
            return QID;
        }

        public void setQID(int QID) {
            this.QID = QID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSortId() {
            return sortId;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }

        public int getMinAge() {
            return minAge;
        }

        public void setMinAge(int minAge) {
            this.minAge = minAge;
        }

        public int getMaxAge() {
            return maxAge;
        }

        public void setMaxAge(int maxAge) {
            this.maxAge = maxAge;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getSrtUrl() {
            return srtUrl;
        }

        public void setSrtUrl(String srtUrl) {
            this.srtUrl = srtUrl;
        }

        public int getIsNewVideo() {
            return isNewVideo;
        }

        public void setIsNewVideo(int isNewVideo) {
            this.isNewVideo = isNewVideo;
        }
    }
}
