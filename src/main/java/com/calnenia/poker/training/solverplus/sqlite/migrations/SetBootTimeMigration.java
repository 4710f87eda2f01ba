/*
 * Migration version 3 estimates the wall-clock time at which the device booted and stores it
 * through BootTimeClock.
 */
package com.calnenia.poker.training.solverplus.sqlite.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.calnenia.poker.training.solverplus.util.BootTimeClock;

import migration.Migration;

public class SetBootTimeMigration implements Migration {

    @Override
    public int getVersion() {
        return 3;
    }

    @Override
    public void migrate(SQLiteDatabase db, Context context) {
        long elapsedTime = SystemClock.elapsedRealtime();
        long currentTime = System.currentTimeMillis();

        // Boot time is the current epoch time minus the time since boot. For example,
        // 1,000,000,000 ms now with 400,000 ms elapsed gives 999,600,000. The two clocks are read
        // one after the other, so the gap between the reads stays small.
        long timeOfBoot = currentTime - elapsedTime;
        BootTimeClock clock = new BootTimeClock(context);
        clock.setTimeOfBoot(timeOfBoot);
    }
}
