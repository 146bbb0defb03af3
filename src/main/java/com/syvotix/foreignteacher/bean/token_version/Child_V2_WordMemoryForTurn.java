/*
 * Holds practice entries grouped as a list of lists. Each inner list is one group of PracListBean
 * entries, and each entry has an image URL, a word text, an int rightOption and a voice URL. The
 * class has plain accessors only, with no parcel or toString support.
 */
package com.syvotix.foreignteacher.bean.token_version;

import java.util.List;

public class Child_V2_WordMemoryForTurn {

    /**
     * The outer list or any inner list may be null. The inner lists may differ in length, since
     * nothing here enforces a group size.
     */
    private List<List<PracListBean>> pracList;

    public List<List<PracListBean>> getPracList() {
        return pracList;
    }

    public void setPracList(List<List<PracListBean>> pracList) {
        this.pracList = pracList;
    }

    public static class PracListBean {
        private String img_url;
        private String word_text;
        private int rightOption;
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

        public int getRightOption() {
            return rightOption;
        }

        public void setRightOption(int rightOption) {
            this.rightOption = rightOption;
        }

        public String getVoice_url() {
            return voice_url;
        }

        public void setVoice_url(String voice_url) {
            this.voice_url = voice_url;
        }
    }
}
