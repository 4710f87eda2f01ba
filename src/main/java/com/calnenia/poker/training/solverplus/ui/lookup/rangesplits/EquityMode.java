/*
 * Declares two modes, EV and EQ, in that order.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

public enum EquityMode {

	EV,
	EQ
}
