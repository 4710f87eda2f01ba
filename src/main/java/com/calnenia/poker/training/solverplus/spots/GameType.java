/*
 * Lists game types, each pairing a display label with a drawable icon resource, both read through
 * the two getters.
 */
package com.calnenia.poker.training.solverplus.spots;

import com.calnenia.poker.training.solverplus.R;

public enum GameType {
    
    /**
     * Declaration order does not follow the bet count in the labels: the limp variants sit between
     * FOUR_BET and FIVE_BET, so ordinal() does not rank these by bet level.
     */
    SRP("SRP", R.drawable.ic_spot_game_type_srp),
    THREE_BET("3-Bet", R.drawable.ic_spot_game_type_three_bet),
    FOUR_BET("4-Bet", R.drawable.ic_spot_game_type_fourbet),
    LIMP("Limp", R.drawable.ic_spot_game_type_limp),
    LIMP_VS_ISO("Limp vs ISO", R.drawable.ic_spot_game_type_limp_vs_iso),
    LIMP_CHECK("Limp Check", R.drawable.ic_spot_game_type_limp_check),
    FIVE_BET("5-Bet", R.drawable.ic_spot_game_type_five_bet);

    private final String label;
    private final int iconResourceId;

    GameType(String label, int iconResourceId) {
        this.label = label;
        this.iconResourceId = iconResourceId;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public String getLabel() {
        return label;
    }



}
