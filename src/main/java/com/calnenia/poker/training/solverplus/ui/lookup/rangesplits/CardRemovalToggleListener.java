/*
 * Reacts to the card-removal switch by saving the new checked state in the activity's settings
 * registry and then asking the activity to reload its combinatorics; the setting is stored before
 * the reload is requested.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.widget.CompoundButton;

public class CardRemovalToggleListener implements CompoundButton.OnCheckedChangeListener {

    final CombinatoricsRenderTask renderTask;

    public CardRemovalToggleListener(CombinatoricsRenderTask renderTask) {
        this.renderTask = renderTask;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Set the state
        ActionHandRangeDisplayActivity.getSettingsRegistry(renderTask.activity).setCombinatoricsCardRemoval(isChecked);
        renderTask.activity.loadCombinatorics();

    }

}
