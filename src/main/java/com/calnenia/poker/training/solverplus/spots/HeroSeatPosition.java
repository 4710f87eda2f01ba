package com.calnenia.poker.training.solverplus.spots;

/**
 * The seat the hero sits in (the player whose hand is looked up). Same seat constants and labels as the
 * seat entries of {@link Position}; the villain side uses {@link Position}.
 */
public enum HeroSeatPosition {
    EP("EP"),
    UTG("UTG"),
    UTG1("UTG1"),
    LJ("LJ"),
    MP("MP"),
    HJ("HJ"),
    CO("CO"),
    BTN("BTN"),
    SB("SB"),
    BB("BB");

    private final String label;

    HeroSeatPosition(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
