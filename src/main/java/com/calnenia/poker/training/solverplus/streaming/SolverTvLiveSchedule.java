/*
 * Holds one stream announcement and answers time questions about it. Two constructors fill the
 * same fields, one from text times (parsing numbers) and one from long times. isValid gates
 * everything else: isExpired, isLiveNow and isLiveFuture each return false for an invalid
 * schedule, so a schedule with any blank text field, a null platform or a time not above
 * MINIMUM_TIME_IN_MILLIS is never reported as live, upcoming or expired.
 */
package com.calnenia.poker.training.solverplus.streaming;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class SolverTvLiveSchedule {

    /**
     * Both times must be strictly greater than this bound; the default 0 left by missing or
     * unparsable input always fails it.
     */
    private static final long MINIMUM_TIME_IN_MILLIS = 1577844000000L;
    private String title;
    private String message;

    private long startTimeInMillisFromEpoch;
    private long endTimeInMillisFromEpoch;

    private String youtubeUrl;
    private String youtubeChannelId;
    private String channelName;
    private String longHtmlDescription;

    private StreamingPlatformType streamingPlatformType;
    private String twitchChannel;

    public SolverTvLiveSchedule(){

    }

    public SolverTvLiveSchedule(String title,
                                String message,
                                String startTimeInMillisFromEpochStr,
                                String endTimeInMillisFromEpochStr,
                                String youtubeUrl,
                                String channelName,
                                String longHtmlDescription,
                                String youtubeChannelId,
                                StreamingPlatformType streamingPlatformType,
                                String twitchChannel) {
        this.twitchChannel = twitchChannel;
        this.streamingPlatformType = streamingPlatformType;
        this.youtubeChannelId = youtubeChannelId;
        this.title = title;
        this.message = message;
        this.youtubeUrl = youtubeUrl;
        this.channelName = channelName;
        this.longHtmlDescription = longHtmlDescription;

        // A null or non-numeric string leaves the field at its default 0, which isValid then
        // rejects.
        if(NumberUtils.isNumber(startTimeInMillisFromEpochStr)){
            this.startTimeInMillisFromEpoch = Long.valueOf(startTimeInMillisFromEpochStr);
        }
        if(NumberUtils.isNumber(endTimeInMillisFromEpochStr)){
            this.endTimeInMillisFromEpoch = Long.valueOf(endTimeInMillisFromEpochStr);
        }
    }

    public SolverTvLiveSchedule(String title,
                                String message,
                                long startTimeInMillisFromEpoch,
                                long endTimeInMillisFromEpoch,
                                String youtubeUrl,
                                String channelName,
                                String longHtmlDescription,
                                String youtubeChannelId,
                                StreamingPlatformType streamingPlatformType,
                                String twitchChannel) {
        this.twitchChannel = twitchChannel;
        this.streamingPlatformType = streamingPlatformType;
        this.youtubeChannelId = youtubeChannelId;
        this.title = title;
        this.message = message;
        this.startTimeInMillisFromEpoch = startTimeInMillisFromEpoch;
        this.endTimeInMillisFromEpoch = endTimeInMillisFromEpoch;
        this.youtubeUrl = youtubeUrl;
        this.channelName = channelName;
        this.longHtmlDescription = longHtmlDescription;
    }

    public String getTwitchChannel() {
        return twitchChannel;
    }

    public void setTwitchChannel(String twitchChannel) {
        this.twitchChannel = twitchChannel;
    }

    public StreamingPlatformType getStreamingPlatformType() {
        return streamingPlatformType;
    }

    public void setStreamingPlatformType(StreamingPlatformType streamingPlatformType) {
        this.streamingPlatformType = streamingPlatformType;
    }

    public String getYoutubeChannelId() {
        return youtubeChannelId;
    }

    public void setYoutubeChannelId(String youtubeChannelId) {
        this.youtubeChannelId = youtubeChannelId;
    }

    public String getLongHtmlDescription() {
        return longHtmlDescription;
    }

    public void setLongHtmlDescription(String longHtmlDescription) {
        this.longHtmlDescription = longHtmlDescription;
    }

    /**
     * Splits on "v=" and requires exactly two parts. For example, "watch?v=abc" gives ["watch?",
     * "abc"] and returns "abc". A URL with no "v=" gives one part, and a second "v=" gives three
     * parts; both return null.
     */
    public String getVideoId() {
        String[] split = youtubeUrl.split("v=");
        if(split.length==2){
            return split[1];
        }
        return null;
    }

    /**
     * Only the end time is compared, and strictly, so at now equal to the end the schedule is not
     * yet expired; one millisecond later it is.
     */
    public boolean isExpired() {
        if (isValid() && System.currentTimeMillis() > endTimeInMillisFromEpoch) {
            return true;
        }
        return false;
    }

    /**
     * Every field is required whatever the platform, so a YouTube schedule still needs a Twitch
     * channel and a Twitch schedule still needs YouTube fields.
     */
    public boolean isValid() {
        if (StringUtils.isNotBlank(title)
                && StringUtils.isNotBlank(message)
                && StringUtils.isNotBlank(youtubeUrl)
                && StringUtils.isNotBlank(twitchChannel)
                && StringUtils.isNotBlank(channelName)
                && StringUtils.isNotBlank(longHtmlDescription)
                && StringUtils.isNotBlank(youtubeChannelId)
                && streamingPlatformType != null
                && startTimeInMillisFromEpoch > MINIMUM_TIME_IN_MILLIS
                && endTimeInMillisFromEpoch > MINIMUM_TIME_IN_MILLIS) {
            return true;
        }
        return false;
    }

    /**
     * Both ends are inclusive. With start S and end E, now equal to S or E counts as live.
     * Combined with the strict checks in isExpired and isLiveFuture, a valid schedule with S not
     * after E is in exactly one state at any instant.
     */
    public boolean isLiveNow() {
        if(!isValid()){
            return false;
        }
        long now = System.currentTimeMillis();
        if (now >= startTimeInMillisFromEpoch && now <= endTimeInMillisFromEpoch) {
            return true;
        }
        return false;
    }

    /**
     * Strict comparison, so at now equal to start the stream counts as live rather than upcoming.
     */
    public boolean isLiveFuture() {
        if(!isValid()){
            return false;
        }
        long now = System.currentTimeMillis();
        if (now < startTimeInMillisFromEpoch) {
            return true;
        }
        return false;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Used in log lines by the handler, refresher and service, and includes the full HTML
     * description.
     */
    @Override
    public String toString() {
        return "{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", streamingPlatformType='" + streamingPlatformType + '\'' +
                ", startTimeInMillisFromEpoch=" + startTimeInMillisFromEpoch +
                ", endTimeInMillisFromEpoch=" + endTimeInMillisFromEpoch +
                ", twitchChannel='" + twitchChannel + '\'' +
                ", youtubeUrl='" + youtubeUrl + '\'' +
                ", youtubeChannelId='" + youtubeChannelId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", longHtmlDescription='" + longHtmlDescription + '\'' +
                '}';
    }
}
