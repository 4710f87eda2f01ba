/*
 * Holds one villain seat's spot choice: which player is out of position, the preflop action
 * sequence, and the hero and villain range lists. getForPositionType works out which player sits
 * at a position type by reading oop. The three list getters create an empty list on first read and
 * store it in the field, so callers can append without a null check and those additions persist.
 */
package com.calnenia.poker.training.solverplus.spots;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VillainSpotSelection implements Serializable {

    private VillainSeatPosition villain;
    private PlayerLabel oop; // Out Of Position player

    private List<PreflopAction> preflopActions;
    private List<ActionRange> heroRanges;
    private List<ActionRange> villainRanges;

    /**
     * Maps OOP to whichever player oop names and every other type to the opposite player, so an
     * oop of VILLAIN or null sends OOP to VILLAIN and IP to HERO. A null posType throws
     * NullPointerException at the switch.
     */
    public PlayerLabel getForPositionType(PositionType posType){
        switch (posType){
            case OOP:
                if (this.oop == PlayerLabel.HERO) {
                    return PlayerLabel.HERO;
                } else {
                    return PlayerLabel.VILLAIN;
                }
            default: // IP
                if (this.oop == PlayerLabel.HERO) {
                    return PlayerLabel.VILLAIN;
                } else {
                    return PlayerLabel.HERO;
                }
        }
    }

    public VillainSeatPosition getVillain() {
        return villain;
    }

    public void setVillain(VillainSeatPosition villain) {
        this.villain = villain;
    }

    public PlayerLabel getOop() {
        return oop;
    }

    public void setOop(PlayerLabel oop) {
        this.oop = oop;
    }

    public List<PreflopAction> getPreflopActions() {
        if (this.preflopActions == null) {
            this.preflopActions = new ArrayList<>();
        }
        return preflopActions;
    }

    public void setPreflopActions(List<PreflopAction> preflopActions) {
        this.preflopActions = preflopActions;
    }

    public List<ActionRange> getHeroRanges() {
        if (this.heroRanges == null) {
            this.heroRanges = new ArrayList<>();
        }
        return heroRanges;
    }

    public void setHeroRanges(List<ActionRange> heroRanges) {
        this.heroRanges = heroRanges;
    }

    public List<ActionRange> getVillainRanges() {
        if (this.villainRanges == null) {
            this.villainRanges = new ArrayList<>();
        }

        return villainRanges;
    }

    public void setVillainRanges(List<ActionRange> villainRanges) {
        this.villainRanges = villainRanges;
    }
}
