/*
 * Keeps a single live-TV schedule in a private preference file and decides whether a freshly saved
 * schedule should raise a notification. saveAndNotify validates the schedule, overwrites every
 * stored field, and then, only when asked, checks the timing and the user's notification setting.
 * getLiveSchedule reads the fields back and substitutes a built-in default when what it finds is
 * invalid. The key names below, and the platform stored by name, must stay in step between the two
 * methods, or stored schedules read back as invalid.
 */
package ixlador;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.SettingsStore;
import com.calnenia.poker.training.solverplus.notifications.NotificationService;

/**
 * Does a number things, including..
 *
 * - Saving and retrieving a single live tv schedule.
 * - Sending a "live tv" notification when an incoming schedule is live now
 */
public class ScheduleService
{
  // Preference file used to store a single live tv schedule
  private static final String PREFERENCE_FILE = "com.calnenia.poker.training.solverplus.streaming.SolverTvLiveScheduleService";
  /**
   * Each key holds one field. Renaming a key leaves older stored values unread, so the read-back
   * falls to the default schedule.
   */
  private static final String TITLE = "SolverTvLiveScheduleService.TITLE";
  private static final String MESSAGE = "SolverTvLiveScheduleService.MESSAGE";
  private static final String CHANNELNAME = "SolverTvLiveScheduleService.CHANNELNAME";
  private static final String YOUTUBE_CHANNEL_ID = "SolverTvLiveScheduleService.YOUTUBE_CHANNEL_ID";
  private static final String YOUTUBEURL = "SolverTvLiveScheduleService.YOUTUBEURL";
  private static final String LONG_HTML_DESCRIPTION = "SolverTvLiveScheduleService.LONG_HTML_DESCRIPTION";
  private static final String STARTTIMEINMILLISFROMEPOCH = "SolverTvLiveScheduleService.STARTTIMEINMILLISFROMEPOCH";
  private static final String ENDTIMEINMILLISFROMEPOCH = "SolverTvLiveScheduleService.ENDTIMEINMILLISFROMEPOCH";
  private static final String STREAMING_PLATFORM_TYPE = "SolverTvLiveScheduleService.STREAMINGPLATFORMTYPE";
  private static final String TWITCH_CHANNEL = "SolverTvLiveScheduleService.TWITCHCHANNEL";


  private final Context context;
  private final SettingsStore                          settingsRegistry;
  private final NotificationService notificationService;

  public ScheduleService(Context aContext) {
    this.context = aContext;
    notificationService = new NotificationService(aContext);
    settingsRegistry    = new SettingsStore(aContext);
  }

  public final SharedPreferences getPreferences() {
    // The preference object is looked up on every call, and MODE_PRIVATE keeps the file to this
    // app.
    return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
  }

  /**
   * Saves a live tv schedule and sends a notification to the client if required.
   *
   * @param aNewTvSchedule to save
   * @param sendNotifications to send notification
   */
  public final void saveAndNotify(final LiveSchedule aNewTvSchedule, final boolean sendNotifications) {

    // This is logged before the null check, so a null schedule prints as "null".
    AppLog.info("Updating schedule with : " + aNewTvSchedule);

    // The new live schedule object was not found anywhere. Not much we can do.
    if (aNewTvSchedule == null) {
      AppLog.warn("No Live Tv Schedule was found ... ignoring.");
      return;
    }

    // The new live schedule data looks corrupt
    if (aNewTvSchedule.isValid() == false) {
      AppLog.warn("Live TV Schedule is not valid ... ignoring");
      return;
    }

    // Only a valid schedule reaches this point, so the platform below is non-null and name()
    // cannot throw. All ten fields are overwritten together.
    final SharedPreferences.Editor edit = getPreferences().edit();
    edit.putString(TITLE, aNewTvSchedule.getTitle());
    edit.putString(MESSAGE, aNewTvSchedule.getMessage());
    edit.putString(YOUTUBEURL, aNewTvSchedule.getYoutubeUrl());
    edit.putString(CHANNELNAME, aNewTvSchedule.getChannelName());
    edit.putString(YOUTUBE_CHANNEL_ID, aNewTvSchedule.getYoutubeChannelId());
    edit.putString(LONG_HTML_DESCRIPTION, aNewTvSchedule.getLongHtmlDescription());
    edit.putLong(STARTTIMEINMILLISFROMEPOCH, aNewTvSchedule.getStartTimeInMillisFromEpoch());
    edit.putLong(ENDTIMEINMILLISFROMEPOCH, aNewTvSchedule.getEndTimeInMillisFromEpoch());
    edit.putString(STREAMING_PLATFORM_TYPE, aNewTvSchedule.getStreamingPlatformType().name());
    edit.putString(TWITCH_CHANNEL, aNewTvSchedule.getTwitchChannel());
    // commit writes synchronously, so the stored schedule is in place before any notification is
    // shown.
    edit.commit();

    // TvScheduleFetcher passes false, so its schedules are only stored; TvPushHandler passes true.
    if (sendNotifications == false) {
      AppLog.warn("Notifications not required... not scheduling any live tv notifications");
      return;
    }

    // An expired schedule stays stored but raises nothing. The logged figure is the number of
    // milliseconds since its end.
    if (aNewTvSchedule.isExpired()) {
      AppLog.warn("Live TV Schedule is expired [" + (System.currentTimeMillis() - aNewTvSchedule.getEndTimeInMillisFromEpoch()) + "]ms ago... ignoring");
      return;
    }

    // A future stream is only logged. The method does not return here, but isLiveNow below is then
    // false, so no notification follows.
    if (aNewTvSchedule.isLiveFuture()) {
      AppLog.info("Stream is live in future [" + (aNewTvSchedule.getStartTimeInMillisFromEpoch() - System.currentTimeMillis()) + "]ms from now... Not sending any notification.");
    }

    // Only a stream running now, with start and end inclusive, can notify, and only when the user
    // setting for these notifications is on. The title and message become the notification text.
    if (aNewTvSchedule.isLiveNow()) {
      AppLog.info("Stream is live now... sending LIVE notification");
      if (settingsRegistry.isSolverTvNotificationsEnabled()) {
        notificationService.fireSolverLiveTvNotification(aNewTvSchedule.getTitle(), aNewTvSchedule.getMessage());
      }
      else {
        AppLog.warn("Solver TV Notifications disabled... ignoring this push request");
      }
    }
  }

