/*
 * Checks that a BOOT_COMPLETED broadcast stores the wall-clock time of boot in the preferences
 * file read by BootTimeClock. That time is the current time minus elapsed realtime. It also checks
 * that other actions leave the stored value untouched.
 */
package com.calnenia.poker.training.solverplus.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BOOT_COMPLETED, delivered through the manifest receiver, stores the time of boot for the quota clock. */
@RunWith(RobolectricTestRunner.class)
public class SolverPlusBootReceiverTest {

    /**
     * Opens the receiver's preferences file; the name must match exactly, or reads see an empty
     * file and return the -1 default.
     */
    private static SharedPreferences clock(Context context) {
        return context.getSharedPreferences("com.calnenia.postflopplus.preferences.SystemIndependentTimeRegistry", Context.MODE_PRIVATE);
    }

    @Test
    public void bootCompletedStoresTheTimeOfBoot() {
        Application app = RuntimeEnvironment.getApplication();
        // The exact boot time isn't known, so it is bracketed by values computed just before and
        // just after the broadcast; for example, now 10000 and elapsed 4000 give 6000.
        long before = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        // setPackage makes this an explicit broadcast to the app so the manifest receiver gets it;
        // idling the main looper delivers it.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        long stored = clock(app).getLong("TIME_OF_BOOT", -1);
        long after = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        assertEquals(true, stored >= before && stored <= after);
        // BootTimeClock adds elapsed realtime to the stored boot time, so changing the wall clock
        // after boot wouldn't change its result.
        assertEquals(stored + SystemClock.elapsedRealtime(), new BootTimeClock(app).getSystemIndependentTime());
    }

    @Test
    public void otherActionsStoreNothing() {
        Application app = RuntimeEnvironment.getApplication();
        clock(app).edit().putLong("TIME_OF_BOOT", 1234L).commit();
        // onReceive is called directly with a time-change intent, and the seeded 1234 must survive
        // it.
        new SolverPlusBootReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_CHANGED));
        assertEquals(1234L, clock(app).getLong("TIME_OF_BOOT", -1));
    }
}
