/*
 * Reads and writes user settings in one private SharedPreferences file, each under its own key,
 * with a fixed default returned when nothing has been stored. Every setter writes through commit,
 * so the value is on disk before the setter returns and the next getter sees it. Chart type is
 * stored once per equity mode, and the configuration refresh check compares a stored timestamp
 * with the current clock.
 */
package com.calnenia.poker.training.solverplus.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnenia.poker.training.solverplus.ui.lookup.rangesplits.ChartType;
import com.calnenia.poker.training.solverplus.ui.lookup.rangesplits.EquityMode;

public class SettingsStore {

    private static final String PREFERENCE_FILE = "com.calnenia.preflopplus.preferences.SettingsRegistry";
    private static final String COMBINATORICS_CARD_REMOVAL = "COMBINATORICS_CARD_REMOVAL";
    private static final String CARD_KEYBOARD_HAPTIC_FEEDBACK = "CARD_KEYBOARD_HAPTIC_FEEDBACK";
    private static final String SOLVERPLUS_SERVER_BASE_URL = "SOLVERPLUS_SERVER_BASE_URL";
    private static final String DEFAULT_SOLVERPLUS_SERVER_BASE_URL = "https://training-server.example";
    private static final String SHOW_TUTORIAL_CLOSED_COUNT = "SHOW_TUTORIAL_CLOSED_COUNT";
    private static final String SHOW_TUTORIAL_ENABLED = "SHOW_TUTORIAL_ENABLED";
    private static final String EQ_EV_EXPLORER_CHART_TYPE = "EQ_EV_EXPLORER_CHART_TYPE";
    private static final String RANGE_SPLIT_NARROWING = "RANGE_SPLIT_NARROWING";
    private static final String WEIGHTED_RANGE_SPLIT_FREQUENCIES = "WEIGHTED_RANGE_SPLIT_FREQUENCIES";
    private static final String LAST_CONFIGURATION_REFRESH_AT = "LAST_CONFIGURATION_REFRESH_AT";
    private static final String SOLVER_TV_NOTIFICATIONS = "SOLVER_TV_NOTIFICATIONS";

    private final Context context;

    public SettingsStore(Context context) {
        this.context = context;
    }

    /**
     * The key is the prefix plus the mode name, so each EquityMode keeps its own chart type,
     * defaulting to RANGE. A stored name that matches no ChartType constant makes valueOf throw
     * IllegalArgumentException.
     */
    public final ChartType getChartType(EquityMode equityMode) {
        String name = ChartType.RANGE.name();
        name = getPreferences().getString(EQ_EV_EXPLORER_CHART_TYPE + equityMode.name(), name);

        return ChartType.valueOf(name);
    }

    /**
     * Looked up on every call; within a process the platform returns the same cached instance for
     * a given file name.
     */
    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    public final void setChartType(ChartType chartType, EquityMode equityMode) {
        SharedPreferences.Editor editor = getPreferences().edit();

        editor.putString(EQ_EV_EXPLORER_CHART_TYPE + equityMode.name(), chartType.name());

        editor.commit();
    }

    /**
     * Returns the built-in default until setSolverPlusServerBaseUrl stores another value.
     */
    public String getSolverPlusServerBaseUrl() {
        return getPreferences().getString(SOLVERPLUS_SERVER_BASE_URL, DEFAULT_SOLVERPLUS_SERVER_BASE_URL);
    }

    /**
     * Haptic feedback and Solver TV notifications default to on; every other flag here defaults to
     * off.
     */
    public boolean isCardKeyboardHapticFeedback() {
        return getPreferences().getBoolean(CARD_KEYBOARD_HAPTIC_FEEDBACK, true);
    }

    public boolean isCombinatoricsCardRemoval() {
        return getPreferences().getBoolean(COMBINATORICS_CARD_REMOVAL, false);
    }

    public boolean isRangeSplitNarrowing() {
        return getPreferences().getBoolean(RANGE_SPLIT_NARROWING, false);
    }

    public boolean isShowTutorialEnabled() {
        return getPreferences().getBoolean(SHOW_TUTORIAL_ENABLED, false);
    }

    public boolean isSolverTvNotificationsEnabled() {
        return getPreferences().getBoolean(SOLVER_TV_NOTIFICATIONS, true);
    }

    public boolean isTimeToRefreshConfiguration() {
        AppLog.debug("Checking if time to refresh remote configuration");

        SharedPreferences preferences = getPreferences();
        // Zero when no refresh time has been stored, which makes the check return true on first
        // use.
        long lastRefreshedAt = preferences.getLong(LAST_CONFIGURATION_REFRESH_AT, 0L);

        long now = System.currentTimeMillis();

        long TWO_HOURS_IN_MILLIS = TimeUnits.ONE_HOUR * 2L;
        // The comparison is strict. With a last refresh at 1_000_000 ms, the two-hour window of
        // 7_200_000 ms ends at 8_200_000, and only a current time above that returns true.
        boolean timeToUpdateAgain = now > lastRefreshedAt + TWO_HOURS_IN_MILLIS;

        AppLog.info("Last refreshed remote configuration at [" + lastRefreshedAt +
                "]. Now [" + now + "]. Is time to refresh configuration? [" + timeToUpdateAgain + "]");

        return timeToUpdateAgain;
    }

    public boolean isWeightedRangeSplitFrequencies() {
        return getPreferences().getBoolean(WEIGHTED_RANGE_SPLIT_FREQUENCIES, false);
    }

    public void setCardKeyboardHapticFeedback(boolean enabled) {
        SharedPreferences.Editor editor = getPreferences().edit();

        editor.putBoolean(CARD_KEYBOARD_HAPTIC_FEEDBACK, enabled);

        editor.commit();
    }

    public void setCombinatoricsCardRemoval(boolean enabled) {
        SharedPreferences.Editor editor = getPreferences().edit();

        editor.putBoolean(COMBINATORICS_CARD_REMOVAL, enabled);

        editor.commit();
    }

    public void setRangeSplitNarrowing(boolean enabled) {
        SharedPreferences.Editor editor = getPreferences().edit();

        editor.putBoolean(RANGE_SPLIT_NARROWING, enabled);

        editor.commit();
    }

    public void setShowTutorialEnabled(boolean enabled) {
        SharedPreferences.Editor editor = getPreferences().edit();

        editor.putBoolean(SHOW_TUTORIAL_ENABLED, enabled);

        editor.commit();
    }

    public void setSolverTvNotificationsEnabled(boolean enabled) {
        SharedPreferences.Editor editor = getPreferences().edit();

        editor.putBoolean(SOLVER_TV_NOTIFICATIONS, enabled);

        editor.commit();
    }

    public void setWeightedRangeSplitFrequencies(boolean enabled) {
        SharedPreferences.Editor editor = getPreferences().edit();

        editor.putBoolean(WEIGHTED_RANGE_SPLIT_FREQUENCIES, enabled);

        editor.commit();
    }

    /**
     * Stored exactly as given; getSolverPlusServerBaseUrl returns it instead of the default from
     * then on.
     */
    public void setSolverPlusServerBaseUrl(String baseUrl) {
        SharedPreferences.Editor editor = getPreferences().edit();

        editor.putString(SOLVERPLUS_SERVER_BASE_URL, baseUrl);

        editor.commit();
    }
}
