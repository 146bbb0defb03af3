/*
 * Holds practice entries in which each entry has one voice URL and a list of OptionsBean options.
 * Each option pairs an image URL with an int rightOption. The class has plain accessors only and
 * validates nothing.
 */
package com.syvotix.foreignteacher.bean.token_version;

import java.util.List;

public class Child_V2_WordRecognitionForCard {

    private List<PracListBean> pracList;

    public List<PracListBean> getPracList() {
        return pracList;
    }

    public void setPracList(List<PracListBean> pracList) {
        this.pracList = pracList;
    }

    public static class PracListBean {

        private String voice_url;
        /**
         * Nothing checks how many options an entry holds or how many of them carry a particular
         * rightOption value.
         */
        private List<OptionsBean> options;

        public String getVoice_url() {
            return voice_url;
        }

        public void setVoice_url(String voice_url) {
            this.voice_url = voice_url;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        /**
         * rightOption is 0 in each new option until it is set.
         */
        public static class OptionsBean {

            private String img_url;
            private int rightOption;

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public int getRightOption() {
                return rightOption;
            }

            public void setRightOption(int rightOption) {
                this.rightOption = rightOption;
            }
        }
    }
}
