/*
 * Gson target for the animation list. videoList holds entries with an id, a title and three media
 * paths. The paths are relative to the media host, so they must be joined to a host before use.
 */
package com.syvotix.foreignteacher.bean.token_version;

import java.util.List;

/**
 * 动画列表: the same entry keys as Child_V2_GetAllVideoQuestionList; urls are paths on the media
 * host.
 */
public class Vest6_GetVideoQuestionList {

    /**
     * Null if the reply has no videoList key.
     */
    private List<VideoListBean> videoList;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    /**
     * Declares fewer fields than the parent-child entry, with the same names for those it has.
     * Gson skips any JSON keys that have no matching field.
     */
    public static class VideoListBean {

        private int QID;
        private String title;
        private String imgUrl;
        private String videoUrl;
        private String srtUrl;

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
    }
}
