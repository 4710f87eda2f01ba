/*
 * Immutable-reference holder that gives one set of data per side for an action and bet: points,
 * aggregated combos and a pie for in-position and out-of-position. EqEvForActionResult, by
 * contrast, keeps separate Ev and Eq sets. The fields are final, but the lists are stored and
 * returned exactly as passed in, so later changes to them show up here.
 */
package com.calnenia.poker.training.solverplus.lookup.eqev;

import com.calnenia.poker.training.solverplus.spots.PlayerActionType;
import com.calnenia.poker.training.solverplus.spots.Stacksize;

import java.util.List;

public class EqEvForActionResultPage {

    private final PlayerActionType actionType;
    private final float bet;
    private final List<EqEvPoint> ipPoints;
    private final List<EqEvPoint> oopPoints;
    private final List<EqEvAggregatedCombo> ipAggregatedCombos;
    private final List<EqEvAggregatedCombo> oopAggregatedCombos;
    private final EqEvPie ipPie;
    private final EqEvPie oopPie;

    /**
     * Pies come before the aggregated combo lists here, unlike in the field order. Swapping ip and
     * oop arguments would still compile, and no argument is checked for null.
     */
    public EqEvForActionResultPage(PlayerActionType actionType,
                                   float bet,
                                   List<EqEvPoint> ipPoints,
                                   List<EqEvPoint> oopPoints,
                                   EqEvPie ipPie,
                                   EqEvPie oopPie,
                                   List<EqEvAggregatedCombo> ipAggregatedCombos,
                                   List<EqEvAggregatedCombo> oopAggregatedCombos) {
        this.ipPie = ipPie;
        this.oopPie = oopPie;
        this.actionType = actionType;
        this.bet = bet;
        this.ipPoints = ipPoints;
        this.oopPoints = oopPoints;
        this.ipAggregatedCombos = ipAggregatedCombos;
        this.oopAggregatedCombos = oopAggregatedCombos;
    }

    public EqEvPie getIpPie() {
        return ipPie;
    }

    public EqEvPie getOopPie() {
        return oopPie;
    }

    /**
     * Converted from bet with Stacksize.fromBbs on each call.
     */
    public Stacksize getAsBet() {
        return Stacksize.fromBbs(getBet());
    }

    public PlayerActionType getActionType() {
        return actionType;
    }

    public float getBet() {
        return bet;
    }

    public List<EqEvPoint> getIpPoints() {
        return ipPoints;
    }

    public List<EqEvPoint> getOopPoints() {
        return oopPoints;
    }

    public List<EqEvAggregatedCombo> getIpAggregatedCombos() {
        return ipAggregatedCombos;
    }

    public List<EqEvAggregatedCombo> getOopAggregatedCombos() {
        return oopAggregatedCombos;
    }
}
