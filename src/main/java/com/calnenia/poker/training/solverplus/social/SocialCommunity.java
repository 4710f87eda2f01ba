/*
 * A plain data holder describing one social community link that the app can list, with a title, a
 * blurb, the platform and community type, two URLs and an active time window.
 * SocialCommunityService fills a list of these from the server's JSON through JsonHandler. The
 * no-argument constructor and the setters sit alongside a full constructor for building instances
 * directly. The start and end times are epoch milliseconds stored as primitives, so an instance
 * whose times were never set holds 0 rather than null.
 */
package com.calnenia.poker.training.solverplus.social;

public class SocialCommunity {

    private SocialCommunityPlatform platform;
    private String appInstalledUrl;
    private String appNotInstalledUrl;
    private SocialCommunityType type;
    private String title;
    private String blurb;
    private long startTimeInMillisFromEpoch;
    private long endTimeInMillisFromEpoch;

    public SocialCommunity() {
    }

    /**
     * Parameters arrive as title and blurb first, then platform, type, the two URLs and the time
     * window, which is a different order from the field declarations, so positional callers must
     * follow this signature.
     */
    public SocialCommunity(
            String title,
            String blurb,
            SocialCommunityPlatform platform,
            SocialCommunityType type,
            String appInstalledUrl,
            String appNotInstalledUrl,
            long startTimeInMillisFromEpoch,
            long endTimeInMillisFromEpoch) {
        this.platform = platform;
        this.appInstalledUrl = appInstalledUrl;
        this.appNotInstalledUrl = appNotInstalledUrl;
        this.type = type;
        this.title = title;
        this.blurb = blurb;
        this.startTimeInMillisFromEpoch = startTimeInMillisFromEpoch;
        this.endTimeInMillisFromEpoch = endTimeInMillisFromEpoch;
    }

    /**
     * Milliseconds since the Unix epoch, the same scale as System.currentTimeMillis(), so the two
     * can be compared directly.
     */
    public long getStartTimeInMillisFromEpoch() {
        return startTimeInMillisFromEpoch;
    }

    public void setStartTimeInMillisFromEpoch(long startTimeInMillisFromEpoch) {
        this.startTimeInMillisFromEpoch = startTimeInMillisFromEpoch;
    }

    public long getEndTimeInMillisFromEpoch() {
        return endTimeInMillisFromEpoch;
    }

    public void setEndTimeInMillisFromEpoch(long endTimeInMillisFromEpoch) {
        this.endTimeInMillisFromEpoch = endTimeInMillisFromEpoch;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBlurb() {
        return blurb;
    }

    public void setBlurb(String blurb) {
        this.blurb = blurb;
    }

    public SocialCommunityPlatform getPlatform() {
        return platform;
    }

    public void setPlatform(SocialCommunityPlatform platform) {
        this.platform = platform;
    }

    public String getAppInstalledUrl() {
        return appInstalledUrl;
    }

    public void setAppInstalledUrl(String appInstalledUrl) {
        this.appInstalledUrl = appInstalledUrl;
    }

    public String getAppNotInstalledUrl() {
        return appNotInstalledUrl;
    }

    public void setAppNotInstalledUrl(String appNotInstalledUrl) {
        this.appNotInstalledUrl = appNotInstalledUrl;
    }

    public SocialCommunityType getType() {
        return type;
    }

    public void setType(SocialCommunityType type) {
        this.type = type;
    }

}
