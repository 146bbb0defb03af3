/*
 * Holds an int LearnIndex and a list of LetterListBean entries, each pairing an int LID with two
 * image URL strings. The class has only plain accessors and toString, with no parcel support.
 */
package com.syvotix.foreignteacher.bean.token_version;

import java.util.List;

public class Child_V2_GetLetterList {

    /**
     * LearnIndex starts at 0 and LetterList starts as null until they are set. If LearnIndex is
     * used as a position in LetterList, nothing in this class keeps it within the list's bounds.
     */
    private int LearnIndex;
    private List<LetterListBean> LetterList;

    public int getLearnIndex() {
        return LearnIndex;
    }

    public void setLearnIndex(int LearnIndex) {
        this.LearnIndex = LearnIndex;
    }

    public List<LetterListBean> getLetterList() {
        return LetterList;
    }

    public void setLetterList(List<LetterListBean> LetterList) {
        this.LetterList = LetterList;
    }

    @Override
    public String toString() {
        return "DataBean{" +
                "LearnIndex=" + LearnIndex +
                ", LetterList=" + LetterList +
                '}';
    }

    /**
     * A single list entry. Its toString quotes both URLs and prints LID bare, and the outer
     * toString embeds these entries through the list's own toString.
     */
    public static class LetterListBean {

        private int LID;
        private String img_black_url;
        private String img_color_url;

        public int getLID() {
            return LID;
        }

        public void setLID(int LID) {
            this.LID = LID;
        }

        public String getImg_black_url() {
            return img_black_url;
        }

        public void setImg_black_url(String img_black_url) {
            this.img_black_url = img_black_url;
        }

        public String getImg_color_url() {
            return img_color_url;
        }

        public void setImg_color_url(String img_color_url) {
            this.img_color_url = img_color_url;
        }

        @Override
        public String toString() {
            return "LetterListBean{" +
                    "LID=" + LID +
                    ", img_black_url='" + img_black_url + '\'' +
                    ", img_color_url='" + img_color_url + '\'' +
                    '}';
        }
    }
}
