/*
 * Bundles one action's bet with, for each side, a point list, an equity pie and an aggregate list,
 * all fixed at construction. Unlike ActionEqEvResult, it keeps one point list per side instead of
 * separate equity and EV lists, and it has no setters or lazy defaults.
 */
package com.calnenia.poker.training.solverplus.lookup.eqev;

import com.calnenia.poker.training.solverplus.spots.ActionType;
import com.calnenia.poker.training.solverplus.spots.StackSize;

import java.util.List;

public class ActionSpotSummary {

    private final EquityPie ipPie;
    private final EquityPie oopPie;
    private final ActionType actionType;
    private final float bet;
    private final List<ComboPoint> ipPoints;
    private final List<ComboPoint> oopPoints;
    private final List<ComboAggregate> ipAggregatedCombos;
    private final List<ComboAggregate> oopAggregatedCombos;

    /**
     * The references are stored as given and not copied, so the caller's lists stay shared. Any
     * null argument is returned unchanged by its getter.
     */
    public ActionSpotSummary(ActionType actionType, float bet, List<ComboPoint> ipPoints, List<ComboPoint> oopPoints,
                             EquityPie ipPie, EquityPie oopPie, List<ComboAggregate> ipAggregatedCombos,
                             List<ComboAggregate> oopAggregatedCombos) {
        this.ipPie = ipPie;
        this.oopPie = oopPie;
        this.actionType = actionType;
        this.bet = bet;
        this.ipPoints = ipPoints;
        this.oopPoints = oopPoints;
        this.ipAggregatedCombos = ipAggregatedCombos;
        this.oopAggregatedCombos = oopAggregatedCombos;
    }

    public ActionType getActionType() {
        return actionType;
    }

    /**
     * Builds a new StackSize from the bet on every call.
     */
    public StackSize getAsBet() {
        return new StackSize(this.getBet());
    }

    public float getBet() {
        return bet;
    }

    public List<ComboAggregate> getIpAggregatedCombos() {
        return ipAggregatedCombos;
    }

    public EquityPie getIpPie() {
        return ipPie;
    }

    public List<ComboPoint> getIpPoints() {
        return ipPoints;
    }

    public List<ComboAggregate> getOopAggregatedCombos() {
        return oopAggregatedCombos;
    }

    public EquityPie getOopPie() {
        return oopPie;
    }

    public List<ComboPoint> getOopPoints() {
        return oopPoints;
    }

}
