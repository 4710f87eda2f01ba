package com.calnenia.poker.training.solverplus.lookup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calnenia.poker.training.solverplus.util.LicenseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The daily free-lookup quota counts per day of the boot-time clock (set by the boot receiver). */
@RunWith(RobolectricTestRunner.class)
public class LookupTrackingRegistryTest {

    @Test
    public void quotaIsUsedUpWithinADayAndRenewedWhenTheBootClockReachesTheNextDay() {
        Application app = RuntimeEnvironment.getApplication();
        // The device boots: the manifest's boot receiver stores the time of boot.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        LookupTrackingRegistry registry = new LookupTrackingRegistry(app);
        long free = new LicenseManager(app).getFreeTrainingPerDay();
        assertEquals(free, registry.getRemainingToday());

        registry.recordLookup();
        registry.recordLookup();
        assertEquals(2, registry.getCompletedToday());
        assertEquals(free - 2, registry.getRemainingToday());

        for (int i = 0; i < free; i++) {
            registry.recordLookup();
        }
        assertEquals(free + 2, registry.getCompletedToday());
        assertEquals(0, registry.getRemainingToday());

        // A day later on the time-since-boot clock the count starts again.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        assertEquals(0, registry.getCompletedToday());
        assertEquals(free, registry.getRemainingToday());
        registry.recordLookup();
        assertEquals(free - 1, registry.getRemainingToday());
    }
}
