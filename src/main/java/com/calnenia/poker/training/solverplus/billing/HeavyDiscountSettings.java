/*
 * Immutable holder of a discount flag and a remaining time in milliseconds. The remaining time is
 * measured as of timeQueried, which is set when the object is constructed, not when it is read.
 */
package com.calnenia.poker.training.solverplus.billing;

import java.util.Date;

public class HeavyDiscountSettings {
    private final boolean enabled;
    private final Date timeQueried;
    private final long millisRemaining;

    public HeavyDiscountSettings(boolean enabled, long millisRemaining) {
        this.enabled = enabled;
        this.timeQueried = new Date();
        this.millisRemaining = millisRemaining;
    }

    public long getMillisRemaining() {
        return millisRemaining;
    }

    public Date getTimeQueried() {
        return timeQueried;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
