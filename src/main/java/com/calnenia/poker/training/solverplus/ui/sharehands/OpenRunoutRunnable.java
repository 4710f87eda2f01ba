package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.content.Intent;

import com.calnenia.poker.training.solverplus.ui.lookup.GtoRunoutActivity;

import messages.MessageBar;
import sharing.SharedHand;

public class OpenRunoutRunnable implements Runnable {

    final FetchSharedHandThread thread;

    final SharedHand fetched;

    public OpenRunoutRunnable(FetchSharedHandThread thread, SharedHand fetched) {
        this.thread = thread;
        this.fetched = fetched;
    }

    @Override
    public final void run() {
        SharedHandsAdapter.getOnFinishedLoadHandListener(thread.clickListener.adapter).onDone();
        if (fetched == null) {
            MessageBar.make("Could not load spot. Please try again.", -1, thread.clickListener.holder.getRow()).show();
            return;
        }

        Intent toBeDisplayed = GtoRunoutActivity.createIntent(SharedHandsAdapter.getActivity(thread.clickListener.adapter), fetched);
        SharedHandsAdapter.getActivity(thread.clickListener.adapter).startActivity(toBeDisplayed);
    }
}
