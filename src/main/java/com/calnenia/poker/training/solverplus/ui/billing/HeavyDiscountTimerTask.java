/*
 * Turns a heavy discount's remaining time into text on the timer view, and posts one instance to
 * the UI thread per tick from HeavyDiscountTimerThread.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.FormatUtils;

public class HeavyDiscountTimerTask implements java.lang.Runnable {

    protected final HeavyDiscountTimerThread timer;

    public HeavyDiscountTimerTask(HeavyDiscountTimerThread timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        try {
            // Time since the status was queried. For example, 3000 ms ago with 60000 ms remaining
            // gives 57000 ms to format.
            long elapsed = System.currentTimeMillis() - HeavyDiscountTimerThread.getHeavyDiscountStatus(timer).getTimeQueried().getTime();
            long millis = HeavyDiscountTimerThread.getHeavyDiscountStatus(timer).getMillisRemaining() - elapsed;
            HeavyDiscountTimerThread.getDiscountTimer(timer).setText(FormatUtils.formatDuration(millis));
        } catch (Exception e) {
            AppLog.error("Failure to update timer", e);
        }
    }
}
