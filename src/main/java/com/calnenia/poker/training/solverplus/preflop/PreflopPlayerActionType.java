/*
 * Preflop action kinds, each with flags for bet amounts and two display labels.
 */
package com.calnenia.poker.training.solverplus.preflop;

public enum PreflopPlayerActionType {

    /**
     * Only CALL, BET, RAISE and ALLIN have an amount, and of these only BET and RAISE show it. An
     * all-in thus has an amount that stays hidden, while a raise displays its size.
     */
    CHECK(false, false, "check", "Check"),
    LIMP(false, false, "limp", "Limp"),
    CALL(true, false, "call", "Call"),
    FOLD(false, false, "fold", "Fold"),
    BET(true, true, "b", "Bet"),
    RAISE(true, true, "r", "Raise"),
    ALLIN(true, false, "all in", "All In");

    private final boolean hasAmount;

    private final boolean showAmount;

    /**
     * Bet and raise use one-letter abbreviations, the others whole words.
     */
    private final String abbreviatedLabel;

    private String fullLabel;

    PreflopPlayerActionType(boolean hasAmount, boolean showAmount, String abbreviatedLabel, String fullLabel) {
        this.hasAmount = hasAmount;
        this.showAmount = showAmount;
        this.abbreviatedLabel = abbreviatedLabel;
        this.fullLabel = fullLabel;
    }

    public String getFullLabel() {
        return fullLabel;
    }

    public String getAbbreviatedLabel() {
        return abbreviatedLabel;
    }

    public boolean isHasAmount() {
        return hasAmount;
    }

    public boolean isShowAmount() {
        return showAmount;
    }

}
