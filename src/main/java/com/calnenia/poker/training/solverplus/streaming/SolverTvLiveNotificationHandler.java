/*
 * Turns a pushed key-value message into a live TV schedule and hands it on for storage and
 * notification. handleIxlaDorUpdate reads ten string entries from the map and builds a
 * SolverTvLiveSchedule through its string-time constructor. It then reports the schedule to
 * analytics, resets the home banner action flag in the registry, and asks the schedule service to
 * validate, store and possibly announce it. All three collaborators are built once in the
 * constructor from the same Context.
 */
package com.calnenia.poker.training.solverplus.streaming;

import android.content.Context;

import com.calnenia.poker.training.solverplus.util.LiveTvRegistry;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;
import com.calnenia.poker.training.solverplus.util.analytics.SolverPlusFirebaseAnalyticsReporter;

import java.util.Map;

public class SolverTvLiveNotificationHandler {

    private final Context context;
    private final SolverPlusFirebaseAnalyticsReporter analyticsReporter;
    private final SolverTvLiveScheduleService postflopTvLiveScheduleService;
    private final LiveTvRegistry liveTvRegistry;

    public SolverTvLiveNotificationHandler(Context context) {
        this.context = context;
        this.analyticsReporter = new SolverPlusFirebaseAnalyticsReporter(context);
        this.postflopTvLiveScheduleService = new SolverTvLiveScheduleService(context);
        this.liveTvRegistry = new LiveTvRegistry(context);
    }

    /**
     * A missing key yields null from the map and passes into the schedule unchanged. The schedule
     * service later drops the whole update if any required field is blank, so a partial push is
     * still reported to analytics and still resets the banner flag, but it is not stored.
     */
    public void handleIxlaDorUpdate(Map<String, String> data) {
        SolverPlusLogger.i("Streaming tv update received. Handling now.");
        String title = data.get("title");
        String message = data.get("message");
        String startTimeInMillisFromEpochStr = data.get("startTimeInMillisFromEpoch");
        String endTimeInMillisFromEpochStr = data.get("endTimeInMillisFromEpoch");
        String youtubeUrl = data.get("youtubeUrl");
        String channelName = data.get("channelName");
        String youtubeChannelId = data.get("youtubeChannelId");
        String longHtmlDescription = data.get("longHtmlDescription");
        String streamingPlatformType = data.get("streamingPlatformType");
        String twitchChannel = data.get("twitchChannel");

        // Times arrive as text and are parsed only when numeric, so a bad time stays 0 and fails
        // validation. An unrecognised platform name becomes null and fails it too.
        SolverTvLiveSchedule liveSchedule = new SolverTvLiveSchedule(
                title,
                message,
                startTimeInMillisFromEpochStr,
                endTimeInMillisFromEpochStr,
                youtubeUrl,
                channelName,
                longHtmlDescription,
                youtubeChannelId,
                StreamingPlatformType.valueOfSafely(streamingPlatformType),
                twitchChannel);
        analyticsReporter.reportIxlaDorUpdateReceived(liveSchedule);
        liveTvRegistry.resetHomeBannerActionTaken();
        // Passing true lets the service fire a notification, but only when the stream is live at
        // this moment.
        postflopTvLiveScheduleService.updateSchedule(liveSchedule, true);
    }

}
