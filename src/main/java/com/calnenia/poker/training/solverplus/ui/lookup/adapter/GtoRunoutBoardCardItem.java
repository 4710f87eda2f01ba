/*
 * Lets callers set the done-pressed flag on flop, turn and river items.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

public interface GtoRunoutBoardCardItem {

    void setDonePressed(boolean donePressed);
}
