/*
 * Finishes opening a shared hand on the UI thread after FetchSharedHandThread returns. It first
 * signals the adapter's finished-loading callback, which pairs with the starting callback fired by
 * PlayButtonClickListener. It then either shows a short Snackbar on the row when nothing was
 * fetched, or starts GtoRunoutActivity with an intent built from the fetched request.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.content.Intent;

import com.calnenia.poker.training.solverplus.ui.lookup.GtoRunoutActivity;

import com.google.android.material.snackbar.Snackbar;
import com.calnenia.poker.training.solverplus.sharehands.ExternalShareHandRequest;

public class OpenRunoutRunnable implements Runnable {

    final FetchSharedHandThread thread;

    final ExternalShareHandRequest fetched;

    public OpenRunoutRunnable(FetchSharedHandThread thread, ExternalShareHandRequest fetched) {
        this.thread = thread;
        this.fetched = fetched;
    }

    @Override
    public final void run() {
        // Called before the null check so the finished signal fires on both outcomes.
        SharedHandsAdapter.getOnFinishedLoadHandListener(thread.clickListener.adapter).onDone();
        if (fetched == null) {
            Snackbar.make(thread.clickListener.holder.getRow(), "Could not load spot. Please try again.", Snackbar.LENGTH_SHORT).show();
            return;
        }

        Intent toBeDisplayed = GtoRunoutActivity.createIntent(SharedHandsAdapter.getActivity(thread.clickListener.adapter), fetched);
        SharedHandsAdapter.getActivity(thread.clickListener.adapter).startActivity(toBeDisplayed);
    }
}
