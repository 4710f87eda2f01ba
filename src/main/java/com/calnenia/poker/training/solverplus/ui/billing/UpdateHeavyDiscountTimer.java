/*
 * Runs a background loop that, about every 200 ms, posts an update to the UI thread that writes
 * the time left on a heavy discount into a text view. The time left is the status's
 * millisRemaining minus the time elapsed since the status was queried. Callers start it through
 * startWithTimer, which sets the view before starting the thread, and end it with stopSafely.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.app.Activity;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.billing.HeavyDiscountStatus;
import com.calnenia.poker.training.solverplus.util.PostflopFormatter;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;
import com.calnenia.poker.training.solverplus.util.ThreadUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class UpdateHeavyDiscountTimer extends Thread {

    /**
     * The flag is checked once per pass, so a stop takes effect after at most one more update and
     * sleep.
     */
    private AtomicBoolean running = new AtomicBoolean(true);
    private Activity activity;
    private final HeavyDiscountStatus heavyDiscountStatus;

    private TextView discount_timer;

    public UpdateHeavyDiscountTimer(Activity activity, HeavyDiscountStatus heavyDiscountStatus) {
        this.activity = activity;
        this.heavyDiscountStatus = heavyDiscountStatus;
    }

    public synchronized void stopSafely()   {
        running.set(false);
    }

    public void run() {
        while (running.get()) {

            activity.runOnUiThread(new Runnable(){
                public void run() {
                    try {
                        final long timeDifference = System.currentTimeMillis() - heavyDiscountStatus.getTimeQueried().getTime();
                        // For example, 3,600,000 ms remaining when queried 60,000 ms ago leaves
                        // 3,540,000 ms.
                        final long millisRemaining = heavyDiscountStatus.getMillisRemaining() - timeDifference;
                        discount_timer.setText(PostflopFormatter.formatHoursTimer(millisRemaining));
                    } catch (Exception e) {
                        SolverPlusLogger.e("Failure to update timer", e);
                    }
                }
            });

            ThreadUtil.sleepFor(200L);
        }
        SolverPlusLogger.d("Heavy discount timer stopped");
    }

    public void startWithTimer(TextView timer) {
        this.discount_timer = timer;
        this.start();
    }

}
