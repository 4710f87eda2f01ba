/*
 * Names the two sides of a spot, each with a full label, a short label and an EV display flag that
 * is true only for HERO.
 */
package com.calnenia.poker.training.solverplus.spots;

public enum PlayerRole {
    HERO("Hero","H", true), VILLAIN("Villain","V", false);
    private final String fullLabel;
    private final String shortLabel;
    private boolean showEv;
    PlayerRole(String fullLabel, String shortLabel, boolean showEv) {
        this.fullLabel = fullLabel;
        this.shortLabel = shortLabel;
        this.showEv = showEv;
    }

    public String getFullLabel() {
        return fullLabel;
    }

    public String getShortLabel() {
        return shortLabel;
    }

    public boolean isShowEv() {
        return showEv;
    }
}
