/*
 * Gson target for the sentence list of one video. voiceList holds one entry per sentence with its
 * English text, its Chinese text and its time range as a string that callers must parse.
 */
package com.syvotix.foreignteacher.bean.token_version;

import java.util.List;

/**
 * 跟读句子列表 of one video. recStartEnd holds the sentence's start and end in seconds, e.g.
 * "[1.5 - 3.25]".
 */
public class GetQuestionByQID {

    /**
     * Null when the key is absent from the reply, not an empty list.
     */
    private List<VoiceListBean> voiceList;

    public List<VoiceListBean> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<VoiceListBean> voiceList) {
        this.voiceList = voiceList;
    }

    public static class VoiceListBean {

        /**
         * Upper-case to match the JSON key, while the accessors are named getVid and setVid.
         */
        private int VID;
        /** 英文 */
        private String recContent;
        /** 中文 */
        private String recMatchText;
        /**
         * Kept as raw text; any parsing of the range happens outside this class.
         */
        private String recStartEnd;

        public int getVid() {
            return VID;
        }

        public void setVid(int VID) {
            this.VID = VID;
        }

        public String getRecContent() {
            return recContent;
        }

        public void setRecContent(String recContent) {
            this.recContent = recContent;
        }

        public String getRecMatchText() {
            return recMatchText;
        }

        public void setRecMatchText(String recMatchText) {
            this.recMatchText = recMatchText;
        }

        public String getRecStartEnd() {
            return recStartEnd;
        }

        public void setRecStartEnd(String recStartEnd) {
            this.recStartEnd = recStartEnd;
        }
    }
}
