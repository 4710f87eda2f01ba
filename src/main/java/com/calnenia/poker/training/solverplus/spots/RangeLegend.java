/*
 * Enumerates range legend entries, each with a display label, a flag for whether an amount goes
 * with it, and a color resource. The flag is false only for CHECK, FOLD and LIMP_FOLD;
 * THREE_BET_FOLD and FOUR_BET_FOLD still report true. Several entries share a color, so a color
 * cannot be mapped back to a single legend.
 */
package com.calnenia.poker.training.solverplus.spots;

import com.calnenia.poker.training.solverplus.R;

public enum RangeLegend {
    OPEN("Open", true, R.color.range_legend_color_open),
    CHECK("Check", false, R.color.range_legend_color_check),
    /**
     * CALL, CALL_A_SHOVE, THREE_BET_CALL, CALL_3_BET, OVERCALL, LIMP_CALL, CALL_REJAM and
     * CALL_FIVE_BET all use the call color, while CALL_4_BET has its own.
     */
    CALL("Call", true, R.color.range_legend_color_call),
    FOLD("Fold", false, R.color.range_legend_color_fold),
    BET("Bet", true, R.color.range_legend_color_bet),
    RAISE("Raise", true, R.color.range_legend_color_raise),
    /**
     * ALLIN, THREE_BET_SHOVE, FOUR_BET_SHOVE, LIMP_SHOVE and FIVE_BET_ALL_IN all use the all-in
     * color.
     */
    ALLIN("All In", true, R.color.range_legend_color_allin),
    CALL_4_BET("Call 4bet", true, R.color.range_legend_color_call_four_bet),
    /**
     * LIMP, OVERLIMP, ISO_RAISE_LIMP and ISO_JAM_LIMP share the limp color, while LIMP_ISO has its
     * own.
     */
    LIMP("Limp", true, R.color.range_legend_color_limp),
    LIMP_ISO("Limp ISO", true, R.color.range_legend_color_limp_iso),
    OVERLIMP("Overlimp", true, R.color.range_legend_color_limp),
    CALL_A_SHOVE("Call Shove", true, R.color.range_legend_color_call),
    THREE_BET("3bet", true, R.color.range_legend_color_three_bet),
    THREE_BET_SHOVE("3bet Shove", true, R.color.range_legend_color_allin),
    THREE_BET_CALL("3bet Call", true, R.color.range_legend_color_call),
    THREE_BET_FOLD("3bet Fold", true, R.color.range_legend_color_fold),
    CALL_3_BET("Call 3bet", true, R.color.range_legend_color_call),
    FOUR_BET("4bet", true, R.color.range_legend_color_four_bet),
    FOUR_BET_SHOVE("4bet Shove", true, R.color.range_legend_color_allin),
    FOUR_BET_FOLD("4bet Fold", true, R.color.range_legend_color_fold),
    OVERCALL("Overcall", true, R.color.range_legend_color_call),
    SQUEEZE("Squeeze", true, R.color.range_legend_color_bet),
    LIMP_RAISE("Limp Raise", true, R.color.range_legend_color_raise),
    LIMP_SHOVE("Limp Shove", true, R.color.range_legend_color_allin),
    LIMP_CALL("Limp Call", true, R.color.range_legend_color_call),
    LIMP_FOLD("Limp Fold", false, R.color.range_legend_color_fold),
    ISO_RAISE_LIMP("ISO Raise Limp", true, R.color.range_legend_color_limp),
    ISO_JAM_LIMP("ISO Jam Limp", true, R.color.range_legend_color_limp),
    REJAM("Rejam", true, R.color.range_legend_color_raise),
    CALL_REJAM("Call Rejam", true, R.color.range_legend_color_call),
    FIVE_BET("5bet", true, R.color.range_legend_color_five_bet),
    CALL_FIVE_BET("Call 5bet", true, R.color.range_legend_color_call),
    FIVE_BET_ALL_IN("5bet Allin", true, R.color.range_legend_color_allin);

    private String label;
    private final boolean hasAmount;
    private final int colorResourceId;

    RangeLegend(String label, boolean hasAmount, int colorResourceId) {
        this.colorResourceId = colorResourceId;
        this.label = label;
        this.hasAmount = hasAmount;
    }

    public int getColorResourceId() {
        return colorResourceId;
    }

    public String getLabel() {
        return label;
    }

    public boolean isHasAmount() {
        return hasAmount;
    }
}
