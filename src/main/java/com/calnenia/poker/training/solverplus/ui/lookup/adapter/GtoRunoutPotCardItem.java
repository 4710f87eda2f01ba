/*
 * Holds the pot and the hero's stack size for the pot entry in the runout list; only the
 * constructor sets them.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import com.calnenia.poker.training.solverplus.spots.Stacksize;

public class GtoRunoutPotCardItem {

    private Stacksize pot;
    private Stacksize heroStacksize;


    public GtoRunoutPotCardItem(Stacksize pot, Stacksize heroStacksize) {
        this.pot = pot;
        this.heroStacksize = heroStacksize;
    }

    public Stacksize getHeroStacksize() {
        return heroStacksize;
    }

    public Stacksize getPot() {
        return pot;
    }
}
