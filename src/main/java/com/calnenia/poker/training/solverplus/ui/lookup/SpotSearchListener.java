/*
 * On a search, starts a runout lookup for the given spot key on the runout screen, passing a
 * DecisionPointResultListener built around this listener and a true flag.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

public class SpotSearchListener implements OnLoadResultInitiatedListener {

    final RunoutLoadListener loadListener;

    public SpotSearchListener(RunoutLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void onSearch(String spotKey) {
        this.loadListener.activity.startRunoutLookup(new DecisionPointResultListener(this), spotKey, true);
    }
}
