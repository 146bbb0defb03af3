/*
 * Plain holder for a face picture string and a nickname string, reached through their getters and
 * setters.
 */
package com.syvotix.foreignteacher.bean.token_version;

public class Vest_MyPersonalData {

    private String FacePic;
    private String Nick;

    public String getFacePic() {
        return FacePic;
    }

    public void setFacePic(String FacePic) {
        this.FacePic = FacePic;
    }

    public String getNick() {
        return Nick;
    }

    public void setNick(String Nick) {
        this.Nick = Nick;
    }
}
