package com.calnenia.poker.training.solverplus.ui.billing;

import com.calnenia.poker.training.solverplus.util.Logger;
import com.calnenia.poker.training.solverplus.util.TimeFormatter;

public class HeavyDiscountTimerTask implements java.lang.Runnable {

    protected final HeavyDiscountTimerThread timer;

    public HeavyDiscountTimerTask(HeavyDiscountTimerThread timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        try {
            long elapsed = System.currentTimeMillis() - HeavyDiscountTimerThread.getHeavyDiscountStatus(timer).getTimeQueried().getTime();
            long millis = HeavyDiscountTimerThread.getHeavyDiscountStatus(timer).getMillisRemaining() - elapsed;
            HeavyDiscountTimerThread.getDiscountTimer(timer).setText(TimeFormatter.formatDuration(millis));
        } catch (Exception e) {
            Logger.error("Failure to update timer", e);
        }
    }
}
