/*
 * Persists the latest valid schedule in a private SharedPreferences file and decides whether to
 * notify the user. updateSchedule rejects null or invalid schedules, saves the rest, and notifies
 * only when notifications were requested and the stream is live now. The notification still
 * depends on the user setting. getLiveSchedule reads the stored fields back and substitutes a
 * built-in default video when the stored set is invalid, such as before anything has been saved.
 * Each caller builds its own instance, and instances share state only through the preferences
 * file.
 */
package com.calnenia.poker.training.solverplus.streaming;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnenia.poker.training.solverplus.notifications.NotificationService;
import com.calnenia.poker.training.solverplus.util.SettingsRegistry;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;

public class SolverTvLiveScheduleService {

    /**
     * The file name uses the fully qualified class name, while the keys below use the simple name.
     * Renaming or moving the class changes both and leaves earlier stored data unread.
     */
    private static final String PREFERENCE_FILE = SolverTvLiveScheduleService.class.getName();

    private static final String TITLE = SolverTvLiveScheduleService.class.getSimpleName() + ".TITLE";
    private static final String MESSAGE = SolverTvLiveScheduleService.class.getSimpleName() + ".MESSAGE";
    private static final String STARTTIMEINMILLISFROMEPOCH = SolverTvLiveScheduleService.class.getSimpleName() + ".STARTTIMEINMILLISFROMEPOCH";
    private static final String ENDTIMEINMILLISFROMEPOCH = SolverTvLiveScheduleService.class.getSimpleName() + ".ENDTIMEINMILLISFROMEPOCH";
    private static final String YOUTUBEURL = SolverTvLiveScheduleService.class.getSimpleName() + ".YOUTUBEURL";
    private static final String CHANNELNAME = SolverTvLiveScheduleService.class.getSimpleName() + ".CHANNELNAME";
    private static final String LONG_HTML_DESCRIPTION = SolverTvLiveScheduleService.class.getSimpleName() + ".LONG_HTML_DESCRIPTION";
    private static final String STREAMING_PLATFORM_TYPE = SolverTvLiveScheduleService.class.getSimpleName() + ".STREAMINGPLATFORMTYPE";
    private static final String TWITCH_CHANNEL = SolverTvLiveScheduleService.class.getSimpleName() + ".TWITCHCHANNEL";
    private static final String YOUTUBE_CHANNEL_ID = SolverTvLiveScheduleService.class.getSimpleName() + ".YOUTUBE_CHANNEL_ID";

    private final NotificationService notificationService;
    private final Context context;
    private final SettingsRegistry settingsRegistry;

    public SolverTvLiveScheduleService(Context context) {
        this.context = context;
        this.notificationService = new NotificationService(context);
        this.settingsRegistry = new SettingsRegistry(context);
    }

    /**
     * Missing keys give null strings and 0 times, which fail isValid, so callers get the default
     * video rather than null. The default itself passes isValid, so this method always returns a
     * valid schedule.
     */
    public SolverTvLiveSchedule getLiveSchedule() {
        String title = getPreferences().getString(TITLE, null);
        String message = getPreferences().getString(MESSAGE, null);
        String youtubeUrl = getPreferences().getString(YOUTUBEURL, null);
        String channelName = getPreferences().getString(CHANNELNAME, null);
        String longHtmlDescription = getPreferences().getString(LONG_HTML_DESCRIPTION, null);
        String youtubeChannelId = getPreferences().getString(YOUTUBE_CHANNEL_ID, null);
        // The platform is stored by enum name and read back leniently; an unknown name becomes
        // null and sends the result to the default.
        String streamingPlatformType = getPreferences().getString(STREAMING_PLATFORM_TYPE, null);
        String twitchChannel = getPreferences().getString(TWITCH_CHANNEL, null);
        long startTimeInMillis = getPreferences().getLong(STARTTIMEINMILLISFROMEPOCH, 0);
        long endTimeInMillis = getPreferences().getLong(ENDTIMEINMILLISFROMEPOCH, 0);

        SolverTvLiveSchedule liveSchedule = new SolverTvLiveSchedule(title,
                message,
                startTimeInMillis,
                endTimeInMillis,
                youtubeUrl,
                channelName,
                longHtmlDescription,
                youtubeChannelId,
                StreamingPlatformType.valueOfSafely(streamingPlatformType),
                twitchChannel);

        if (!liveSchedule.isValid()) {
            return createDefaultLiveVideo();
        } else {
            return liveSchedule;
        }
    }

