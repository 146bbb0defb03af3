/*
 * Holds a list of PracticeListBean entries and lets the whole list travel through a Parcel. The
 * outer writeToParcel hands the list to writeTypedList, which calls each entry's own
 * writeToParcel. On the way back, the outer Parcel constructor calls createTypedArrayList with
 * PracticeListBean.CREATOR, which rebuilds each entry through the nested Parcel constructor. Both
 * levels therefore depend on the nested bean keeping its write and read order in step.
 */
package com.syvotix.foreignteacher.bean.token_version;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Child_V2_GetLetterPracticeList implements Parcelable {

    /**
     * The list may be null. writeTypedList records a null list with a length of -1, and
     * createTypedArrayList turns that back into null, so null survives the round trip instead of
     * becoming an empty list.
     */
    private List<PracticeListBean> PracticeList;

    public List<PracticeListBean> getPracticeList() {
        return PracticeList;
    }

    public void setPracticeList(List<PracticeListBean> PracticeList) {
        this.PracticeList = PracticeList;
    }

    /**
     * Delegates to List.toString, which calls each entry's toString, so the output is a
     * brace-wrapped list of brace-wrapped records.
     */
    @Override
    public String toString() {
        return "{" +
                "PracticeList=" + PracticeList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the element count, then each element. A null element is marked separately and
        // comes back as null.
        dest.writeTypedList(this.PracticeList);
    }

    public Child_V2_GetLetterPracticeList() {
    }

    protected Child_V2_GetLetterPracticeList(Parcel in) {
        // Needs the nested CREATOR to rebuild each element. Passing any other type's CREATOR would
        // misread every entry.
        this.PracticeList = in.createTypedArrayList(PracticeListBean.CREATOR);
    }

    /**
     * Android finds this factory by the exact name CREATOR. newArray(n) returns n null slots.
     */
    public static final Creator<Child_V2_GetLetterPracticeList> CREATOR = new Creator<Child_V2_GetLetterPracticeList>() {
        @Override
        public Child_V2_GetLetterPracticeList createFromParcel(Parcel source) {
            return new Child_V2_GetLetterPracticeList(source);
        }

        @Override
        public Child_V2_GetLetterPracticeList[] newArray(int size) {
            return new Child_V2_GetLetterPracticeList[size];
        }
    };

    /**
     * One practice record of eight strings: img_url, word_img_url, word_voice_url, two voice-URL
     * and text pairs suffixed A and B, and word_text. It can be parcelled on its own or as an
     * element of the outer list.
     */
    public static class PracticeListBean implements Parcelable {

        private String img_url;
        private String word_img_url;
        private String word_voice_url;
        private String talk_voice_url_A;
        private String talk_text_A;
        private String talk_voice_url_B;
        private String talk_text_B;
        private String word_text;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getWord_img_url() {
            return word_img_url;
        }

        public void setWord_img_url(String word_img_url) {
            this.word_img_url = word_img_url;
        }

        public String getWord_voice_url() {
            return word_voice_url;
        }

        public void setWord_voice_url(String word_voice_url) {
            this.word_voice_url = word_voice_url;
        }

        public String getTalk_voice_url_A() {
            return talk_voice_url_A;
        }

        public void setTalk_voice_url_A(String talk_voice_url_A) {
            this.talk_voice_url_A = talk_voice_url_A;
        }

        public String getTalk_text_A() {
            return talk_text_A;
        }

        public void setTalk_text_A(String talk_text_A) {
            this.talk_text_A = talk_text_A;
        }

        public String getTalk_voice_url_B() {
            return talk_voice_url_B;
        }

        public void setTalk_voice_url_B(String talk_voice_url_B) {
            this.talk_voice_url_B = talk_voice_url_B;
        }

        public String getTalk_text_B() {
            return talk_text_B;
        }

        public void setTalk_text_B(String talk_text_B) {
            this.talk_text_B = talk_text_B;
        }

        public String getWord_text() {
            return word_text;
        }

        public void setWord_text(String word_text) {
            this.word_text = word_text;
        }

        /**
         * Quotes every field in single quotes, so a null field shows as 'null'.
         */
        @Override
        public String toString() {
            return "{" +
                    "img_url='" + img_url + '\'' +
                    ", word_img_url='" + word_img_url + '\'' +
                    ", word_voice_url='" + word_voice_url + '\'' +
                    ", talk_voice_url_A='" + talk_voice_url_A + '\'' +
                    ", talk_text_A='" + talk_text_A + '\'' +
                    ", talk_voice_url_B='" + talk_voice_url_B + '\'' +
                    ", talk_text_B='" + talk_text_B + '\'' +
                    ", word_text='" + word_text + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all eight strings in declaration order, and the Parcel constructor reads them
         * back in that same order. Since every field is a string, a reordering would not throw. It
         * would silently swap values, for example putting talk_text_A into talk_voice_url_A.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.img_url);
            dest.writeString(this.word_img_url);
            dest.writeString(this.word_voice_url);
            dest.writeString(this.talk_voice_url_A);
            dest.writeString(this.talk_text_A);
            dest.writeString(this.talk_voice_url_B);
            dest.writeString(this.talk_text_B);
            dest.writeString(this.word_text);
        }

        /**
         * Leaves all eight strings null until setters run.
         */
        public PracticeListBean() {
        }

        /**
         * Reads the eight strings in the order writeToParcel wrote them. CREATOR calls this
         * constructor, and so does the outer createTypedArrayList for each element.
         */
        protected PracticeListBean(Parcel in) {
            this.img_url = in.readString();
            this.word_img_url = in.readString();
            this.word_voice_url = in.readString();
            this.talk_voice_url_A = in.readString();
            this.talk_text_A = in.readString();
            this.talk_voice_url_B = in.readString();
            this.talk_text_B = in.readString();
            this.word_text = in.readString();
        }

        /**
         * The outer Parcel constructor passes this factory to createTypedArrayList to rebuild each
         * entry.
         */
        public static final Creator<PracticeListBean> CREATOR = new Creator<PracticeListBean>() {
            @Override
            public PracticeListBean createFromParcel(Parcel source) {
                return new PracticeListBean(source);
            }

            @Override
            public PracticeListBean[] newArray(int size) {
                return new PracticeListBean[size];
            }
        };
    }
}
