/*
 * Decides whether a spot can be opened: upgraded users get every spot, and others get only spots
 * in the open raise or flat three bet categories.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import android.content.Context;

import com.calnenia.poker.training.solverplus.spots.SpotCategory;
import com.calnenia.poker.training.solverplus.spots.SpotDefinition;
import com.calnenia.poker.training.solverplus.util.LicenseManager;

public class LicenseGate {
    private final Context context;
    private final LicenseManager licenseRegistry;

    public LicenseGate(Context context) {
        this.context = context;
        this.licenseRegistry = new LicenseManager(context);
    }

    public final boolean isSpotAvailable(SpotDefinition spotDefinition) {
        if (this.licenseRegistry.isUpgraded()) {
            return true;
        }
        // Without an upgrade, every other category falls through to false.
        if (spotDefinition.getCategory() == SpotCategory.OPEN_RAISE || spotDefinition.getCategory() == SpotCategory.FLAT_THREE_BET) {
            return true;
        }
        return false;
    }
}
