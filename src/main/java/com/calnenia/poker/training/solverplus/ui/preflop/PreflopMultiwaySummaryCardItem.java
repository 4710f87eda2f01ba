/*
 * Empty marker item that makes the adapter show the hand summary card.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

public class PreflopMultiwaySummaryCardItem {
}
