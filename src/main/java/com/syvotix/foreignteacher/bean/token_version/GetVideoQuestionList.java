/*
 * Holds a list of video question entries and lets each entry cross Android process or component
 * boundaries as a Parcel. An entry is filled in one of four ways: by copying from either of two
 * other list types' entries, by reading a Parcel, or through the no-argument constructor followed
 * by setters. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, because a Parcel stores values by position and not by name. The isPlaying flag is neither
 * copied nor parceled, so it only lives on the instance where it was set.
 */
package com.syvotix.foreignteacher.bean.token_version;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetVideoQuestionList {

    private List<VideoListBean> videoList;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    @Override
    public String toString() {
        // The printed label is DataBean rather than the class name, so log lines read as
        // DataBean{videoList=[...]}. The list prints through each entry's toString, and a null
        // list prints as videoList=null.
        return "DataBean{" +
                "videoList=" + videoList +
                '}';
    }

    public static class VideoListBean implements Parcelable {

        /**
         * Every field below except isPlaying is carried by the copy constructors, the Parcel write
         * and read, and toString.
         */
        private int QID;
        private String title;
        private int sortId;
        private int minAge;
        private int maxAge;
        private String description;
        private String imgUrl;
        private String videoUrl;
        private String srtUrl;
        private int isNewVideo;

        /**
         * Local playback flag. Any copy made by a constructor or rebuilt from a Parcel starts at
         * false, even when the source entry was playing.
         */
        private boolean isPlaying;

        /**
         * Copies field by field from the getters of the other bean type. The String fields end up
         * sharing the same objects as the source, and isPlaying keeps its default of false.
         */
        public VideoListBean(Child_V2_GetAllVideoQuestionList.VideoListBean bean) {
            QID = bean.getQID();
            title = bean.getTitle();
            sortId = bean.getSortId();
            minAge = bean.getMinAge();
            maxAge = bean.getMaxAge();
            description = bean.getDescription();
            imgUrl = bean.getImgUrl();
            videoUrl = bean.getVideoUrl();
            srtUrl = bean.getSrtUrl();

            isNewVideo = bean.getIsNewVideo();
        }

        /**
         * Same field-by-field copy as the constructor above, but from the parent-child list entry
         * type. isPlaying again stays false.
         */
        public VideoListBean(Child_V2_GetParentChildQuestionList.VideoListBean bean) {
            QID = bean.getQID();
            title = bean.getTitle();
            sortId = bean.getSortId();
            minAge = bean.getMinAge();
            maxAge = bean.getMaxAge();
            description = bean.getDescription();
            imgUrl = bean.getImgUrl();
            videoUrl = bean.getVideoUrl();
            srtUrl = bean.getSrtUrl();

            isNewVideo = bean.getIsNewVideo();
        }

        public boolean isPlaying() {
            return isPlaying;
        }

        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }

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

        @Override
        public String toString() {
            // isPlaying is left out, so two entries that differ only in that flag print the same.
            return "VideoListBean{" +
                    "QID=" + QID +
                    ", title='" + title + '\'' +
                    ", sortId=" + sortId +
                    ", minAge=" + minAge +
                    ", maxAge=" + maxAge +
                    ", description='" + description + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", srtUrl='" + srtUrl + '\'' +
                    ", isNewVideo=" + isNewVideo +
                    '}';
        }

        /**
         * Zero means the Parcel holds no file descriptors, which is true because every value
         * written is an int or a String.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes ten values in this order: QID, title, sortId, minAge, maxAge, description,
         * imgUrl, videoUrl, srtUrl, isNewVideo. If one is added, removed or reordered here without
         * the same change in the Parcel constructor, every later value is read into the wrong
         * field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.QID);
            dest.writeString(this.title);
            dest.writeInt(this.sortId);
            dest.writeInt(this.minAge);
            dest.writeInt(this.maxAge);
            dest.writeString(this.description);
            dest.writeString(this.imgUrl);
            dest.writeString(this.videoUrl);
            dest.writeString(this.srtUrl);
            dest.writeInt(this.isNewVideo);
        }

        /**
         * Leaves every int at 0, every String null and isPlaying false until the setters run.
         */
        public VideoListBean() {
        }

        /**
         * Reads the ten values in exactly the order writeToParcel wrote them. For example, the
         * third readInt is sortId only because sortId was the third value written.
         */
        protected VideoListBean(Parcel in) {
            this.QID = in.readInt();
            this.title = in.readString();
            this.sortId = in.readInt();
            this.minAge = in.readInt();
            this.maxAge = in.readInt();
            this.description = in.readString();
            this.imgUrl = in.readString();
            this.videoUrl = in.readString();
            this.srtUrl = in.readString();
            this.isNewVideo = in.readInt();
        }

        /**
         * Android finds the Parcelable factory through a public static field that must be named
         * CREATOR. createFromParcel hands the Parcel to the protected constructor, and newArray
         * only allocates an array of nulls of the requested size.
         */
        public static final Creator<VideoListBean> CREATOR = new Creator<VideoListBean>() {
            @Override
            public VideoListBean createFromParcel(Parcel source) {
                return new VideoListBean(source);
            }

            @Override
            public VideoListBean[] newArray(int size) {
                return new VideoListBean[size];
            }
        };
    }
}
