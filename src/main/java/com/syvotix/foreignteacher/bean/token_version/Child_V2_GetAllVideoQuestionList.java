/*
 * Holds a list of video question entries and makes both the list and each entry Parcelable, so
 * they can be passed between Android components. The outer writeToParcel hands the list to
 * writeTypedList, which calls each VideoListBean.writeToParcel in turn; the protected Parcel
 * constructors read everything back through the CREATOR fields. Reads and writes are positional,
 * so the two sequences must stay aligned.
 */
package com.syvotix.foreignteacher.bean.token_version;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Child_V2_GetAllVideoQuestionList implements Parcelable{

    /**
     * May be null; writeTypedList and createTypedArrayList carry a null list through as null.
     */
    private List<VideoListBean> videoList;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    /**
     * One video entry: QID, title, sortId, minAge and maxAge, description, the three strings
     * imgUrl, videoUrl and srtUrl, and an isNewVideo int.
     */
    public static class VideoListBean implements Parcelable{

        private int QID;
        private String title;
        private int sortId;
        /**
         * minAge and maxAge are stored independently; nothing here checks that minAge is not above
         * maxAge.
         */
        private int minAge;
        private int maxAge;
        private String description;
        private String imgUrl;
        private String videoUrl;
        private String srtUrl;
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

        @Override
        public int describeContents() {
            // 0 means the entry flags no file descriptors in its contents.
            return 0;
        }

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
         * Reads fields in write order; a mismatch would, for example, put sortId into minAge and
         * shift every later field.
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
         * Android finds this public static CREATOR field by name to rebuild entries, including
         * when the outer list is read with createTypedArrayList.
         */
        public static final Parcelable.Creator<VideoListBean> CREATOR = new Parcelable.Creator<VideoListBean>() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list size, or -1 for null, then each entry through its own writeToParcel.
        dest.writeTypedList(this.videoList);
    }

    /**
     * The public no-argument constructor leaves videoList null until setVideoList is called.
     */
    public Child_V2_GetAllVideoQuestionList() {
    }

    protected Child_V2_GetAllVideoQuestionList(Parcel in) {
        // Uses VideoListBean.CREATOR to rebuild each entry, so the entry format must match what
        // writeTypedList wrote.
        this.videoList = in.createTypedArrayList(VideoListBean.CREATOR);
    }

    /**
     * Rebuilds the outer holder through the protected Parcel constructor; newArray supplies typed
     * arrays of the given size.
     */
    public static final Parcelable.Creator<Child_V2_GetAllVideoQuestionList> CREATOR = new Parcelable.Creator<Child_V2_GetAllVideoQuestionList>() {
        @Override
        public Child_V2_GetAllVideoQuestionList createFromParcel(Parcel source) {
            return new Child_V2_GetAllVideoQuestionList(source);
        }

        @Override
        public Child_V2_GetAllVideoQuestionList[] newArray(int size) {
            return new Child_V2_GetAllVideoQuestionList[size];
        }
    };
}
