package com.calnenia.poker.training.solverplus.billing;

/**
 * Listens for a particular milestone to be achieved.
 */
public interface UpgradeInfoRetrievedListener {

    /**
     * Called after either a subscription or the lifetime upgrade purchase info is retrieved back from the market.
     * @param purchaseItem details relating to the subscription or upgrade that are received back from the market
     */
    public void onReceived(PokerAppInAppPurchaseItem purchaseItem);

}
