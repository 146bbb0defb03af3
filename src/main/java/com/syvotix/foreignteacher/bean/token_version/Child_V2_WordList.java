/*
 * Wraps a list of WordListBean entries, each holding img_url, text, trans_text and voice_url
 * strings. Only the nested WordListBean implements Parcelable, so single entries can be parcelled
 * but the wrapper itself cannot.
 */
package com.syvotix.foreignteacher.bean.token_version;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Child_V2_WordList {

    private List<WordListBean> wordList;

    public List<WordListBean> getWordList() {
        return wordList;
    }

    public void setWordList(List<WordListBean> wordList) {
        this.wordList = wordList;
    }

    /**
     * Prints the list through List.toString. WordListBean does not override toString, so the
     * entries appear in Object's class-name-and-hash form.
     */
    @Override
    public String toString() {
        return "DataBean{" +
                "wordList=" + wordList +
                '}';
    }

    public static class WordListBean implements Parcelable {

        private String img_url;
        private String text;
        private String trans_text;
        private String voice_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTrans_text() {
            return trans_text;
        }

        public void setTrans_text(String trans_text) {
            this.trans_text = trans_text;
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
         * Writes img_url, text, trans_text and voice_url in that order. All four are strings, so a
         * mismatch with the reader would not throw but would silently shuffle the values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.img_url);
            dest.writeString(this.text);
            dest.writeString(this.trans_text);
            dest.writeString(this.voice_url);
        }

        public WordListBean() {
        }

        /**
         * Reads the four strings back in the write order. Nulls written by writeString come back
         * as null.
         */
        protected WordListBean(Parcel in) {
            this.img_url = in.readString();
            this.text = in.readString();
            this.trans_text = in.readString();
            this.voice_url = in.readString();
        }

        /**
         * Android looks up this field by the name CREATOR to rebuild entries, including through
         * createTypedArrayList.
         */
        public static final Creator<WordListBean> CREATOR = new Creator<WordListBean>() {
            @Override
            public WordListBean createFromParcel(Parcel source) {
                return new WordListBean(source);
            }

            @Override
            public WordListBean[] newArray(int size) {
                return new WordListBean[size];
            }
        };
    }
}
