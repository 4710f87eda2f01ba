/*
 * Holds the pot and hero stack for one list row; DecisionPointResultListener builds it from
 * decision point amounts in hundredths and adds it before the decision row.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import com.calnenia.poker.training.solverplus.spots.StackSize;

public class PotAndStacksizeModel {
    private StackSize pot;
    private StackSize heroStacksize;

    public PotAndStacksizeModel(StackSize pot,
                                StackSize heroStacksize) {
        this.pot = pot;
        this.heroStacksize = heroStacksize;
    }

    public StackSize getHeroStacksize() {
        return heroStacksize;
    }

    public StackSize getPot() {
        return pot;
    }
}
