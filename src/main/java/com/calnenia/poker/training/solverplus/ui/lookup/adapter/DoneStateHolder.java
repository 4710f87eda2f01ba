/*
 * Implemented by rows that can be flagged as finished card entry.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

public interface DoneStateHolder {
    void setDonePressed(boolean b);
}
