/*
 * Holds one record of an int WTID, an image URL, a name, two int type fields and three
 * learn-and-score int pairs, all accessed through plain getters and setters. The pairs are
 * word_learn with word_score, memory_learm with memort_score, and recognition_learn with
 * recognition_score. The accessor names repeat the field spellings exactly, for example
 * getMemory_learm and getMemort_score. The class has no parcel support.
 */
package com.syvotix.foreignteacher.bean.token_version;

public class Child_V2_WordTypeInfo {

    private int WTID;
    private String img_url;
    private String name;
    /**
     * recognitionType and memoryType are plain ints with no range check. Every int field in this
     * class is 0 until it is set.
     */
    private int recognitionType;
    private int memoryType;
    /**
     * Each learn field is set and read independently of its score. Nothing links the two values or
     * clamps the scores.
     */
    private int word_learn;
    private int word_score;
    private int memory_learm;
    private int memort_score;
    private int recognition_learn;
    private int recognition_score;

    public int getWTID() {
        return WTID;
    }

    public void setWTID(int WTID) {
        this.WTID = WTID;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRecognitionType() {
        return recognitionType;
    }

    public void setRecognitionType(int recognitionType) {
        this.recognitionType = recognitionType;
    }

    public int getMemoryType() {
        return memoryType;
    }

    public void setMemoryType(int memoryType) {
        this.memoryType = memoryType;
    }

    public int getWord_learn() {
        return word_learn;
    }

    public void setWord_learn(int word_learn) {
        this.word_learn = word_learn;
    }

    public int getWord_score() {
        return word_score;
    }

    public void setWord_score(int word_score) {
        this.word_score = word_score;
    }

    public int getMemory_learm() {
        return memory_learm;
    }

    public void setMemory_learm(int memory_learm) {
        this.memory_learm = memory_learm;
    }

    public int getMemort_score() {
        return memort_score;
    }

    public void setMemort_score(int memort_score) {
        this.memort_score = memort_score;
    }

    public int getRecognition_learn() {
        return recognition_learn;
    }

    public void setRecognition_learn(int recognition_learn) {
        this.recognition_learn = recognition_learn;
    }

    public int getRecognition_score() {
        return recognition_score;
    }

    public void setRecognition_score(int recognition_score) {
        this.recognition_score = recognition_score;
    }

    /**
     * Prints every field in declaration order under a DataBean label, quoting the two string
     * fields, so a null img_url or name shows as 'null'.
     */
    @Override
    public String toString() {
        return "DataBean{" +
                "WTID=" + WTID +
                ", img_url='" + img_url + '\'' +
                ", name='" + name + '\'' +
                ", recognitionType=" + recognitionType +
                ", memoryType=" + memoryType +
                ", word_learn=" + word_learn +
                ", word_score=" + word_score +
                ", memory_learm=" + memory_learm +
                ", memort_score=" + memort_score +
                ", recognition_learn=" + recognition_learn +
                ", recognition_score=" + recognition_score +
                '}';
    }
}
