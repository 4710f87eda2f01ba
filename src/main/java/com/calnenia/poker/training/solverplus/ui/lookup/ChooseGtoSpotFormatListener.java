/*
 * Routes the result of a background load of structured spot formats to the activity: null shows a
 * no-connection prompt whose confirm action retries, otherwise the menu cards are filled.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.structured.StructuredSpotFormats;

public class ChooseGtoSpotFormatListener implements tasks.ResultCallback {
    final ChooseGtoSpotFormatActivity activity;

    public ChooseGtoSpotFormatListener(ChooseGtoSpotFormatActivity chooseGtoSpotFormatActivity) {
        this.activity = chooseGtoSpotFormatActivity;
    }

    @Override
    public final boolean onResult(Object available) {
        StructuredSpotFormats structuredSpotFormats = (StructuredSpotFormats) available;
        // A null result is treated as a failed load; both branches still return true.
        if (structuredSpotFormats == null) {
            this.activity.showNoConnection(new SpotFormatConfirmAction(this));
        } else {
            ChooseGtoSpotFormatActivity.populateMenuCards(this.activity, structuredSpotFormats);
        }
        return true;
    }
}
