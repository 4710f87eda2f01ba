/*
 * Decides whether a range chart spot may be opened, based on license state and spot category.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import android.content.Context;

import com.calnenia.poker.training.solverplus.spots.SpotCategory;
import com.calnenia.poker.training.solverplus.spots.TargetedAvailableSpot;
import com.calnenia.poker.training.solverplus.util.LicenseRegistry;

public class RangeChartLockChecker {

    private final Context context;
    private final LicenseRegistry licenseRegistry;


    public RangeChartLockChecker(Context context) {
        this.context = context;
        this.licenseRegistry = new LicenseRegistry(context);
    }

    public boolean isUnlocked(TargetedAvailableSpot spot) {
        // An upgraded license unlocks every spot, whatever its category.
        if (licenseRegistry.isUpgraded()) {
            return true;
        }
        // Without an upgrade, only OPEN_RAISE and FLAT_THREE_BET spots are open; every other
        // category is locked.
        return spot.getCategory() == SpotCategory.OPEN_RAISE ||
                spot.getCategory() == SpotCategory.FLAT_THREE_BET;
    }
}
