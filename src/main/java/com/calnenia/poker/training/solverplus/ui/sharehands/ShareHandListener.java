/*
 * Empty interface with no methods; its implementers are passed to ShareHandFetchThread.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

public interface ShareHandListener {
}
