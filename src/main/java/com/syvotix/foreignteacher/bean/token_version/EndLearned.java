package com.syvotix.foreignteacher.bean.token_version;

/**
 * 学习结束上传 result: the ids of the stored sentences and the page to share.
 */
public class EndLearned {

    private String Sids;
    private String ShareLink;

    public String getSids() {
        return Sids;
    }

    public void setSids(String Sids) {
        this.Sids = Sids;
    }

    public String getShareLink() {
        return ShareLink;
    }

    public void setShareLink(String ShareLink) {
        this.ShareLink = ShareLink;
    }
}
