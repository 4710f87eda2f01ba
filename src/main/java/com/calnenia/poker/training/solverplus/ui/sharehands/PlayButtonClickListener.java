/*
 * Starts opening a shared hand when its play button is tapped: fires the adapter's
 * starting-to-load callback, then fetches on a FetchSharedHandThread, which reads the adapter,
 * metadata and holder from this listener.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.view.View;

import com.calnenia.poker.training.solverplus.sharehands.SharedHandMetadata;

public class PlayButtonClickListener implements View.OnClickListener {

    final SharedHandsAdapter adapter;

    final SharedHandMetadata sharedHandMetadata;

    /**
     * Kept so OpenRunoutRunnable can anchor its failure Snackbar to this row's view.
     */
    final SharedHandViewHolder holder;

    public PlayButtonClickListener(SharedHandsAdapter adapter, SharedHandMetadata sharedHandMetadata, SharedHandViewHolder holder) {
        this.adapter = adapter;
        this.sharedHandMetadata = sharedHandMetadata;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        SharedHandsAdapter.getOnStartingToLoadHandListener(adapter).onDone();
        new FetchSharedHandThread(this).start();
    }
}
