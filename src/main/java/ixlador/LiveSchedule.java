/*
 * Holds one streaming-TV schedule: its texts, a platform, channel identifiers for YouTube and
 * Twitch, and start and end times in milliseconds since the epoch. isValid gates everything else.
 * The three timing checks isLiveNow, isLiveFuture and isExpired return false for an invalid
 * schedule, and ScheduleService stores only valid ones. The two full constructors differ only in
 * whether the times arrive as longs or as strings.
 */
package ixlador;

import org.apache.commons.lang3.StringUtils;

public class LiveSchedule
{
  /**
   * The minimum time in millis from epoch where streaming schedule will be considered valid.
   * Both start and end time must lie after the start of 2020.
   */
  private static final long MINIMUM_TIME_IN_MILLIS = 1577844000000L;

  // The title of the stream
  private String title;

  // A normal message(non html) to the user
  private String message;

  // Name of the channel that streams the video
  private String channelName;

  // An html description of the video or live stream
  private String longHtmlDescription;

  // The platform the stream is on: YOUTUBE, TWITCH or FACEBOOK
  private StreamingPlatform streamingPlatformType;

  // Time in millis from Epoch for when the video will start.
  private long startTimeInMillisFromEpoch;

  // Time in millis from Epoch for when the video will stop.
  private long endTimeInMillisFromEpoch;

  // Link to the youtube video; the video id is the part after "v="
  private String youtubeUrl;

  // The Twitch channel identifier
  private String twitchChannel;


  // The youtube channel identifier
  private String youtubeChannelId;

  /**
   * Every field starts as null or 0, so an instance built here fails isValid until all fields are
   * set.
   */
  public LiveSchedule() {}

  /**
   * Constructor requires already converted numbers
   *
   * @param title the title of the video
   * @param message the message
   * @param startTimeInMillisFromEpoch when video will start
   * @param endTimeInMillisFromEpoch when video will end
   * @param youtubeUrl youtube url
   * @param channelName the name of channel
   * @param longHtmlDescription the description
   * @param aYoutubeChannelId a channel identifier
   * @param applicationPlatform an enumerated object
   * @param aTwitchChannel a twitch channel identifier
   */
  public LiveSchedule(final String title, final String message, final long startTimeInMillisFromEpoch,
      final long endTimeInMillisFromEpoch, final String youtubeUrl, final String channelName,
      final String longHtmlDescription, final String aYoutubeChannelId,
      final StreamingPlatform applicationPlatform,
      final String aTwitchChannel) {

    // Values are stored as given, with no checks; validity is judged later by isValid.
    this.twitchChannel  = aTwitchChannel;
    this.streamingPlatformType = applicationPlatform;
    this.youtubeChannelId = aYoutubeChannelId;
    this.title             = title;
    this.message           = message;
    this.startTimeInMillisFromEpoch = startTimeInMillisFromEpoch;
    this.endTimeInMillisFromEpoch = endTimeInMillisFromEpoch;
    this.youtubeUrl        = youtubeUrl;
    this.channelName       = channelName;
    this.longHtmlDescription = longHtmlDescription;
  }

  /**
   * Constructor taking the times as strings; a time is only set when its string is numeric
   *
   * @param title the title of the video
   * @param message the message
   * @param startTimeInMoment when video will start
   * @param endTimeInMoment when video will end
   * @param youtubeUrl youtube url
   * @param channelName the name of channel
   * @param longHtmlDescription the description
   * @param aYoutubeChannelId a channel identifier
   * @param applicationPlatform an enumerated object
   * @param aTwitchChannel a twitch channel identifier
   */
  public LiveSchedule(final String title, final String message, final String startTimeInMoment,
                      final String endTimeInMoment, final String youtubeUrl, final String channelName,
                      final String longHtmlDescription, final String aYoutubeChannelId, final StreamingPlatform applicationPlatform,
                      final String aTwitchChannel) {

    // The fields are assigned as in the long-time constructor, except for the times, which are
    // handled below.
    this.twitchChannel  = aTwitchChannel;
    this.streamingPlatformType = applicationPlatform;
    this.youtubeChannelId = aYoutubeChannelId;
    this.title             = title;
    this.message           = message;
    this.youtubeUrl        = youtubeUrl;
    this.channelName       = channelName;
    this.longHtmlDescription = longHtmlDescription;

    // Only a string that NumericStrings.isNumeric accepts is parsed. Otherwise the field stays 0,
    // which is not above the minimum, so isValid fails.
    if (StringUtils.isNumeric(startTimeInMoment)) {
      this.startTimeInMillisFromEpoch = Long.valueOf(startTimeInMoment);
    }
    if (StringUtils.isNumeric(endTimeInMoment)) {
      this.endTimeInMillisFromEpoch   = Long.valueOf(endTimeInMoment);
    }
  }

  public String getTitle() {
    return title;
  }

  public void setStartTimeInMillisFromEpoch(long aStartTimeInMillisFromEpoch) {
    this.startTimeInMillisFromEpoch = aStartTimeInMillisFromEpoch;
  }

  public void setEndTimeInMillisFromEpoch(long aEndTimeInMillisFromEpoch) {
    this.endTimeInMillisFromEpoch = aEndTimeInMillisFromEpoch;
  }

  public void setTitle(String theTitle) {
    this.title = theTitle;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String aMessage) {
    this.message = aMessage;
  }

