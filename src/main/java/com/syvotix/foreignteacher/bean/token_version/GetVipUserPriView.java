/*
 * Wraps a list of voice entries, each holding an id, text, a translation, image and recording
 * references, a sort position, an integer score and the user's voice value. Entries are
 * Parcelable, so they can be written to and rebuilt from a Parcel. They are filled through setters
 * after the no-argument constructor or through the Parcel constructor. Neither this class nor its
 * entries override toString, so printing them shows only the type name and hash.
 */
package com.syvotix.foreignteacher.bean.token_version;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetVipUserPriView {

    private List<VoiceListBean> voiceList;

    public List<VoiceListBean> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<VoiceListBean> voiceList) {
        this.voiceList = voiceList;
    }

    /**
     * The Parcel carries all eight fields, so a rebuilt entry keeps its score and userVoice.
     */
    public  static class VoiceListBean implements Parcelable {

        private int VID;
        private String recText;
        private String recTrans;
        private String imgUrl;
        private String recFile;
        private int sortId;
        /**
         * Whole-number score. The voice entry in GetVoiceQuestionList stores its score as a float
         * instead, so the two entry types cannot share one Parcel layout.
         */
        private int score;
        private String userVoice;

        public int getVID() {
            return VID;
        }

        public void setVID(int VID) {
            this.VID = VID;
        }

        public String getRecText() {
            return recText;
        }

        public void setRecText(String recText) {
            this.recText = recText;
        }

        public String getRecTrans() {
            return recTrans;
        }

        public void setRecTrans(String recTrans) {
            this.recTrans = recTrans;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getRecFile() {
            return recFile;
        }

        public void setRecFile(String recFile) {
            this.recFile = recFile;
        }

        public int getSortId() {
            return sortId;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getUserVoice() {
            return userVoice;
        }

        public void setUserVoice(String userVoice) {
            this.userVoice = userVoice;
        }

        /**
         * Returns zero because only ints and Strings are written, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order is VID, recText, recTrans, imgUrl, recFile, sortId, score, userVoice, which is
         * eight values. The Parcel constructor must mirror this order exactly.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.VID);
            dest.writeString(this.recText);
            dest.writeString(this.recTrans);
            dest.writeString(this.imgUrl);
            dest.writeString(this.recFile);
            dest.writeInt(this.sortId);
            dest.writeInt(this.score);
            dest.writeString(this.userVoice);
        }

        public VoiceListBean() {
        }

        /**
         * Reads back in writeToParcel's order. Null Strings round-trip as null through writeString
         * and readString.
         */
        protected VoiceListBean(Parcel in) {
            this.VID = in.readInt();
            this.recText = in.readString();
            this.recTrans = in.readString();
            this.imgUrl = in.readString();
            this.recFile = in.readString();
            this.sortId = in.readInt();
            this.score = in.readInt();
            this.userVoice = in.readString();
        }

        /**
         * The public static CREATOR field is what Parcelable requires for rebuilding entries. It
         * delegates to the protected constructor.
         */
        public static final Parcelable.Creator<VoiceListBean> CREATOR = new Parcelable.Creator<VoiceListBean>() {
            @Override
            public VoiceListBean createFromParcel(Parcel source) {
                return new VoiceListBean(source);
            }

            @Override
            public VoiceListBean[] newArray(int size) {
                return new VoiceListBean[size];
            }
        };
    }
}
