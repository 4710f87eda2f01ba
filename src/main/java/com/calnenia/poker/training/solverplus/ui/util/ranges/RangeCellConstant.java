/*
 * Holds the layout ids of the thirteen chart rows and of the thirteen cells in a row, each list in
 * numbered order. Code can then reach a row or a cell by its position instead of naming each id.
 */
package com.calnenia.poker.training.solverplus.ui.util.ranges;

import com.calnenia.poker.training.solverplus.R;

import java.util.Arrays;
import java.util.List;

public class RangeCellConstant {
    /**
     * Index 0 holds row 1 and index 12 holds row 13. Arrays.asList returns a fixed-size list, so
     * calling add or remove on it throws UnsupportedOperationException.
     */
    public static final List<Integer> ROW_IDS = Arrays
            .asList(R.id.nash_chart_row_1,
                    R.id.nash_chart_row_2,
                    R.id.nash_chart_row_3,
                    R.id.nash_chart_row_4,
                    R.id.nash_chart_row_5,
                    R.id.nash_chart_row_6,
                    R.id.nash_chart_row_7,
                    R.id.nash_chart_row_8,
                    R.id.nash_chart_row_9,
                    R.id.nash_chart_row_10,
                    R.id.nash_chart_row_11,
                    R.id.nash_chart_row_12,
                    R.id.nash_chart_row_13
            );

    /**
     * This list has the same length as ROW_IDS, so two indexes from 0 to 12 address any position
     * in a 13 by 13 grid.
     */
    public static final List<Integer> ROW_CELL_IDS = Arrays
            .asList(R.id.nash_chart_cell_1,
                    R.id.nash_chart_cell_2,
                    R.id.nash_chart_cell_3,
                    R.id.nash_chart_cell_4,
                    R.id.nash_chart_cell_5,
                    R.id.nash_chart_cell_6,
                    R.id.nash_chart_cell_7,
                    R.id.nash_chart_cell_8,
                    R.id.nash_chart_cell_9,
                    R.id.nash_chart_cell_10,
                    R.id.nash_chart_cell_11,
                    R.id.nash_chart_cell_12,
                    R.id.nash_chart_cell_13
            );
}
