/*
 * Carries one reading entry, built in code through setters and passed between screens as
 * Serializable. Its resource ids and asset name tie it to content packaged with the app.
 */
package com.syvotix.foreignteacher.bean;

import java.io.Serializable;

/**
 * 英语阅读 entry, built locally: titles, age range, description, the video (raw resource), the
 * image (drawable) and the name of the HTML page in assets/html.
 */
public class EnglsitTestBean implements Serializable {

    private String title;
    private String enTitle;
    private String age;
    private String des;
    /**
     * Resource id of the raw video file; stays 0 if never set.
     */
    private int videoRes;
    /**
     * Resource id of the drawable shown for the entry.
     */
    private int res;
    /**
     * File name looked up inside assets/html.
     */
    private String htmlsAssest;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEnTitle() {
        return enTitle;
    }

    public void setEnTitle(String enTitle) {
        this.enTitle = enTitle;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getVideoRes() {
        return videoRes;
    }

    public void setVideoRes(int videoRes) {
        this.videoRes = videoRes;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getHtmlsAssest() {
        return htmlsAssest;
    }

    public void setHtmlsAssest(String htmlsAssest) {
        this.htmlsAssest = htmlsAssest;
    }
}
