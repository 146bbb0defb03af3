/*
 * Parcelable record of a voice item: an int id, a score, a duration, the text, a file name and an
 * int type. It can be passed between components through a Parcel.
 */
package com.syvotix.foreignteacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordUploadJsonBean implements Parcelable {
    private int VID;
    private double score;
    private double voiceDuration;
    private String voiceText;
    private String upFileName;
    private int voiceType;

    public int getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

    public int getVID() {
        return VID;
    }

    public void setVID(int VID) {
        this.VID = VID;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(double voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public String getVoiceText() {
        return voiceText;
    }

    public void setVoiceText(String voiceText) {
        this.voiceText = voiceText;
    }

    /**
     * The accessor pair says FilePath but reads and writes the upFileName field, returning
     * whatever string was set.
     */
    public String getUpFilePath() {
        return upFileName;
    }

    public void setUpFilePath(String upFilePath) {
        this.upFileName = upFilePath;
    }

    @Override
    public String toString() {
        // voiceType is not part of this string, so two records that differ only in type print the
        // same.
        return "RecordUploadJsonBean{" +
                "VID=" + VID +
                ", score=" + score +
                ", voiceDuration=" + voiceDuration +
                ", voiceText='" + voiceText + '\'' +
                ", upFileName='" + upFileName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is int, double, double, string, string, int. The Parcel constructor must read in
        // exactly this order.
        dest.writeInt(this.VID);
        dest.writeDouble(this.score);
        dest.writeDouble(this.voiceDuration);
        dest.writeString(this.voiceText);
        dest.writeString(this.upFileName);
        dest.writeInt(this.voiceType);
    }
    public RecordUploadJsonBean() {
    }

    protected RecordUploadJsonBean(Parcel in) {
        // A new field must be added at the same position here and in writeToParcel, or every value
        // after it is read from the wrong offset.
        this.VID = in.readInt();
        this.score = in.readDouble();
        this.voiceDuration = in.readDouble();
        this.voiceText = in.readString();
        this.upFileName = in.readString();
        this.voiceType = in.readInt();
    }


    /**
     * Android uses this public static CREATOR field to rebuild records from a Parcel, including
     * arrays of them through newArray.
     */
    public static final Creator<RecordUploadJsonBean> CREATOR = new Creator<RecordUploadJsonBean>() {
        @Override
        public RecordUploadJsonBean createFromParcel(Parcel source) {
            return new RecordUploadJsonBean(source);
        }

        @Override
        public RecordUploadJsonBean[] newArray(int size) {
            return new RecordUploadJsonBean[size];
        }
    };
}
