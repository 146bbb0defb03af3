/*
 * Holds two lists, showList of ShowListBean entries and pracList of PracListBean entries, and
 * parcels both in one pass. writeToParcel writes showList and then pracList with writeTypedList,
 * and each element serialises itself through its own writeToParcel. The Parcel constructor reads
 * the lists back in the same order, using each nested CREATOR. Nothing ties the lengths of the two
 * lists together.
 */
package com.syvotix.foreignteacher.bean.token_version;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Child_V2_WordMemoryForCard implements Parcelable {

    /**
     * Either list may be null or empty. A null list is kept as null across a parcel round trip.
     */
    private List<ShowListBean> showList;
    private List<PracListBean> pracList;

    public List<ShowListBean> getShowList() {
        return showList;
    }

    public void setShowList(List<ShowListBean> showList) {
        this.showList = showList;
    }

    public List<PracListBean> getPracList() {
        return pracList;
    }

    public void setPracList(List<PracListBean> pracList) {
        this.pracList = pracList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of the two lists is part of the format. The reader must take showList first, or it
     * would try to build PracListBean entries out of ShowListBean data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.showList);
        dest.writeTypedList(this.pracList);
    }

    public Child_V2_WordMemoryForCard() {
    }

    protected Child_V2_WordMemoryForCard(Parcel in) {
        // Uses ShowListBean.CREATOR for the first list and PracListBean.CREATOR for the second,
        // matching the write order.
        this.showList = in.createTypedArrayList(ShowListBean.CREATOR);
        this.pracList = in.createTypedArrayList(PracListBean.CREATOR);
    }

    /**
     * Android finds this factory by the exact name CREATOR. newArray(n) returns n null slots.
     */
    public static final Creator<Child_V2_WordMemoryForCard> CREATOR = new Creator<Child_V2_WordMemoryForCard>() {
        @Override
        public Child_V2_WordMemoryForCard createFromParcel(Parcel source) {
            return new Child_V2_WordMemoryForCard(source);
        }

        @Override
        public Child_V2_WordMemoryForCard[] newArray(int size) {
            return new Child_V2_WordMemoryForCard[size];
        }
    };

    /**
     * Three strings per entry, parcelled as img_url, word_text and voice_url.
     */
    public static class ShowListBean implements Parcelable {

        private String img_url;
        private String word_text;
        private String voice_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getWord_text() {
            return word_text;
        }

        public void setWord_text(String word_text) {
            this.word_text = word_text;
        }

        public String getVoice_url() {
            return voice_url;
        }

        public void setVoice_url(String voice_url) {
            this.voice_url = voice_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the three strings in declaration order. The Parcel constructor must read them in
         * the same order, or the values land in the wrong fields without any error.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.img_url);
            dest.writeString(this.word_text);
            dest.writeString(this.voice_url);
        }

        public ShowListBean() {
        }

        protected ShowListBean(Parcel in) {
            this.img_url = in.readString();
            this.word_text = in.readString();
            this.voice_url = in.readString();
        }

        /**
         * The outer constructor's createTypedArrayList uses this factory to rebuild each showList
         * entry.
         */
        public static final Creator<ShowListBean> CREATOR = new Creator<ShowListBean>() {
            @Override
            public ShowListBean createFromParcel(Parcel source) {
                return new ShowListBean(source);
            }

            @Override
            public ShowListBean[] newArray(int size) {
                return new ShowListBean[size];
            }
        };
    }

    /**
     * One practice entry: an image URL, a voice URL, three candidate strings wordA, wordB and
     * wordC, an int rightOption and a rightWord string. Nothing in this class checks that
     * rightOption or rightWord agrees with one of the three words.
     */
    public static class PracListBean implements Parcelable {

        private String img_url;
        private String voice_url;
        private String wordA;
        private String wordB;
        private String wordC;
        /**
         * rightOption is 0 until set, and the class does not limit it to any range.
         */
        private int rightOption;
        private String rightWord;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getVoice_url() {
            return voice_url;
        }

        public void setVoice_url(String voice_url) {
            this.voice_url = voice_url;
        }

        public String getWordA() {
            return wordA;
        }

        public void setWordA(String wordA) {
            this.wordA = wordA;
        }

        public String getWordB() {
            return wordB;
        }

        public void setWordB(String wordB) {
            this.wordB = wordB;
        }

        public String getWordC() {
            return wordC;
        }

        public void setWordC(String wordC) {
            this.wordC = wordC;
        }

        public int getRightOption() {
            return rightOption;
        }

        public void setRightOption(int rightOption) {
            this.rightOption = rightOption;
        }

        public String getRightWord() {
            return rightWord;
        }

        public void setRightWord(String rightWord) {
            this.rightWord = rightWord;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes five strings, one int, then one string. The int sits between wordC and rightWord,
         * so the reader must call readInt at exactly that point, or every later value is misread.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.img_url);
            dest.writeString(this.voice_url);
            dest.writeString(this.wordA);
            dest.writeString(this.wordB);
            dest.writeString(this.wordC);
            dest.writeInt(this.rightOption);
            dest.writeString(this.rightWord);
        }

        public PracListBean() {
        }

        /**
         * Mirrors writeToParcel: five readString calls, then readInt for rightOption, then
         * readString for rightWord.
         */
        protected PracListBean(Parcel in) {
            this.img_url = in.readString();
            this.voice_url = in.readString();
            this.wordA = in.readString();
            this.wordB = in.readString();
            this.wordC = in.readString();
            this.rightOption = in.readInt();
            this.rightWord = in.readString();
        }

        /**
         * Rebuilds each pracList element when the outer list is unparcelled.
         */
        public static final Creator<PracListBean> CREATOR = new Creator<PracListBean>() {
            @Override
            public PracListBean createFromParcel(Parcel source) {
                return new PracListBean(source);
            }

            @Override
            public PracListBean[] newArray(int size) {
                return new PracListBean[size];
            }
        };
    }
}
