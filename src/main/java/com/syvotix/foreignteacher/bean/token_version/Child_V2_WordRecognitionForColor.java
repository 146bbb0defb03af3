/*
 * Holds one color_img string and a list of entries, each with a recognition_color_img, a
 * recognition_black_img and a word_voice_url. Both levels override toString, so the whole
 * structure prints as nested brace-wrapped records. There is no parcel support.
 */
package com.syvotix.foreignteacher.bean.token_version;

import java.util.List;

public class Child_V2_WordRecognitionForColor {

    /**
     * A single string for the whole object, separate from the pair of images that each
     * PracListBean carries.
     */
    private String color_img;
    private List<PracListBean> pracList;

    public String getColor_img() {
        return color_img;
    }

    public void setColor_img(String color_img) {
        this.color_img = color_img;
    }

    public List<PracListBean> getPracList() {
        return pracList;
    }

    public void setPracList(List<PracListBean> pracList) {
        this.pracList = pracList;
    }

    /**
     * Embeds the list through List.toString, which calls each PracListBean's toString. A null list
     * prints as null.
     */
    @Override
    public String toString() {
        return "{" +
                "color_img='" + color_img + '\'' +
                ", pracList=" + pracList +
                '}';
    }

    /**
     * Three strings per entry, all null until set.
     */
    public static class PracListBean {

        private String recognition_color_img;
        private String recognition_black_img;

        private String word_voice_url;

        public String getRecognition_color_img() {
            return recognition_color_img;
        }

        public void setRecognition_color_img(String recognition_color_img) {
            this.recognition_color_img = recognition_color_img;
        }

        public String getRecognition_black_img() {
            return recognition_black_img;
        }

        public void setRecognition_black_img(String recognition_black_img) {
            this.recognition_black_img = recognition_black_img;
        }

        public String getWord_voice_url() {
            return word_voice_url;
        }

        public void setWord_voice_url(String word_voice_url) {
            this.word_voice_url = word_voice_url;
        }

        /**
         * Quotes each field in single quotes, so a null field prints as 'null'.
         */
        @Override
        public String toString() {
            return "{" +
                    "recognition_color_img='" + recognition_color_img + '\'' +
                    ", recognition_black_img='" + recognition_black_img + '\'' +
                    ", word_voice_url='" + word_voice_url + '\'' +
                    '}';
        }
    }
}
