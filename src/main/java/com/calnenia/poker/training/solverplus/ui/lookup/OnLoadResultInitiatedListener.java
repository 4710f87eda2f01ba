package com.calnenia.poker.training.solverplus.ui.lookup;

/**
 * Asked by the runout adapter to look up a solver node once a street's cards are complete
 * (SpotSearchListener starts the server lookup).
 */
public interface OnLoadResultInitiatedListener {
    void onSearch(String nodeId);
}
