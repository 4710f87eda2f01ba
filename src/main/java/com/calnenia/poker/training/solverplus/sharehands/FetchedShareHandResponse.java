/*
 * Holds one record from the fetch endpoint: an id, a creation value and the shared hand itself as
 * a JSON string, which ShareHandService.fetch parses a second time into an
 * ExternalShareHandRequest.
 */
package com.calnenia.poker.training.solverplus.sharehands;

public class FetchedShareHandResponse {

    private String shareHandId;
    private long createdOn;
    private String json;

    public String getShareHandId() {
        return shareHandId;
    }

    public void setShareHandId(String shareHandId) {
        this.shareHandId = shareHandId;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
