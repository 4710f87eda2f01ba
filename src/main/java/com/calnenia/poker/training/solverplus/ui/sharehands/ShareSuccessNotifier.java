/*
 * Runs after a share request succeeds. It builds a title for the hand from ShareHandActivity's
 * static lookup criteria and takes the link from the server response. It hands both to the
 * activity's share service, then hides the full-screen loading view. The activity is reached
 * through the success listener, cast to ShareHandLinkedListener.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.StackSize;
import com.calnenia.poker.training.solverplus.util.FormatUtils;

import com.calnenia.poker.training.solverplus.sharehands.ExternalShareHandResponse;

public class ShareSuccessNotifier implements Runnable {

    final ShareHandFetchThread loadThread;

    final ExternalShareHandResponse response;

    public ShareSuccessNotifier(ShareHandFetchThread loadThread, ExternalShareHandResponse response) {
        this.loadThread = loadThread;
        this.response = response;
    }

    @Override
    public final void run() {
        ShareHandListener onSuccessListener = loadThread.onSuccessListener;
        String shareLink = response.createUrlString();
        ShareHandLinkedListener handSharedListener = (ShareHandLinkedListener) onSuccessListener;
        HeroSeatPosition hero = ShareHandActivity.getGtoLookupCriteria().getAvailableSpot().getHero();
        String heroLabel = hero.getLabel();
        String villainLabel = ShareHandActivity.getGtoLookupCriteria().getAvailableSpot().getVillainSpotSelection().getVillain()
            .getAdjustedLabel(hero);
        int preflopStartingStacksizeInHundredths = ShareHandActivity.getGtoLookupCriteria().getAvailableSpot()
            .getPreflopStartingStacksizeInHundredths();
        // The title reads hero label, " vs. ", villain label, then stack size, spot category and
        // format, each joined by " - ". The villain label is adjusted relative to the hero seat,
        // and the stack, given in hundredths, is wrapped in StackSize for formatting.
        String title = heroLabel + " vs. " + villainLabel + " - "
            + FormatUtils.formatStackSize(new StackSize(preflopStartingStacksizeInHundredths))
            + " - " + ShareHandActivity.getGtoLookupCriteria().getAvailableSpot().getCategory().getLabel() + " - "
            + ShareHandActivity.getGtoLookupCriteria().getAvailableSpot().getFormat().getLabel();
        // The loading view is hidden only after shareHand returns, so it stays up while the share
        // is handed off.
        ShareHandActivity.getShareService(handSharedListener.shareHandButtonClickListener.activity).shareHand(title, hero.getLabel(), shareLink);
        handSharedListener.shareHandButtonClickListener.activity.hideFullScreenLoading();
    }

}
