/*
 * Enumerates the possible actions at a decision point, each carrying display text, short codes, a
 * color resource, a priority and flags that views read through its getters. The constructor takes
 * its arguments in a different order than the fields are declared. New constants must follow the
 * parameter list: label, abbreviated label, hasAmount, showAmount, color, priority,
 * actionHistoryShowFull, one-character label.
 */
package com.calnenia.poker.training.solverplus.spots;

import com.calnenia.poker.training.solverplus.R;

public enum ActionType {
    FOLD("Fold", "fold", false, false, R.color.gto_details_range_selection_fold, 1, false, "F"),
    CHECK("Check", "check", false, false, R.color.gto_details_range_selection_check, 2, false, "X"),
    CALL("Call", "call", true, false, R.color.gto_details_range_selection_call, 3, false, "C"),
    /**
     * BET and RAISE share the abbreviated label "b", so that label alone cannot tell them apart;
     * their one-character labels, colors and priorities differ.
     */
    BET("Bet", "b", true, true, R.color.gto_details_range_selection_bet_2, 4, true, "B"),
    RAISE("Raise", "b", true, true, R.color.gto_details_range_selection_bet_1, 5, true, "R"),
    ALLIN("All In", "all in", true, false, R.color.gto_details_range_selection_bet_0, 6, false, "All In");


    /**
     * Priority runs from 1 to 6 in declaration order, from FOLD up to ALLIN.
     */
    private Integer priorityOrder;
    private String label;
    private String abbreviatedLabel;

    private String oneCharacterLabel;
    private final boolean hasAmount;
    private final boolean showAmount;
    private final int colorResourceId;
    private boolean actionHistoryShowFull;

    ActionType(String label, String abbreviatedLabel, boolean hasAmount, boolean showAmount, int colorResourceId, Integer priorityOrder, boolean actionHistoryShowFull, String oneCharacterLabel) {
        this.priorityOrder = priorityOrder;
        this.abbreviatedLabel = abbreviatedLabel;
        this.showAmount = showAmount;
        this.colorResourceId = colorResourceId;
        this.label = label;
        this.hasAmount = hasAmount;
        this.actionHistoryShowFull = actionHistoryShowFull;
        this.oneCharacterLabel = oneCharacterLabel;
    }

    public String getAbbreviatedLabel() {
        return abbreviatedLabel;
    }

    public int getColorResourceId() {
        return colorResourceId;
    }

    public String getLabel() {
        return label;
    }

    public String getOneCharacterLabel() {
        return oneCharacterLabel;
    }

    public Integer getPriorityOrder() {
        return priorityOrder;
    }

    public boolean isActionHistoryShowFull() {
        return actionHistoryShowFull;
    }

    public boolean isHasAmount() {
        return hasAmount;
    }

    public boolean isShowAmount() {
        return showAmount;
    }
}
