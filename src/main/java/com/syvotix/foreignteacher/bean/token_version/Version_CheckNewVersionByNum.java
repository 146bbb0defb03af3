/*
 * Plain holder for a version check result. It carries integer flags HaveNewVersion and
 * IsMustUpdate, a numeric VersionNum, and strings for the version code, download path, description
 * and time. Fields are set and read only through getters and setters. toString prints all seven
 * fields for logging.
 */
package com.syvotix.foreignteacher.bean.token_version;

public class Version_CheckNewVersionByNum {

    private int HaveNewVersion;
    private int VersionNum;
    private String VersionCode;
    private String DownPath;
    private String VersionDesc;
    private int IsMustUpdate;
    private String VersionTime;

    public int getHaveNewVersion() {
        return HaveNewVersion;
    }

    public void setHaveNewVersion(int HaveNewVersion) {
        this.HaveNewVersion = HaveNewVersion;
    }

    public int getVersionNum() {
        return VersionNum;
    }

    public void setVersionNum(int VersionNum) {
        this.VersionNum = VersionNum;
    }

    public String getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(String VersionCode) {
        this.VersionCode = VersionCode;
    }

    public String getDownPath() {
        return DownPath;
    }

    public void setDownPath(String DownPath) {
        this.DownPath = DownPath;
    }

    public String getVersionDesc() {
        return VersionDesc;
    }

    public void setVersionDesc(String VersionDesc) {
        this.VersionDesc = VersionDesc;
    }

    public int getIsMustUpdate() {
        return IsMustUpdate;
    }

    /**
     * The parameter name differs from the field, but the value still goes to IsMustUpdate and is
     * what getIsMustUpdate returns.
     */
    public void setIsMustUpdate(int Ismandatory) {
        this.IsMustUpdate = Ismandatory;
    }

    public String getVersionTime() {
        return VersionTime;
    }

    public void setVersionTime(String VersionTime) {
        this.VersionTime = VersionTime;
    }

    @Override
    public String toString() {
        // Prints all seven fields without a class label, quoting the strings, for example
        // {HaveNewVersion=1, VersionNum=12, VersionCode='...', ...}.
        return "{" +
                "HaveNewVersion=" + HaveNewVersion +
                ", VersionNum=" + VersionNum +
                ", VersionCode='" + VersionCode + '\'' +
                ", DownPath='" + DownPath + '\'' +
                ", VersionDesc='" + VersionDesc + '\'' +
                ", IsMustUpdate=" + IsMustUpdate +
                ", VersionTime='" + VersionTime + '\'' +
                '}';
    }
}
