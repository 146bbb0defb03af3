/*
 * Holds one record of four URL strings, five int counters and a word_text string, read and written
 * through plain accessors. The class implements Parcelable so the whole record can be flattened
 * into an Android Parcel and rebuilt. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. No field is
 * validated, so the strings may be null and the ints stay 0 until they are set.
 */
package com.syvotix.foreignteacher.bean.token_version;

import android.os.Parcel;
import android.os.Parcelable;

public class Child_V2_GetLetterByLID implements Parcelable {

    private String img_color_url;
    private String word_big_url;
    private String video_url;
    private String voice_url;
    /**
     * A new instance has 0 in each of these five ints and null in each String until a setter or
     * the Parcel constructor fills it, so a stored 0 looks the same as a value that was never set.
     */
    private int word_big_score;
    private int practice_score;
    private int video_learn;
    private int word_learn;
    private int practice_learn;
    private String word_text;

    public String getImg_color_url() {
        return img_color_url;
    }

    public void setImg_color_url(String img_color_url) {
        this.img_color_url = img_color_url;
    }

    public String getWord_big_url() {
        return word_big_url;
    }

    public void setWord_big_url(String word_big_url) {
        this.word_big_url = word_big_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public int getWord_big_score() {
        return word_big_score;
    }

    public void setWord_big_score(int word_big_score) {
        this.word_big_score = word_big_score;
    }

    public int getPractice_score() {
        return practice_score;
    }

    public void setPractice_score(int practice_score) {
        this.practice_score = practice_score;
    }

    public int getVideo_learn() {
        return video_learn;
    }

    public void setVideo_learn(int video_learn) {
        this.video_learn = video_learn;
    }

    public int getWord_learn() {
        return word_learn;
    }

    public void setWord_learn(int word_learn) {
        this.word_learn = word_learn;
    }

    public int getPractice_learn() {
        return practice_learn;
    }

    public void setPractice_learn(int practice_learn) {
        this.practice_learn = practice_learn;
    }

    public String getWord_text() {
        return word_text;
    }

    public void setWord_text(String word_text) {
        this.word_text = word_text;
    }

    /**
     * Builds a one-line dump for logging. String fields are wrapped in single quotes and ints are
     * printed bare, so a null string shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "{" +
                "img_color_url='" + img_color_url + '\'' +
                ", word_big_url='" + word_big_url + '\'' +
                ", video_url='" + video_url + '\'' +
                ", voice_url='" + voice_url + '\'' +
                ", word_big_score=" + word_big_score +
                ", practice_score=" + practice_score +
                ", video_learn=" + video_learn +
                ", word_learn=" + word_learn +
                ", practice_learn=" + practice_learn +
                ", word_text='" + word_text + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the parcel carries no special
     * objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes four strings, then five ints, then one string, and ignores flags. This sequence is
     * the wire format, and the Parcel constructor must read in exactly the same order. For
     * example, swapping voice_url and word_big_score on one side would make the reader take the
     * score bytes as a string. writeString accepts null, so null URLs survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img_color_url);
        dest.writeString(this.word_big_url);
        dest.writeString(this.video_url);
        dest.writeString(this.voice_url);
        dest.writeInt(this.word_big_score);
        dest.writeInt(this.practice_score);
        dest.writeInt(this.video_learn);
        dest.writeInt(this.word_learn);
        dest.writeInt(this.practice_learn);
        dest.writeString(this.word_text);
    }

    /**
     * No-arg constructor for building the object with setters. It leaves every String null and
     * every int 0.
     */
    public Child_V2_GetLetterByLID() {
    }

    /**
     * Rebuilds an instance by reading the fields in the order writeToParcel wrote them. A new
     * field must be added at the same position in both methods. Because this constructor is
     * protected, code outside the package and subclasses reaches it only through CREATOR.
     */
    protected Child_V2_GetLetterByLID(Parcel in) {
        this.img_color_url = in.readString();
        this.word_big_url = in.readString();
        this.video_url = in.readString();
        this.voice_url = in.readString();
        this.word_big_score = in.readInt();
        this.practice_score = in.readInt();
        this.video_learn = in.readInt();
        this.word_learn = in.readInt();
        this.practice_learn = in.readInt();
        this.word_text = in.readString();
    }

    /**
     * Android finds this factory by the exact name CREATOR when unparcelling, so it must stay
     * public static final. createFromParcel delegates to the Parcel constructor, and newArray(3)
     * returns an array with three null slots.
     */
    public static final Creator<Child_V2_GetLetterByLID> CREATOR = new Creator<Child_V2_GetLetterByLID>() {
        @Override
        public Child_V2_GetLetterByLID createFromParcel(Parcel source) {
            return new Child_V2_GetLetterByLID(source);
        }

        @Override
        public Child_V2_GetLetterByLID[] newArray(int size) {
            return new Child_V2_GetLetterByLID[size];
        }
    };
}
