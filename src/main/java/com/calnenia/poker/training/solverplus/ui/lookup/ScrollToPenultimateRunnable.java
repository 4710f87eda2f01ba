/*
 * Runs when a runout load completes. It records one lookup through a new LookupTrackingRegistry
 * for the listener's activity, then scrolls the runout list to its second-to-last item.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.poker.training.solverplus.lookup.LookupTrackingRegistry;
import com.calnenia.poker.training.solverplus.util.Callback;

public class ScrollToPenultimateRunnable implements Callback {

    final RunoutLoadListener runoutLoadListener;

    public ScrollToPenultimateRunnable(RunoutLoadListener runoutLoadListener) {
        this.runoutLoadListener = runoutLoadListener;
    }

    @Override
    public final void onDone() {
        LookupTrackingRegistry lookupTrackingService = new LookupTrackingRegistry(runoutLoadListener.activity);
        // The lookup is recorded first, so it counts even when the scroll below returns early.
        lookupTrackingService.recordLookup();

        RecyclerView listingsContainer = GtoRunoutActivity.getGtoRunoutListingsContainer(runoutLoadListener.activity);
        // Two from the end: five items give position 3; a single item gives -1.
        int position = GtoRunoutActivity.getGtoRunoutAdapter(runoutLoadListener.activity).getItemCount()-2;
        // RecyclerView itself logs an error and skips the scroll when no layoutManager is set.
        listingsContainer.smoothScrollToPosition(position);
    }

}
