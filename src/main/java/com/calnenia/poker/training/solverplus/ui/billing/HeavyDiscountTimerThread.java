/*
 * Background thread that posts a HeavyDiscountTimerTask to the activity's UI thread about five
 * times a second, until stopTimer clears the running flag. The thread holds the activity, the
 * timer text view and the discount status. Tasks reach that state through the static getters.
 * startTimer must be called exactly once, since it both sets the view and starts the thread.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.app.Activity;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class HeavyDiscountTimerThread extends Thread {

    private Activity activity;
    /**
     * Set only in startTimer, before start(), so every posted task finds it non-null.
     */
    private TextView discount_timer;

    private final com.calnenia.poker.training.solverplus.billing.HeavyDiscountStatus heavyDiscountStatus;

    /**
     * Atomic so a stop from the UI thread is seen by this thread's loop check.
     */
    private AtomicBoolean running = new AtomicBoolean(true);

    public HeavyDiscountTimerThread(Activity activity, com.calnenia.poker.training.solverplus.billing.HeavyDiscountStatus heavyDiscountStatus) {
        this.activity = activity;
        this.heavyDiscountStatus = heavyDiscountStatus;
    }

    public static TextView getDiscountTimer(HeavyDiscountTimerThread timer) {
        return timer.discount_timer;
    }

    public static com.calnenia.poker.training.solverplus.billing.HeavyDiscountStatus getHeavyDiscountStatus(HeavyDiscountTimerThread timer) {
        return timer.heavyDiscountStatus;
    }

    /**
     * The view is assigned before start() because the first posted task reads it. Calling start()
     * again on a started Thread throws IllegalThreadStateException.
     */
    public void startTimer(TextView discount_timer) {
        this.discount_timer = discount_timer;
        this.start();
    }

    /**
     * Only clears the flag. The loop exits after its current sleep, so at most one more task is
     * posted after this call.
     */
    public synchronized void stopTimer() {
        running.set(false);
    }

    @Override
    public void run() {
        while (running.get()) {
            activity.runOnUiThread(new HeavyDiscountTimerTask(this));
            // 1000 / 5 = 200 ms between posts, so the shown time refreshes five times a second.
            ThreadUtils.sleep(1000 / 5);
        }
        AppLog.debug("Heavy discount timer stopped");
    }
}
