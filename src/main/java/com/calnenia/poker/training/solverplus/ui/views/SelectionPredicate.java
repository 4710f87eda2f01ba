/*
 * Yes/no check that RadioBoxClickListener consults before changing a selection.
 */
package com.calnenia.poker.training.solverplus.ui.views;

public interface SelectionPredicate {
	public boolean isSelected();
}
