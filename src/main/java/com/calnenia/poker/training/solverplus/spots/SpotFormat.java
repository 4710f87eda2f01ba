/*
 * Game formats with their display data. Each constant carries a priority used for ordering, a
 * short and a full label, the table colour as a hex string, whether the table size is shown, and
 * whether the format is enabled. getAllOrdered returns a new list of all constants sorted by that
 * priority.
 */
package com.calnenia.poker.training.solverplus.spots;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum SpotFormat {
	MTT(0, "MTT", "MTT", "#5bb17a", false, true),
	CASH(1, "Cash", "Cash", "#FF4081", false, true),
	SPIN_AND_GO(2, "Spins", "Spins", "#7C4DFF", true, false),
	HEADS_UP(3, "HU Cash", "HeadsUp Cash", "#EB6136", false, true)
	;

	private final String shortLabel;
	private final String fullLabel;
	private final boolean showTablesize;
	private final boolean enabled;
	private String tableHexColorString;
	private int priorityOrder;

	SpotFormat(int priorityOrder, String shortLabel, String fullLabel, String tableHexColorString, boolean showTablesize, boolean enabled) {
		this.enabled = enabled;
		this.priorityOrder = priorityOrder;
		this.shortLabel = shortLabel;
		this.fullLabel = fullLabel;
		this.tableHexColorString = tableHexColorString;
		this.showTablesize = showTablesize;
	}

	/**
	 * Passing null throws a NullPointerException, because the field is read directly.
	 */
	public static int priorityOf(SpotFormat gameType) { return gameType.priorityOrder; }
	public static List<SpotFormat> getAllOrdered() {
		// A fresh, mutable copy of values(), so callers may change it without affecting the enum.
		List<SpotFormat> gameTypes = new ArrayList<>(Arrays.asList(SpotFormat.values()));
		// Ascending by priorityOrder. With the current values 0 to 3 this matches declaration
		// order (MTT, CASH, SPIN_AND_GO, HEADS_UP). Changing a priority reorders the list without
		// moving constants, and because the sort is stable, equal priorities keep declaration
		// order.
		Collections.sort(gameTypes, (o1, o2) -> Integer.compare(priorityOf(o1), priorityOf(o2)));
		return gameTypes;
	}

	public String getFullLabel() {
		return fullLabel;
	}

	public String getLabel() {
		// Uppercases the full label; for example, HEADS_UP's "HeadsUp Cash" becomes "HEADSUP
		// CASH".
		return getFullLabel().toUpperCase();
	}

	public int getPriorityOrder() {
		return priorityOrder;
	}

	public String getShortLabel() {
		return shortLabel;
	}

	public String getTableHexColorString() {
		return tableHexColorString;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isShowTablesize() {
		return showTablesize;
	}
}
