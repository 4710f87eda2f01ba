/*
 * Version 3 step that stores an estimate of the wall-clock time at which the device last booted.
 */
package com.calnenia.poker.training.solverplus.sqlite.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.calnenia.poker.training.solverplus.sqlite.MigrationTo;
import com.calnenia.poker.training.solverplus.util.SystemIndependentTimeRegistry;

public class Migration0003 implements MigrationTo {

    @Override
    public int toVersion() {
        return 3;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, Context context) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long currentTime = System.currentTimeMillis();
        // Wall time minus the milliseconds since boot gives the boot instant: with currentTime
        // 5,000,000 and elapsedRealtime 1,200,000, the stored value is 3,800,000. The value is
        // fixed when the step runs.
        long differenceBetweenRealtimeAndCurrentTime = currentTime - elapsedRealtime;
        new SystemIndependentTimeRegistry(context).setTimeOfBoot(differenceBetweenRealtimeAndCurrentTime);
    }

}
