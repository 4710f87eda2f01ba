/*
 * Counts lookups per calendar day in a private SharedPreferences file, storing the day as a
 * yyyyMMdd string and a running count. The day comes from BootTimeClock's system-independent time,
 * not from new Date(). Reading the count resets it to 0 once the stored day differs from today.
 * recordLookup increments the count or restarts it at 1, then stores today's day and the new
 * count. getRemainingToday subtracts the count from the free daily allowance supplied by
 * LicenseManager.
 */
package com.calnenia.poker.training.solverplus.lookup;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.BootTimeClock;
import com.calnenia.poker.training.solverplus.util.LicenseManager;

import org.joda.time.DateTime;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LookupTrackingRegistry {

    private static final String PREFERENCE_FILE = "com.calnenia.solverplus.preferences.LookupTrackingRegistry";
    private static final String ELO = "ELO";
    private static final String HIGHEST_ELO_VALUE = "HIGHEST_ELO_VALUE";
    private static final String HIGHEST_ELO_DATE_IN_MILLISECONDS_FROM_EPOCH = "HIGHEST_ELO_DATE_IN_MILLISECONDS_FROM_EPOCH";
    private static final String COUNT = "COUNT";
    private static final String CURRENT_DAY = "CURRENT_DAY";
    private static final int STARTING_ELO = 1000;
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    private static final ThreadLocal<SimpleDateFormat> CURRENT_DAY_FORMATTER = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd");
        }
    };
    // Today's date moved into the year 2000, used when no day has been stored yet
    private static final Date DEFAULT_CURRENT_DATE = new DateTime().withYear(2000).toDate();
    private final BootTimeClock systemIndependentTimeRegistry;
    private final LicenseManager licenseRegistry;
    private final Context context;

    public LookupTrackingRegistry(Context context) {
        this.context = context;
        systemIndependentTimeRegistry = new BootTimeClock(context);
        licenseRegistry = new LicenseManager(context);
    }

    /**
     * Every day comparison in this class goes through this method, so all of them follow
     * BootTimeClock.
     */
    public final Date getCurrentTrackingDate() {
        long systemIndependentTime = systemIndependentTimeRegistry.getSystemIndependentTime();
        Date now = new Date(systemIndependentTime);
        AppLog.debug("the now to be used for train me tracking is [" + now + "]");

        return now;
    }

    /**
     * If the stored day differs from today, the count becomes 1; if it matches and the stored
     * count is 4, it becomes 5.
     */
    public final void recordLookup() {
        long newCount = 0;
        final String storedCurrentDay = getCurrentDay();
        final String current = CURRENT_DAY_FORMATTER.get().format(getCurrentTrackingDate());
        if (!storedCurrentDay.equals(current)) {
            AppLog.info("Stored and current day are NOT the same ... this is a new day so resetting count");
            newCount = 1;
        } else {
            AppLog.info("Stored and current day are the same ... incrementing existing count");
            long currentCount = getCompletedToday();
            newCount = currentCount + 1;
        }

        AppLog.info("New count [" + newCount + "] for Today");
        // Day and count are committed separately, the day first.
        saveCurrentDay();
        setCompletedToday(newCount);
    }

    public final void saveCurrentDay() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(CURRENT_DAY, CURRENT_DAY_FORMATTER.get().format(getCurrentTrackingDate()));
        edit.commit();
    }

    /**
     * A getter with a side effect: on a stale day it writes a count of 0 but leaves the stored day
     * unchanged, so only recordLookup or saveCurrentDay moves the day forward.
     */
    public long getCompletedToday() {
        String storedCurrentDay = getCurrentDay();
        String currentDay = CURRENT_DAY_FORMATTER.get().format(getCurrentTrackingDate());
        if (!storedCurrentDay.equals(currentDay)) {
            setCompletedToday(0);
            return 0;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(COUNT, 0);
    }

    public String getCurrentDay() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        // With nothing stored, the fallback is a day in the year 2000, so the first recordLookup
        // treats today as a new day.
        return sharedPreferences.getString(CURRENT_DAY, CURRENT_DAY_FORMATTER.get().format(DEFAULT_CURRENT_DATE));
    }

    /**
     * The result is clamped so it never goes below 0: with an allowance of 5, a count of 3 gives
     * 2, and a count of 7 gives -2, which becomes 0.
     */
    public long getRemainingToday() {
        long maxPuzzlesPerDay = licenseRegistry.getFreeTrainingPerDay();
        long puzzlesCompletedToday = getCompletedToday();
        long remainingPuzzles = maxPuzzlesPerDay - puzzlesCompletedToday;
        AppLog.debug("Puzzles completed today is [" + puzzlesCompletedToday + "]... Checking if it exceeds max allowed in one day [" + maxPuzzlesPerDay + "]");
        if (puzzlesCompletedToday >= maxPuzzlesPerDay && remainingPuzzles < 0) {
            return 0;
        }

        return remainingPuzzles;
    }

    /**
     * commit() writes synchronously before returning.
     */
    public void setCompletedToday(long numberOfPuzzlesCompletedToday) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong(COUNT, numberOfPuzzlesCompletedToday);
        edit.commit();
    }

}
