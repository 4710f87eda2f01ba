package com.calnenia.poker.training.solverplus.ui.lookup;

public class SpotSearchListener implements SpotLookupListener {

    private final RunoutLoadListener listener;

    public SpotSearchListener(RunoutLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSpotLookup(String spotKey) {
        this.listener.activity.startRunoutLookup(new DecisionPointResultListener(this), spotKey, true);
    }
}
