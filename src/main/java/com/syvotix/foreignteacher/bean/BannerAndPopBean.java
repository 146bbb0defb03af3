/*
 * Holds a ret string plus a title, text, link and two image addresses used for sharing.
 */
package com.syvotix.foreignteacher.bean;

public class BannerAndPopBean {
    public String ret;
    public String ShareTitle;
    public String ShareContent;
    public String ShareLink;
    public String ShareLittleImage;
    public String ShareBigImage;
}
