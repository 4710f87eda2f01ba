/*
 * Produces a wall-clock time in epoch milliseconds by adding the time since boot to a boot instant
 * kept in private preferences. When no boot instant has been stored, the default is derived from
 * the current clock, so the result equals the current system time. Once setTimeOfBoot stores a
 * value, results advance with the boot-relative clock alone and ignore later changes to the system
 * clock.
 */
package com.calnenia.poker.training.solverplus.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

public class BootTimeClock {
    private static final String PREFERENCE_FILE = "com.calnenia.postflopplus.preferences.SystemIndependentTimeRegistry";
    private static final String TIME_OF_BOOT = "TIME_OF_BOOT";

    private final Context context;

    public BootTimeClock(Context context) {
        this.context = context;
    }

    public long getSystemIndependentTime() {
        long timeSinceBootInMilliseconds = SystemClock.elapsedRealtime();
        // Boot instant implied by the current clock, used only when nothing has been stored.
        long defaultBootTimeInMillisecondsSinceEpoch = System.currentTimeMillis() - timeSinceBootInMilliseconds;

        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);

        long bootTimeInMillisecondsSinceEpoch = preferences.getLong(TIME_OF_BOOT, defaultBootTimeInMillisecondsSinceEpoch);

        AppLog.info("#getSystemIndependentTime : timeSinceBoot [" + timeSinceBootInMilliseconds + "]ms, defaultBootTimeInMillisecondsSinceEpoch [" +
                defaultBootTimeInMillisecondsSinceEpoch + "], bootTimeInMillisecondsSinceEpoch [" + bootTimeInMillisecondsSinceEpoch + "]ms");

        // Example: a stored boot instant of 1_000_000 and 5_000 ms since boot give 1_005_000.
        long systemIndependentTime = timeSinceBootInMilliseconds + bootTimeInMillisecondsSinceEpoch;

        AppLog.info("#getSystemIndependentTime : systemIndependentTime since epoch [" + systemIndependentTime + "]ms");

        return systemIndependentTime;
    }

    public void setTimeOfBoot(long bootTimeMillis) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putLong(TIME_OF_BOOT, bootTimeMillis);

        // commit writes synchronously, so a following getSystemIndependentTime on any instance
        // reads the new value.
        editor.commit();
    }
}