    /**
     * The validity check runs before save, so an invalid push never overwrites a good stored
     * schedule. Saving runs before the expiry check, so a valid but expired schedule is still
     * stored even though it triggers no notification.
     */
    public void updateSchedule(SolverTvLiveSchedule liveScheduleFound, boolean shouldScheduleNotifications) {
        SolverPlusLogger.i("Updating schedule with : " + liveScheduleFound);
        if (liveScheduleFound == null) {
            SolverPlusLogger.w("No Live Tv Schedule was found ... ignoring.");
            return;
        }
        if (!liveScheduleFound.isValid()) {
            SolverPlusLogger.w("Live TV Schedule is not valid ... ignoring");
            return;
        }
        save(liveScheduleFound);
        if(!shouldScheduleNotifications){
            SolverPlusLogger.w("Notifications not required... not scheduling any live tv notifications");
            return;
        }
        if (liveScheduleFound.isExpired()) {
            SolverPlusLogger.w("Live TV Schedule is expired [" + (System.currentTimeMillis() - liveScheduleFound.getEndTimeInMillisFromEpoch()) + "]ms ago... ignoring");
            return;
        }

        // An upcoming stream is only logged; nothing here arranges a later notification for its
        // start.
        if (liveScheduleFound.isLiveFuture()) {
            SolverPlusLogger.i("Stream is live in future [" + (liveScheduleFound.getStartTimeInMillisFromEpoch() - System.currentTimeMillis()) + "]ms from now... Not sending any notification.");
        }
        // Reaching here means the schedule is valid and not expired, so only the live window
        // decides whether to notify.
        if (liveScheduleFound.isLiveNow()) {
            SolverPlusLogger.i("Stream is live now... sending LIVE notification");
            scheduleStreamIsLiveNotification(liveScheduleFound);
        }
    }

    private void scheduleStreamIsLiveNotification(SolverTvLiveSchedule liveScheduleFound) {
        // The user setting is read at firing time, so turning it off suppresses notifications that
        // are already due.
        if (settingsRegistry.isSolverTvNotificationsEnabled()) {
            notificationService.fireSolverLiveTvNotification(liveScheduleFound.getTitle(), liveScheduleFound.getMessage());
        } else {
            SolverPlusLogger.w("Solver TV Notifications disabled... ignoring this push request");
        }
    }

    /**
     * Callers only pass valid schedules, so the platform type is non-null and name() is safe to
     * call. commit writes synchronously, so a following getLiveSchedule sees the new values.
     */
    private void save(SolverTvLiveSchedule liveScheduleFound) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(TITLE, liveScheduleFound.getTitle());
        editor.putString(MESSAGE, liveScheduleFound.getMessage());
        editor.putString(YOUTUBEURL, liveScheduleFound.getYoutubeUrl());
        editor.putString(CHANNELNAME, liveScheduleFound.getChannelName());
        editor.putString(YOUTUBE_CHANNEL_ID, liveScheduleFound.getYoutubeChannelId());
        editor.putString(LONG_HTML_DESCRIPTION, liveScheduleFound.getLongHtmlDescription());
        editor.putLong(STARTTIMEINMILLISFROMEPOCH, liveScheduleFound.getStartTimeInMillisFromEpoch());
        editor.putLong(ENDTIMEINMILLISFROMEPOCH, liveScheduleFound.getEndTimeInMillisFromEpoch());
        editor.putString(STREAMING_PLATFORM_TYPE, liveScheduleFound.getStreamingPlatformType().name());
        editor.putString(TWITCH_CHANNEL, liveScheduleFound.getTwitchChannel());
        editor.commit();
    }

    /**
     * Fixed fallback built through the long-time constructor. Its times exceed the schedule's
     * minimum and every text field is non-blank, so it passes isValid.
     */
    private SolverTvLiveSchedule createDefaultLiveVideo() {

        String title = "Solver+ Tutorial";
        String message = "Another study session with Solver+";
        long startMillis = 1609810742410L;
        long endMillis = 1609811400000L;
        String youtubeUrl = "https://www.youtube.com/watch?v=sDkfr9r4oU4";
        String channelName = "Solver+ Bot";
        String htmlText = "<p>\n" +
                "\n" +
                "In this video,  we give a run-through of all important features of Solver+ - looking up preflop ranges for different spots, go through postflop game tree and dive deep by looking into range splits, combinatorics and range distribution using EV/Equity explorer. And more! If you are using Solver+, this is one video not to be missed.\n" +
                "\n" +
                "\n" +
                "</p>\n" +
                "\n" +
                "<p>\n" +
                "For the best viewing experience then tap the \"OPEN IN YOUTUBE\" button below to open this video in the Youtube app on your device.\n" +
                "</p>\n";
        String youtubeChannelId = "UCxD16aCvSyYKfsFH_xGZ2jw";
        StreamingPlatformType platformType = StreamingPlatformType.YOUTUBE;
        String twitchChannel = "preflopplus";
        SolverTvLiveSchedule liveVideo = new SolverTvLiveSchedule(title, message, startMillis, endMillis, youtubeUrl, channelName,
                htmlText, youtubeChannelId, platformType, twitchChannel);

        return liveVideo;
    }

    /**
     * Each call fetches the preferences again from the Context rather than caching them, and
     * MODE_PRIVATE limits the file to this app.
     */
    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }
}
