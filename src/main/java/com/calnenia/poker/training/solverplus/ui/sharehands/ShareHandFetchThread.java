/*
 * Sends the current hand to the share-hand service on a background thread and reports the result
 * back on the UI thread. run builds the request from the hand session's cards, completed
 * decisions, spot and preflop action plus the hero's EV loss, then posts either a failure or a
 * success runnable; both runnables are handed this thread, whose package-visible fields carry the
 * activity and the two listeners.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.app.Activity;

import com.calnenia.poker.training.solverplus.lookup.DecisionSummary;
import com.calnenia.poker.training.solverplus.lookup.HandSession;
import com.calnenia.poker.training.solverplus.spots.PlayerRole;
import com.calnenia.poker.training.solverplus.util.Callback;

import com.calnenia.poker.training.solverplus.sharehands.ExternalShareHandRequest;
import com.calnenia.poker.training.solverplus.sharehands.ExternalShareHandResponse;
import com.calnenia.poker.training.solverplus.sharehands.ShareHandService;

public class ShareHandFetchThread extends Thread {

    final ShareHandListener onSuccessListener;

    final Activity activity;

    final Callback onErrorListener;

    final HandSession gtoLookupCriteria;

    public ShareHandFetchThread(Activity activity, HandSession gtoLookupCriteria, Callback onErrorListener, ShareHandListener onSuccessListener) {
        this.activity = activity;
        this.gtoLookupCriteria = gtoLookupCriteria;
        this.onErrorListener = onErrorListener;
        this.onSuccessListener = onSuccessListener;
    }

    @Override
    public final void run() {
        ShareHandService gtoService = new ShareHandService(activity);
        DecisionSummary decisionSummary = gtoLookupCriteria.summarizeForPlayer(PlayerRole.HERO);
        ExternalShareHandResponse response = gtoService.shareHand(new ExternalShareHandRequest(
            gtoLookupCriteria.getHeroCard1(),
            gtoLookupCriteria.getHeroCard2(),
            gtoLookupCriteria.getFlopCard1(),
            gtoLookupCriteria.getFlopCard2(),
            gtoLookupCriteria.getFlopCard3(),
            gtoLookupCriteria.getTurnCard(),
            gtoLookupCriteria.getRiverCard(),
            gtoLookupCriteria.getCompletedDecisions(),
            gtoLookupCriteria.getAvailableSpot(),
            gtoLookupCriteria.getPreflopAction(),
            // Make sure to send the loss for the HERO, not the villain.
            decisionSummary.getEvLoss().getValue().floatValue()));

        // A null response from the service is the one failure case checked here, and the return
        // keeps the success notifier from also being posted.
        if (response == null) {
            activity.runOnUiThread(new ShareHandFailureRunnable(this));
            return;
        }
        // Results go through runOnUiThread because Android views may only be touched from the main
        // thread, and run executes on this worker thread.
        activity.runOnUiThread(new ShareSuccessNotifier(this, response));
    }
}
