/*
 * Saves the range-narrowing switch state to the settings registry as the range-split narrowing
 * flag, then has the activity reload its combinatorics; the setting is stored before the reload is
 * requested.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.widget.CompoundButton;

public class RangeNarrowingToggleListener implements CompoundButton.OnCheckedChangeListener {

    final ActionHandRangeDisplayActivity activity;

    public RangeNarrowingToggleListener(ActionHandRangeDisplayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Set the state
        ActionHandRangeDisplayActivity.getSettingsRegistry(activity).setRangeSplitNarrowing(isChecked);
        activity.loadCombinatorics();
    }
}