  /**
   * May be null when the platform name matched no StreamingPlatform value, in which case isValid
   * fails.
   */
  public StreamingPlatform getStreamingPlatformType() {
    return streamingPlatformType;
  }

  public long getStartTimeInMillisFromEpoch() {
    return startTimeInMillisFromEpoch;
  }

  public long getEndTimeInMillisFromEpoch() {
    return endTimeInMillisFromEpoch;
  }

  public String getTwitchChannel() {
    return twitchChannel;
  }

  /**
   * @return The link that was returned from the server.
   */
  public String getYoutubeUrl() {
    return youtubeUrl;
  }

  public void setYoutubeUrl(final String aYoutubePlaylistUrl) {
    this.youtubeUrl = aYoutubePlaylistUrl;
  }

  /**
   * @return a channel name.
   */
  public String getChannelName() {
    return channelName;
  }

  public void setChannelName(final String aChannelName) {
    this.channelName = aChannelName;
  }

  public void setLongHtmlDescription(String aLongDescriptionHtml) {
    this.longHtmlDescription = aLongDescriptionHtml;
  }

  /**
   * @return an html string with the whole description.
   */
  public String getLongHtmlDescription() {
    return longHtmlDescription;
  }

  public String getYoutubeChannelId() {
    return youtubeChannelId;
  }

  public void setYoutubeChannelId(final String aYoutubeChannelId) {
    this.youtubeChannelId = aYoutubeChannelId;
  }

  public void setStreamingPlatformType(StreamingPlatform aStreamingPlatformType) {
    this.streamingPlatformType = aStreamingPlatformType;
  }

  public void setTwitchChannel(String aTwitchChannel) {
    this.twitchChannel = aTwitchChannel;
  }

  /**
   * Checks to ensure all of the fields have content of some sort.
   *
   * @return true if all the fields of the schedule have some content and both times are valid. Otherwise false is returned.
   */
  public boolean isValid() {
    // All seven strings must be non-empty whatever the platform, so a YouTube stream still needs a
    // Twitch channel and a Twitch stream still needs a YouTube URL. Both times must be strictly
    // greater than the minimum, and start is not compared with end.
    return StringUtils.isNotEmpty(title)
           && StringUtils.isNotEmpty(message)
           && StringUtils.isNotEmpty(youtubeUrl)
           && StringUtils.isNotEmpty(twitchChannel)
           && StringUtils.isNotEmpty(channelName)
           && StringUtils.isNotEmpty(longHtmlDescription)
           && StringUtils.isNotEmpty(youtubeChannelId)
           && streamingPlatformType != null
           && startTimeInMillisFromEpoch > MINIMUM_TIME_IN_MILLIS
           && endTimeInMillisFromEpoch > MINIMUM_TIME_IN_MILLIS;
  }

  public String getVideoId() {
    // The URL is split on "v=": ".../watch?v=abc" gives two parts and returns "abc". With no "v=",
    // or with it twice, the part count differs and null is returned. A trailing "v=" also gives
    // null, because split drops the trailing empty part. Anything after the id, such as "&t=5",
    // stays in the result. A null youtubeUrl throws NullPointerException.
    String[] splitted = youtubeUrl.split("v=");
    if (splitted.length == 2) {
      return splitted[1];
    } else {
      return null;
    }
  }

  /** Return true if the live stream is now */
  public boolean isLiveNow() {
    // An invalid schedule is never live, future or expired; all three checks return false for it.
    if (isValid() == false) {return false;}
    long nowInMillis = System.currentTimeMillis();
    // Both ends are inclusive, so at exactly the end time the stream is live now and not yet
    // expired.
    return nowInMillis >= startTimeInMillisFromEpoch
        && nowInMillis <= endTimeInMillisFromEpoch;
  }

  /**
   * @return true if the livestream is in the future and false otherwise
   */
  public boolean isLiveFuture() {
    if (isValid() == false) {return false;}
    long nowInMillis = System.currentTimeMillis();
    // The comparison is strict, so at the start time itself this returns false.
    return nowInMillis < startTimeInMillisFromEpoch;
  }

  /**
   * Returns true if the stream we are holding are is in the past.
   * @return true if the livestream is in the past and false otherwise
   */
  public boolean isExpired() {
    if (isValid() == false) {return false;}
    long nowInMillis = System.currentTimeMillis();
    // The comparison is strict. If the end were earlier than the start, a moment between them
    // would count as both future and expired.
    return nowInMillis > endTimeInMillisFromEpoch;
  }

  @Override
  public final String toString() {
    // String fields are wrapped in single quotes, the times print as raw numbers, and null fields
    // print as null. The fetcher and ScheduleService log this form.
    final StringBuilder sb = new StringBuilder("{");
    sb.append("title='").append(title).append('\'');
    sb.append(", message='").append(message).append('\'');
    sb.append(", streamingPlatformType='").append(streamingPlatformType).append('\'');
    sb.append(", startTimeInMillisFromEpoch=").append(startTimeInMillisFromEpoch);
    sb.append(", endTimeInMillisFromEpoch=").append(endTimeInMillisFromEpoch);
    sb.append(", twitchChannel='").append(twitchChannel).append('\'');
    sb.append(", youtubeUrl='").append(youtubeUrl).append('\'');
    sb.append(", youtubeChannelId='").append(youtubeChannelId).append('\'');
    sb.append(", channelName='").append(channelName).append('\'');
    sb.append(", longHtmlDescription='").append(longHtmlDescription).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
