/*
 * Lists the preflop spot categories, each with a display label and a sortOrder. The sortOrder runs
 * from 1 to 10 in the order the constants are declared.
 */
package com.calnenia.poker.training.solverplus.spots;

public enum SpotCategory {

	OPEN_RAISE("Open", 1),
	FLAT_THREE_BET("Flat & 3bet", 2),
	vs_THREE_BETS("vs 3bets", 3),
	vs_FOUR_BETS("vs 4bets", 4),
	vs_FIVE_BETS("vs 5bets", 5),
	BvB("BvB", 6),
	SQUEEZE("Squeeze", 7),
	vs_SQUEEZE_AS_PFR("vs Squeeze as PFR", 8),
	vs_SQUEEZE_AS_PFC("vs Squeeze as PFC", 9),
	HEADSUP("Headsup", 10),
	;

	private String label;
	private int sortOrder;

	SpotCategory(String label, int sortOrder) {
		this.label = label;
		this.sortOrder = sortOrder;
	}

	public String getLabel() {
		return label;
	}

	public int getSortOrder() {
		return sortOrder;
	}
}
