package com.calnenia.poker.training.solverplus.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * When the home screen shows the Solver TV "live now" banner. The banner and a live-TV push write
 * TIME_IN_MILLIS_FROM_EPOCH_OF_LAST_HOME_BANNER_ACTION (a tap or dismiss stores now, a new schedule stores 0); after a
 * tap or dismiss the banner stays away for a while.
 */
public class HomeBannerScheduler {

    public static final String PREFERENCE_FILE = "com.calnenia.solverplus.preferences.LiveTvRegistry";
    public static final String LAST_HOME_BANNER_ACTION = "TIME_IN_MILLIS_FROM_EPOCH_OF_LAST_HOME_BANNER_ACTION";
    private static final long MILLIS_BETWEEN_BANNERS = 12 * TimeUnits.ONE_HOUR;

    private final Context context;

    public HomeBannerScheduler(Context context) {
        this.context = context;
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    /** Same preferences, under the name the push handler uses. */
    public SharedPreferences getLiveTvRegistry() {
        return getPreferences();
    }

    public boolean isTimeToShowHomeBanner() {
        long lastAction = getPreferences().getLong(LAST_HOME_BANNER_ACTION, 0L);
        return System.currentTimeMillis() - lastAction > MILLIS_BETWEEN_BANNERS;
    }

    public void resetHomeBannerActionTaken() {
        getPreferences().edit().putLong(LAST_HOME_BANNER_ACTION, 0L).commit();
    }
}
