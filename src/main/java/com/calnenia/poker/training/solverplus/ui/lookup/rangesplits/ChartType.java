/*
 * Lists the three chart kinds: range, line and pie.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

public enum ChartType {

	RANGE,
	LINE,
	PIE;
}
