/*
 * Plain holder for one time slot, pairing an integer isfull flag with a time string. Both fields
 * are read and written only through getters and setters.
 */
package com.syvotix.foreignteacher.bean.token_version;

public class PrimarySchool_Step1_GetTutorAvilibelDate_Item {

    private int isfull;
    private String time;

    public int getIsfull() {
        return isfull;
    }

    public void setIsfull(int isfull) {
        this.isfull = isfull;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
