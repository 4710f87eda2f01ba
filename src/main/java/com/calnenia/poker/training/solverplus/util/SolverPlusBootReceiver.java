/*
 * Records the wall-clock time at which the device booted when the boot-completed broadcast
 * arrives; other actions are only logged.
 */
package com.calnenia.poker.training.solverplus.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class SolverPlusBootReceiver extends BroadcastReceiver {

    public SolverPlusBootReceiver() {
        super();
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        AppLog.info("PokerDbBootReceiver#onReceive with action [" + action + "]");

        // Built for every broadcast but written only for boot-completed.
        BootTimeClock bootTimeClock = new BootTimeClock(context);

        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            long millisecondsSinceBoot = SystemClock.elapsedRealtime();
            long now = System.currentTimeMillis();
            // Subtracting the time since boot from the current time gives the boot moment; for
            // example, now 1,000,000 ms with 60,000 ms since boot stores 940,000.
            long timeOfBootToStore = now - millisecondsSinceBoot;

            AppLog.info("Now [" + now + "] and millisecondsSinceBoot [" + millisecondsSinceBoot + "]ms ... so timeOfBootToStore is ["
                    + timeOfBootToStore + "]ms");

            bootTimeClock.setTimeOfBoot(timeOfBootToStore);
        }

    }

}
