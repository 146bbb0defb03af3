/*
 * Wraps a list of voice question entries, each carrying a sentence and a word with their texts,
 * translations and recording files, plus the user's recording and a float score. Entries implement
 * Parcelable with a fixed eleven-value layout. They are built either empty and filled by setters,
 * or from a Parcel. The outer toString prints the list through each entry's own toString.
 */
package com.syvotix.foreignteacher.bean.token_version;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetVoiceQuestionList {

    private List<VoiceListBean> voiceList;

    public List<VoiceListBean> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<VoiceListBean> voiceList) {
        this.voiceList = voiceList;
    }

    @Override
    public String toString() {
        // Labelled DataBean instead of the class name, so log output of this wrapper reads
        // DataBean{voiceList=[...]}.
        return "DataBean{" +
                "voiceList=" + voiceList +
                '}';
    }

    /**
     * Two text, translation and file groups sit side by side here: the rec* fields and the
     * recWord* fields.
     */
    public static class VoiceListBean implements Parcelable {

        private int VID;
        private String recMatchText;
        private String recTranslation;
        private String recWordText;
        private String recWordTrans;
        private int sortId;
        private String imgUrl;
        private String recFile;
        private String recWordFile;

        private String userVoice;

        /**
         * Float score, defaulting to 0.0f. It is written last with writeFloat and must be read
         * last with readFloat, or the stream position goes out of step.
         */
        private float score;

        public int getVID() {
            return VID;
        }

        public void setVID(int VID) {
            this.VID = VID;
        }

        public String getRecMatchText() {
            return recMatchText;
        }

        public void setRecMatchText(String recMatchText) {
            this.recMatchText = recMatchText;
        }

        public String getRecTranslation() {
            return recTranslation;
        }

        public void setRecTranslation(String recTranslation) {
            this.recTranslation = recTranslation;
        }

        public String getRecWordText() {
            return recWordText;
        }

        public void setRecWordText(String recWordText) {
            this.recWordText = recWordText;
        }

        public String getRecWordTrans() {
            return recWordTrans;
        }

        public void setRecWordTrans(String recWordTrans) {
            this.recWordTrans = recWordTrans;
        }

        public int getSortId() {
            return sortId;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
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

        public String getRecWordFile() {
            return recWordFile;
        }

        public void setRecWordFile(String recWordFile) {
            this.recWordFile = recWordFile;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getUserVoice() {
            return userVoice;
        }

        public void setUserVoice(String userVoice) {
            this.userVoice = userVoice;
        }

        @Override
        public String toString() {
            // The score is printed inside quotes like the String fields, so a score of 85.5
            // appears as score='85.5'.
            return "VoiceListBean{" +
                    "VID=" + VID +
                    ", recMatchText='" + recMatchText + '\'' +
                    ", recTranslation='" + recTranslation + '\'' +
                    ", recWordText='" + recWordText + '\'' +
                    ", recWordTrans='" + recWordTrans + '\'' +
                    ", sortId=" + sortId +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", recFile='" + recFile + '\'' +
                    ", recWordFile='" + recWordFile + '\'' +
                    ", score='" + score + '\'' +
                    ", userVoice='" + userVoice + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            // Zero: the layout holds only ints, Strings and a float, with no file descriptors.
            return 0;
        }

        /**
         * Writes eleven values: VID, four strings, sortId, then imgUrl, recFile, recWordFile,
         * userVoice and score. The Parcel constructor reads those same eleven in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.VID);
            dest.writeString(this.recMatchText);
            dest.writeString(this.recTranslation);
            dest.writeString(this.recWordText);
            dest.writeString(this.recWordTrans);
            dest.writeInt(this.sortId);
            dest.writeString(this.imgUrl);
            dest.writeString(this.recFile);
            dest.writeString(this.recWordFile);
            dest.writeString(this.userVoice);
            dest.writeFloat(this.score);
        }

        /**
         * Leaves VID and sortId at 0, score at 0.0f and every String null until the setters run.
         */
        public VoiceListBean() {
        }

        /**
         * Mirrors writeToParcel. Reading score with readInt instead of readFloat would return a
         * different number for the same four bytes.
         */
        protected VoiceListBean(Parcel in) {
            this.VID = in.readInt();
            this.recMatchText = in.readString();
            this.recTranslation = in.readString();
            this.recWordText = in.readString();
            this.recWordTrans = in.readString();
            this.sortId = in.readInt();
            this.imgUrl = in.readString();
            this.recFile = in.readString();
            this.recWordFile = in.readString();
            this.userVoice = in.readString();
            this.score = in.readFloat();
        }

        /**
         * The required public static CREATOR field. It rebuilds an entry through the protected
         * Parcel constructor and allocates arrays of nulls for newArray.
         */
        public static final Creator<VoiceListBean> CREATOR = new Creator<VoiceListBean>() {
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
