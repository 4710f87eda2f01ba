/*
 * Starts loading a saved hand when its play button is tapped. It shows the full-screen loading
 * state through the adapter's starting callback, then fetches the hand on LoadSpotThread so the
 * store call stays off the UI thread.
 */
package com.calnenia.poker.training.solverplus.ui.savedhands;

import android.view.View;

import com.calnenia.poker.training.solverplus.savedhands.SavedHandMetadata;
import com.calnenia.poker.training.solverplus.ui.sharehands.SharedHandViewHolder;
import com.calnenia.poker.training.solverplus.util.Callback;

public class PlayButtonClickListener
        implements View.OnClickListener {

    final SavedHandsAdapter adapter;
    final SavedHandMetadata savedHandMetadata;
    final SharedHandViewHolder holder;

    public PlayButtonClickListener(SavedHandsAdapter adapter,
                                   SavedHandMetadata savedHandMetadata,
                                   SharedHandViewHolder holder) {
        this.adapter = adapter;
        this.savedHandMetadata = savedHandMetadata;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Callback startingToLoadHandListener = SavedHandsAdapter.getStartingLoadListener(adapter);
        // The indicator goes up before the thread starts. OpenSpotRunnable later takes it down
        // through the finished callback, whether or not the load succeeded.
        startingToLoadHandListener.onDone();
        Thread thread = new LoadSpotThread(this);
        thread.start();
    }

}
