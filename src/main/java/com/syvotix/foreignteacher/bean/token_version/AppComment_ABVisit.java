/*
 * Holds two int ids, puid and pvid, and the string abid, with plain accessors and a compact
 * toString.
 */
package com.syvotix.foreignteacher.bean.token_version;

/**
 * App评论-绑定访问
 */

public class AppComment_ABVisit {
    private int puid;
    private int pvid;
    private String abid;

    public int getPuid() {
        return puid;
    }

    public void setPuid(int puid) {
        this.puid = puid;
    }

    public int getPvid() {
        return pvid;
    }

    public void setPvid(int pvid) {
        this.pvid = pvid;
    }

    public String getAbid() {
        return abid;
    }

    public void setAbid(String abid) {
        this.abid = abid;
    }

    @Override
    public String toString() {
        // Prints in brace form, for example {puid=1, pvid=2, abid='x'}, so it reads inline when
        // nested inside BaseBean.toString.
        return "{" +
                "puid=" + puid +
                ", pvid=" + pvid +
                ", abid='" + abid + '\'' +
                '}';
    }
}
