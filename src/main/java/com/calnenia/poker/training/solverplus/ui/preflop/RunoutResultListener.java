/*
 * Receives the background runout lookup result for the runout activity, either closing the screen
 * or building its list.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.poker.training.solverplus.preflop.PreflopAvailableSpot;
import tasks.ResultCallback;

public class RunoutResultListener implements ResultCallback {

    final PreflopMultiwayRunoutActivity activity;

    public RunoutResultListener(PreflopMultiwayRunoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResult(Object o) {

        PreflopAvailableSpot result = (PreflopAvailableSpot) o;

        // A null result closes the screen instead of showing an empty list.
        if (result == null) {
            activity.finish();

        } else {
            // A horizontal list, so runout cards scroll side to side.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            PreflopMultiwayRunoutActivity.getRunoutListingsContainer(activity).setLayoutManager(mLayoutManager);

            // The adapter is stored on the activity before use, because the next lines fetch it
            // back through getRunoutAdapter.
            PreflopMultiwayRunoutActivity.setRunoutAdapter(activity, new PreflopMultiwayRunoutAdapter(activity, result));

            PreflopMultiwayRunoutActivity.getRunoutListingsContainer(activity).setAdapter(PreflopMultiwayRunoutActivity.getRunoutAdapter(activity));

            // The list starts with one item, built from the result's decision point, and refresh
            // is called after adding it.
            PreflopMultiwayRunoutAdapterDecisionPointItem d = new PreflopMultiwayRunoutAdapterDecisionPointItem(result.getDecision_point());
            PreflopMultiwayRunoutActivity.getRunoutAdapter(activity).addGtoRunoutItem(d);
            PreflopMultiwayRunoutActivity.getRunoutAdapter(activity).refresh();

        }

        return true;

    }
}
