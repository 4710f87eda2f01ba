/*
 * Turns a pushed streaming-TV payload into a LiveSchedule, reports it to analytics, clears the
 * stored time of the last home banner action, and hands the schedule to ScheduleService with
 * notifications on. Every payload value is read as a String, so the times arrive as text and are
 * parsed by the LiveSchedule string constructor. The banner reset is written before the schedule
 * is checked, so it happens even for a payload that ScheduleService later ignores as invalid.
 */
package ixlador;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.AnalyticsReporter;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.HomeBannerScheduler;
import java.util.Map;

public class TvPushHandler
{
  private final Context context;
  private final AnalyticsReporter analyticsReporter;
  private final ScheduleService               postflopTvLiveScheduleService;
  private final HomeBannerScheduler                liveTvRegistry;

  public TvPushHandler(Context aContext) {
    this.context                      = aContext;
    analyticsReporter                 = new AnalyticsReporter(aContext);
    postflopTvLiveScheduleService     = new ScheduleService(aContext);
    liveTvRegistry                    = new HomeBannerScheduler(aContext);
  }

  public final void onTvUpdateReceived(Map<String, String> data) {
    AppLog.info("Streaming tv update received. Handling now.");

    // A value that is present but is not a String makes this cast throw ClassCastException.
    final String title         = (String) data.get("title");
    final String message       = (String) data.get("message");
    final String startTime     = (String) data.get("startTimeInMillisFromEpoch");
    final String endTime       = (String) data.get("endTimeInMillisFromEpoch");

    final String youtubeUrl    = (String) data.get("youtubeUrl");
    final String channelName   = (String) data.get("channelName");
    final String youtubeChId   = (String) data.get("youtubeChannelId");
    final String longDescHtml  = (String) data.get("longHtmlDescription");

    final String streamingType = (String) data.get("streamingPlatformType");
    final String twitchChannel = (String) data.get("twitchChannel");
    // Platform names match case-insensitively, so "youtube" gives YOUTUBE. An unknown or missing
    // type leaves null, which makes the schedule fail isValid.
    StreamingPlatform[] allTypes = StreamingPlatform.values();
    StreamingPlatform streamingPlatform = null;
    for (StreamingPlatform type : allTypes) {
      if (type.name().equalsIgnoreCase(streamingType)) {
        streamingPlatform = type;
        break;
      }
    }

    final LiveSchedule incomingLiveUpdate = new LiveSchedule(title, message, startTime, endTime, youtubeUrl, channelName, longDescHtml, youtubeChId, streamingPlatform, twitchChannel);
    analyticsReporter.reportSchedule(incomingLiveUpdate);

    // Reset the time of the last home banner action
    SharedPreferences.Editor edit = liveTvRegistry.getLiveTvRegistry().edit();
    // commit writes synchronously, so the zero is stored before saveAndNotify runs.
    edit.putLong("TIME_IN_MILLIS_FROM_EPOCH_OF_LAST_HOME_BANNER_ACTION", 0);
    edit.commit();

    postflopTvLiveScheduleService.saveAndNotify(incomingLiveUpdate, true);
  }
}
