/*
 * Receives the structured spot formats loaded in the background and either offers a retry or fills
 * the lookup start screen with spot categories for the current game type.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import tasks.ResultCallback;

import com.calnenia.poker.training.solverplus.spots.structured.StructuredGameFormat;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredSpotFormats;

public class StructuredSpotSelectedCallback implements ResultCallback {

    final StartGtoLookupActivity activity;

    public StructuredSpotSelectedCallback(
            StartGtoLookupActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public boolean onResult(Object structuredSpotFormatsObject) {
        StructuredSpotFormats structuredSpotFormats = (StructuredSpotFormats) structuredSpotFormatsObject;
        // A null result is treated as a failed load. The no-connection view gets a
        // SpotsReloadListener, which reruns the whole load with a new callback.
        if (structuredSpotFormats == null) {
            this.activity.showNoConnection(
                    new SpotsReloadListener(this)
            );
        } else {
            // The segregation categories are stored before the spot categories are populated. Only
            // the format entry keyed by the activity's current game type is passed on.
            StartGtoLookupActivity.setSegregationCategories(this.activity, structuredSpotFormats.getSpotSegregationCategories());
            StructuredGameFormat selectedGameFormat = structuredSpotFormats.getStructuredSpotFormats().get(this.activity.getGameType());
            StartGtoLookupActivity.populateSpotCategories(this.activity, selectedGameFormat);
        }
        return true;
    }
}
