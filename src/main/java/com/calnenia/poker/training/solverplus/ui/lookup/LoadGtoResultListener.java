/*
 * Callback asked to load a GTO result from the given source URL.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

public interface LoadGtoResultListener {

    void onEvent(String gtoSourceUrl);
}
