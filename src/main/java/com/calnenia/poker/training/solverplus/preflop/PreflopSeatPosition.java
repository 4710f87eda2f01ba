/*
 * Lists the preflop seat positions, each tied to a display label and three Android resource ids
 * for drawing that seat: a color, a row background and a dot. Getters only return these values;
 * any lookup of the resources is left to the caller.
 */
package com.calnenia.poker.training.solverplus.preflop;

import com.calnenia.poker.training.solverplus.R;

/**
 * For every constant the label equals the constant's name. EP is declared last, after BB.
 */
public enum PreflopSeatPosition {

    UTG("UTG",
            R.color.preflop_seat_position_color_utg,
            R.drawable.preflop_multiway_summary_row_background_utg,
            R.drawable.preflop_multiway_summary_row_dot_utg),

    UTG1("UTG1",
            R.color.preflop_seat_position_color_utg1,
            R.drawable.preflop_multiway_summary_row_background_utg1,
            R.drawable.preflop_multiway_summary_row_dot_utg1),

    LJ("LJ",
            R.color.preflop_seat_position_color_lj,
            R.drawable.preflop_multiway_summary_row_background_lj,
            R.drawable.preflop_multiway_summary_row_dot_lj),

    HJ("HJ",
            R.color.preflop_seat_position_color_hj,
            R.drawable.preflop_multiway_summary_row_background_hj,
            R.drawable.preflop_multiway_summary_row_dot_hj),

    CO("CO",
            R.color.preflop_seat_position_color_co,
            R.drawable.preflop_multiway_summary_row_background_co,
            R.drawable.preflop_multiway_summary_row_dot_co),

    BTN("BTN",
            R.color.preflop_seat_position_color_btn,
            R.drawable.preflop_multiway_summary_row_background_btn,
            R.drawable.preflop_multiway_summary_row_dot_btn),

    SB("SB",
            R.color.preflop_seat_position_color_sb,
            R.drawable.preflop_multiway_summary_row_background_sb,
            R.drawable.preflop_multiway_summary_row_dot_sb),

    BB("BB",
            R.color.preflop_seat_position_color_bb,
            R.drawable.preflop_multiway_summary_row_background_bb,
            R.drawable.preflop_multiway_summary_row_dot_bb),

    EP("EP",
            R.color.preflop_seat_position_color_ep,
            R.drawable.preflop_multiway_summary_row_background_ep,
            R.drawable.preflop_multiway_summary_row_dot_ep);

    private String label;

    /**
     * Holds an R.color resource id, not a color value; it must be resolved through a Context or
     * Resources before use.
     */
    private int hexColorResourceId;

    /**
     * Drawable resource id for the seat's row background in the multiway summary.
     */
    private int boxRowBackgroundResourceId;

    /**
     * Drawable resource id for the seat's dot marker in the same summary.
     */
    private int dotResourceId;

    PreflopSeatPosition(String label, int hexColorResourceId, int boxRowBackgroundResourceId, int dotResourceId) {
        this.label = label;
        this.hexColorResourceId = hexColorResourceId;
        this.boxRowBackgroundResourceId = boxRowBackgroundResourceId;
        this.dotResourceId = dotResourceId;
    }

    public int getDotResourceId() {
        return dotResourceId;
    }

    public int getBoxRowBackgroundResourceId() {
        return boxRowBackgroundResourceId;
    }

    public int getHexColorResourceId() {
        return hexColorResourceId;
    }

    public String getLabel() {
        return label;
    }

}
