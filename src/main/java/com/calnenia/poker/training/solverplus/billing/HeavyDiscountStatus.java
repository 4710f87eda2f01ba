/*
 * Immutable snapshot of whether a heavy discount is on and how many milliseconds it had left,
 * stamped with the moment the object was built.
 */
package com.calnenia.poker.training.solverplus.billing;

import java.util.Date;

public class HeavyDiscountStatus {
    private final boolean enabled;

    // time at which this status was created
    private final Date timeQueried;

    private final long millisRemaining;

    public static HeavyDiscountStatus disabled() {
        return new HeavyDiscountStatus(false, 0);
    }

    public HeavyDiscountStatus(boolean enabled, long millisRemaining) {
        this.enabled = enabled;
        // Captured here and never updated, so millisRemaining counts from this moment and does not
        // shrink as the object ages.
        this.timeQueried = new Date();
        this.millisRemaining = millisRemaining;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Date getTimeQueried() {
        return timeQueried;
    }

    public long getMillisRemaining() {
        return millisRemaining;
    }
}
