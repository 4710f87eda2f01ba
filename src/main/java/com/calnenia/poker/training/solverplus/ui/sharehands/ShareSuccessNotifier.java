package com.calnenia.poker.training.solverplus.ui.sharehands;

import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.StackSize;
import com.calnenia.poker.training.solverplus.util.FormatUtils;

import sharing.ShareHandResponse;

public class ShareSuccessNotifier implements Runnable {

    final CombinatoricsLoadThread loadThread;

    final ShareHandResponse response;

    public ShareSuccessNotifier(CombinatoricsLoadThread loadThread, ShareHandResponse response) {
        this.loadThread = loadThread;
        this.response = response;
    }

    @Override
    public final void run() {
        OnHandSharedListener onSuccessListener = loadThread.onSuccessListener;
        String shareLink = response.getShareLink();
        HandSharedListener handSharedListener = (HandSharedListener) onSuccessListener;
        HeroSeatPosition hero = ShareHandActivity.getLookupCriteria().getAvailableSpot().getHero();
        String heroLabel = hero.getLabel();
        String villainLabel = ShareHandActivity.getLookupCriteria().getAvailableSpot().getVillainSpotSelection().getVillain()
            .getLabelAgainst(hero);
        int preflopStartingStacksizeInHundredths = ShareHandActivity.getLookupCriteria().getAvailableSpot()
            .getPreflopStartingStacksizeInHundredths();
        String title = heroLabel + " vs. " + villainLabel + " - "
            + FormatUtils.formatStackSize(new StackSize(preflopStartingStacksizeInHundredths))
            + " - " + ShareHandActivity.getLookupCriteria().getAvailableSpot().getCategory().getLabel() + " - "
            + ShareHandActivity.getLookupCriteria().getAvailableSpot().getFormat().getLabel();
        ShareHandActivity.getShareDialog(handSharedListener.parent.activity).show(title, hero.getLabel(), shareLink);
        handSharedListener.parent.activity.hideLoading();
    }

}
