/*
 * Callback that receives a GtoLookupResult once a lookup result arrives.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.lookup.GtoLookupResult;

public interface GtoResultReceivedListener {

    void onResultReceived(GtoLookupResult gtoLookupResult);
}
