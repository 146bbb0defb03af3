/*
 * Holder for one parsed cue that can travel through a Parcel: its number, its start and end in
 * milliseconds, and its English and Chinese text. The Parcel constructor and writeToParcel read
 * and write these fields in one fixed order.
 */
package com.syvotix.foreignteacher.subtitle.srt;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One subtitle cue: its 1-based number, its time span in milliseconds and its two text lines.
 */
public class SubtitlesModel implements Parcelable {
    public int node;
    /**
     * start and end are milliseconds from the beginning of the video; SubtitleView shows a cue
     * while the position lies between them, both ends included.
     */
    public int start;
    public int end;
    public String contextE;
    public String contextC;

    public SubtitlesModel() {
    }

    /**
     * Reads in writeToParcel's order; changing one without the other shifts every later field.
     */
    protected SubtitlesModel(Parcel in) {
        node = in.readInt();
        start = in.readInt();
        end = in.readInt();
        contextE = in.readString();
        contextC = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeInt(node);
        dest.writeInt(start);
        dest.writeInt(end);
        dest.writeString(contextE);
        dest.writeString(contextC);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable framework looks up this static field by name to rebuild objects from a
     * Parcel.
     */
    public static final Creator<SubtitlesModel> CREATOR = new Creator<SubtitlesModel>() {
        @Override
        public SubtitlesModel createFromParcel(Parcel source) {
            return new SubtitlesModel(source);
        }

        @Override
        public SubtitlesModel[] newArray(int size) {
            return new SubtitlesModel[size];
        }
    };
}
