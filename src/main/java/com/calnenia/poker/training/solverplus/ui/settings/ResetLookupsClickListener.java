/*
 * When clicked, sets the completed-today lookup count to zero through a freshly built
 * LookupTrackingRegistry. Unlike the Snackbar buttons on this screen, it shows nothing to confirm
 * the reset.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.view.View;

import com.calnenia.poker.training.solverplus.lookup.LookupTrackingRegistry;

public class ResetLookupsClickListener implements View.OnClickListener {
    final EasterEggActivity easterEggActivity;

    public ResetLookupsClickListener(EasterEggActivity easterEggActivity) {
        this.easterEggActivity = easterEggActivity;
    }

    @Override
    public final void onClick(View view) {
        new LookupTrackingRegistry(easterEggActivity).setCompletedToday(0L);
    }
}