  public LiveSchedule getLiveSchedule() {

    // Missing strings come back as null and missing times as 0, so an empty preference file yields
    // an invalid schedule and therefore the default below.
    String title = getPreferences().getString(TITLE, null);
    String message = getPreferences().getString(MESSAGE, null);
    String youtubeUrl = getPreferences().getString(YOUTUBEURL, null);
    String channelName = getPreferences().getString(CHANNELNAME, null);
    String longHtmlDescription = getPreferences().getString(LONG_HTML_DESCRIPTION, null);
    String youtubeChannelId = getPreferences().getString(YOUTUBE_CHANNEL_ID, null);
    String streamingType = getPreferences().getString(STREAMING_PLATFORM_TYPE, null);
    String twitchChannel = getPreferences().getString(TWITCH_CHANNEL, null);
    long startTimeInMillisFromEpoch = getPreferences().getLong(STARTTIMEINMILLISFROMEPOCH, 0);
    long endTimeInMillisFromEpoch = getPreferences().getLong(ENDTIMEINMILLISFROMEPOCH, 0);

    // Convert the saved streamingtype string to the enum
    StreamingPlatform[] allTypes = StreamingPlatform.values();
    StreamingPlatform streamingPlatform = null;
    for (StreamingPlatform type : allTypes) {
      if (type.name().equalsIgnoreCase(streamingType)) {
        streamingPlatform = type;
        break;
      }
    }

    final LiveSchedule schedule = new LiveSchedule(title, message, startTimeInMillisFromEpoch, endTimeInMillisFromEpoch, youtubeUrl, channelName, longHtmlDescription, youtubeChannelId, streamingPlatform, twitchChannel);

    // No valid live schedule is stored, so fall back to the built-in default.
    if (schedule.isValid() == false) {
      // The default is returned but not stored, so every call without a valid stored schedule
      // builds it afresh, and this method never returns null.
      return new LiveSchedule(
              "Solver+ Tutorial",
              "Another study session with Solver+",
              1609810742410L,
              1609811400000L,
              "https://www.youtube.com/watch?v=sDkfr9r4oU4",
              "Solver+ Bot",
              "<p>\n" +
                      "\n" +
                      "In this video,  we give a run-through of all important features of Solver+ - looking up preflop ranges for different spots, go through postflop game tree and dive deep by looking into range splits, combinatorics and range distribution using EV/Equity explorer. And more!" +
                      " If you are using Solver+, this is one video not to be missed.\n" +
                      "\n" +
                      "\n" +
                      "</p>\n" +
                      "\n" +
                      "<p>\n" +
                      "For the best viewing experience then tap the \"OPEN IN YOUTUBE\" button below to open this video in the Youtube app on your device.\n" +
                      "</p>\n",
              "UCxD16aCvSyYKfsFH_xGZ2jw",
              StreamingPlatform.YOUTUBE,
              "preflopplus"
      );
    }

    return schedule;
  }
}
