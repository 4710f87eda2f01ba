/*
 * Plain data holder for one community link: the network it belongs to, a title and blurb, two URLs
 * and a start and end time. CommunityFetcher builds instances from a JSON array through the
 * no-argument constructor and setters. The full constructor sets the same eight fields directly.
 * Nothing here validates the values or checks how they relate to each other.
 */
package social.community;

public class CommunityLink {
    private Platform platform;
    private String appInstalledUrl;
    private String appNotInstalledUrl;
    /**
     * Network kind; SocialNetwork supplies the icon and colour resources for it.
     */
    private SocialNetwork type;
    private String title;
    private String blurb;

    /**
     * Both bounds are stored as given, in milliseconds since the epoch. The class never checks
     * that start comes before end, and either stays 0 if it is never set.
     */
    private long startTimeInMillisFromEpoch;
    private long endTimeInMillisFromEpoch;

    /**
     * Leaves every reference field null and both times 0 until the setters run.
     */
    public CommunityLink() {
    }

    public String getAppInstalledUrl() {
        return appInstalledUrl;
    }

    public String getAppNotInstalledUrl() {
        return appNotInstalledUrl;
    }

    public String getBlurb() {
        return blurb;
    }

    public long getEndTimeInMillisFromEpoch() {
        return endTimeInMillisFromEpoch;
    }

    public Platform getPlatform() {
        return platform;
    }

    public long getStartTimeInMillisFromEpoch() {
        return startTimeInMillisFromEpoch;
    }

    public String getTitle() {
        return title;
    }

    public SocialNetwork getType() {
        return type;
    }

    public void setAppInstalledUrl(String appInstalledUrl) {
        this.appInstalledUrl = appInstalledUrl;
    }

    public void setAppNotInstalledUrl(String appNotInstalledUrl) {
        this.appNotInstalledUrl = appNotInstalledUrl;
    }

    public void setBlurb(String blurb) {
        this.blurb = blurb;
    }

    public void setEndTimeInMillisFromEpoch(long endTimeInMillisFromEpoch) {
        this.endTimeInMillisFromEpoch = endTimeInMillisFromEpoch;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    public void setStartTimeInMillisFromEpoch(long startTimeInMillisFromEpoch) {
        this.startTimeInMillisFromEpoch = startTimeInMillisFromEpoch;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(SocialNetwork type) {
        this.type = type;
    }

    /**
     * The argument order differs from the field order, with title and blurb first, so callers must
     * match this signature and not the field layout.
     */
    public CommunityLink(String title, String blurb, Platform platform, SocialNetwork type, String appInstalledUrl, String appNotInstalledUrl, long startTimeInMillisFromEpoch, long endTimeInMillisFromEpoch) {
        this.platform = platform;
        this.appInstalledUrl = appInstalledUrl;
        this.appNotInstalledUrl = appNotInstalledUrl;
        this.type = type;
        this.title = title;
        this.blurb = blurb;
        this.startTimeInMillisFromEpoch = startTimeInMillisFromEpoch;
        this.endTimeInMillisFromEpoch = endTimeInMillisFromEpoch;
    }
}
