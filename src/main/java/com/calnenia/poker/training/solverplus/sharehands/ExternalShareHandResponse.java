package com.calnenia.poker.training.solverplus.sharehands;

/**
 * Answer of sharehand/external/submit: the id the server gave the shared hand and the address of
 * the server's share page. createUrlString joins them into the link that is handed out; the app
 * opens such links in ReceiveExternalShareHandLinkActivity, which reads the id from parameter i.
 */
public class ExternalShareHandResponse {

    private String shareHandId;
    private String url;

    public String getShareHandId() {
        return shareHandId;
    }

    public void setShareHandId(String shareHandId) {
        this.shareHandId = shareHandId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String createUrlString() {
        return url + "?i=" + shareHandId;
    }
}
