package com.calnenia.poker.training.solverplus.ui.views;

/**
 * Interface that defines whether or not the icon should be shown inside of a {@link SolverPlusRadioBoxItemView} when
 * it is focused or not
 */
public interface SolverPlusRadioBoxImageShownDecision {
    /**
     * @return True if the icon configured with this item should be shown
     */
    public boolean shouldShowIcon();
}
