/*
 * Holds solver output for one action type and bet: EV and equity data for in-position and
 * out-of-position players, each as a pie, a point list and an aggregated combo list. Jackson binds
 * it, reading action type and bet from the short keys "a" and "b" and the other properties under
 * their bean names.
 */
package com.calnenia.poker.training.solverplus.lookup.eqev;

import com.calnenia.poker.training.solverplus.spots.PlayerActionType;
import com.calnenia.poker.training.solverplus.spots.Stacksize;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class EqEvForActionResult {

    /**
     * The pies get no lazy default, so their getters return null until set.
     */
    private EqEvPie ipEvPie;
    private EqEvPie oopEvPie;
    private EqEvPie ipEqPie;
    private EqEvPie oopEqPie;

    @JsonProperty("a")
    private PlayerActionType actionType;
    @JsonProperty("b")
    private float bet;
    private List<EqEvAggregatedCombo> ipAggregatedEvCombos;
    private List<EqEvAggregatedCombo> oopAggregatedEvCombos;
    private List<EqEvAggregatedCombo> ipAggregatedEqCombos;
    private List<EqEvAggregatedCombo> oopAggregatedEqCombos;

    /**
     * The point lists and the aggregated combo lists are each split four ways: by side (ip or oop)
     * and by metric (Ev or Eq).
     */
    private List<EqEvPoint> ipEvs;
    private List<EqEvPoint> oopEvs;
    private List<EqEvPoint> ipEqs;
    private List<EqEvPoint> oopEqs;

    public EqEvPie getIpEvPie() {
        return ipEvPie;
    }

    public void setIpEvPie(EqEvPie ipEvPie) {
        this.ipEvPie = ipEvPie;
    }

    public EqEvPie getOopEvPie() {
        return oopEvPie;
    }

    public void setOopEvPie(EqEvPie oopEvPie) {
        this.oopEvPie = oopEvPie;
    }

    public EqEvPie getIpEqPie() {
        return ipEqPie;
    }

    public void setIpEqPie(EqEvPie ipEqPie) {
        this.ipEqPie = ipEqPie;
    }

    public EqEvPie getOopEqPie() {
        return oopEqPie;
    }

    public void setOopEqPie(EqEvPie oopEqPie) {
        this.oopEqPie = oopEqPie;
    }

    /**
     * JsonIgnore keeps this derived value out of JSON binding. It is recomputed from bet on every
     * call through Stacksize.fromBbs, so it follows later setBet calls.
     */
    @JsonIgnore
    public Stacksize getAsBet() {
        return Stacksize.fromBbs(getBet());
    }

    public PlayerActionType getActionType() {
        return actionType;
    }

    /**
     * Each list getter creates and stores an empty list when its field is null, so it never
     * returns null. Items added to the returned list stay in this object. Setting a list to null
     * just yields a new empty list on the next get.
     */
    public List<EqEvPoint> getIpEvs() {
        if (ipEvs == null) {
            ipEvs = new ArrayList<>();
        }

        return ipEvs;
    }

    public void setIpEvs(List<EqEvPoint> ipEvs) {
        this.ipEvs = ipEvs;
    }

    public List<EqEvPoint> getOopEvs() {
        if (oopEvs == null) {
            oopEvs = new ArrayList<>();
        }

        return oopEvs;
    }

    public void setOopEvs(List<EqEvPoint> oopEvs) {
        this.oopEvs = oopEvs;
    }

    public List<EqEvPoint> getIpEqs() {
        if (ipEqs == null) {
            ipEqs = new ArrayList<>();
        }

        return ipEqs;
    }

    public void setIpEqs(List<EqEvPoint> ipEqs) {
        this.ipEqs = ipEqs;
    }

    public List<EqEvPoint> getOopEqs() {
        if (oopEqs == null) {
            oopEqs = new ArrayList<>();
        }

        return oopEqs;
    }

    public void setOopEqs(List<EqEvPoint> oopEqs) {
        this.oopEqs = oopEqs;
    }

    public void setActionType(PlayerActionType actionType) {
        this.actionType = actionType;
    }

    /**
     * The raw value that getAsBet converts; with no "b" key in the JSON it stays 0.
     */
    public float getBet() {
        return bet;
    }

    public void setBet(float bet) {
        this.bet = bet;
    }

    public List<EqEvAggregatedCombo> getIpAggregatedEvCombos() {
        if (ipAggregatedEvCombos == null) {
            ipAggregatedEvCombos = new ArrayList<>();
        }
        return ipAggregatedEvCombos;
    }

    public void setIpAggregatedEvCombos(List<EqEvAggregatedCombo> ipAggregatedEvCombos) {
        this.ipAggregatedEvCombos = ipAggregatedEvCombos;
    }

    public List<EqEvAggregatedCombo> getOopAggregatedEvCombos() {
        if (oopAggregatedEvCombos == null) {
            oopAggregatedEvCombos = new ArrayList<>();
        }
        return oopAggregatedEvCombos;
    }

    public void setOopAggregatedEvCombos(List<EqEvAggregatedCombo> oopAggregatedEvCombos) {
        this.oopAggregatedEvCombos = oopAggregatedEvCombos;
    }

    public List<EqEvAggregatedCombo> getIpAggregatedEqCombos() {
        if (ipAggregatedEqCombos == null) {
            ipAggregatedEqCombos = new ArrayList<>();
        }
        return ipAggregatedEqCombos;
    }

    public void setIpAggregatedEqCombos(List<EqEvAggregatedCombo> ipAggregatedEqCombos) {
        this.ipAggregatedEqCombos = ipAggregatedEqCombos;
    }

    public List<EqEvAggregatedCombo> getOopAggregatedEqCombos() {
        if (oopAggregatedEqCombos == null) {
            oopAggregatedEqCombos = new ArrayList<>();
        }
        return oopAggregatedEqCombos;
    }

    public void setOopAggregatedEqCombos(List<EqEvAggregatedCombo> oopAggregatedEqCombos) {
        this.oopAggregatedEqCombos = oopAggregatedEqCombos;
    }
}
