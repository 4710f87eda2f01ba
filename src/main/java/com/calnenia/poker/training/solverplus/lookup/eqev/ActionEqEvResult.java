/*
 * Holds the equity and EV data for one action option, split into an in-position and an
 * out-of-position side: per-combo point lists, per-hand aggregates and a pie for both equity and
 * EV. Objects are filled through the setters, and EqEvLookupService gets them inside an
 * EqEvLookupResult, then sorts their four point lists. A list getter creates and stores an empty
 * list when its field is null, so callers can iterate or sort without null checks and their
 * changes stay on this object. The pie getters do not do this and may return null.
 */
package com.calnenia.poker.training.solverplus.lookup.eqev;

import com.calnenia.poker.training.solverplus.spots.ActionType;
import com.calnenia.poker.training.solverplus.spots.StackSize;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class ActionEqEvResult {

    /**
     * The annotations fix the JSON keys "a" and "b", so renaming the fields leaves the keys
     * unchanged. Changing an annotation value means data written with the old key no longer maps
     * to the field.
     */
    @JsonProperty("a")
    private ActionType actionType;

    @JsonProperty("b")
    private float bet;

    /**
     * The remaining fields have no annotation, so their JSON names come from the property names,
     * such as ipEqs or oopEvPie.
     */
    private List<ComboAggregate> ipAggregatedEqCombos;
    private List<ComboAggregate> ipAggregatedEvCombos;
    private EquityPie ipEqPie;
    private List<ComboPoint> ipEqs;
    private EquityPie ipEvPie;
    private List<ComboPoint> ipEvs;
    private List<ComboAggregate> oopAggregatedEqCombos;
    private List<ComboAggregate> oopAggregatedEvCombos;
    private EquityPie oopEqPie;
    private List<ComboPoint> oopEqs;
    private EquityPie oopEvPie;
    private List<ComboPoint> oopEvs;

    public ActionType getActionType() {
        return actionType;
    }

    /**
     * This method is excluded from JSON, so the derived value is neither written nor read as a
     * property. Each call wraps the current bet in a new StackSize.
     */
    @JsonIgnore
    public StackSize getAsBet() {
        return new StackSize(this.getBet());
    }

    public float getBet() {
        return bet;
    }

    public List<ComboAggregate> getIpAggregatedEqCombos() {
        // The new list is stored in the field, so the returned list is the live one: sorting it or
        // adding to it changes this object. Every list getter in this class follows the same
        // pattern.
        if (ipAggregatedEqCombos == null) {
            ipAggregatedEqCombos = new ArrayList<>();
        }
        return ipAggregatedEqCombos;
    }

    public List<ComboAggregate> getIpAggregatedEvCombos() {
        if (ipAggregatedEvCombos == null) {
            ipAggregatedEvCombos = new ArrayList<>();
        }
        return ipAggregatedEvCombos;
    }

    /**
     * The pie getters return the field as it is, so they give null until a pie is set.
     */
    public EquityPie getIpEqPie() {
        return ipEqPie;
    }

    public List<ComboPoint> getIpEqs() {
        if (ipEqs == null) {
            ipEqs = new ArrayList<>();
        }
        return ipEqs;
    }

    public EquityPie getIpEvPie() {
        return ipEvPie;
    }

    public List<ComboPoint> getIpEvs() {
        if (ipEvs == null) {
            ipEvs = new ArrayList<>();
        }
        return ipEvs;
    }

    public List<ComboAggregate> getOopAggregatedEqCombos() {
        if (oopAggregatedEqCombos == null) {
            oopAggregatedEqCombos = new ArrayList<>();
        }
        return oopAggregatedEqCombos;
    }

    public List<ComboAggregate> getOopAggregatedEvCombos() {
        if (oopAggregatedEvCombos == null) {
            oopAggregatedEvCombos = new ArrayList<>();
        }
        return oopAggregatedEvCombos;
    }

    public EquityPie getOopEqPie() {
        return oopEqPie;
    }

    public List<ComboPoint> getOopEqs() {
        if (oopEqs == null) {
            oopEqs = new ArrayList<>();
        }
        return oopEqs;
    }

    public EquityPie getOopEvPie() {
        return oopEvPie;
    }

    public List<ComboPoint> getOopEvs() {
        if (oopEvs == null) {
            oopEvs = new ArrayList<>();
        }
        return oopEvs;
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public void setBet(float bet) {
        this.bet = bet;
    }

    /**
     * The setters store the given list itself. Passing null is allowed, and the next getter call
     * replaces it with an empty list.
     */
    public void setIpAggregatedEqCombos(List<ComboAggregate> ipAggregatedEqCombos) {
        this.ipAggregatedEqCombos = ipAggregatedEqCombos;
    }

    public void setIpAggregatedEvCombos(List<ComboAggregate> ipAggregatedEvCombos) {
        this.ipAggregatedEvCombos = ipAggregatedEvCombos;
    }

    public void setIpEqPie(EquityPie ipEqPie) {
        this.ipEqPie = ipEqPie;
    }

    public void setIpEqs(List<ComboPoint> ipEqs) {
        this.ipEqs = ipEqs;
    }

    public void setIpEvPie(EquityPie ipEvPie) {
        this.ipEvPie = ipEvPie;
    }

    public void setIpEvs(List<ComboPoint> ipEvs) {
        this.ipEvs = ipEvs;
    }

    public void setOopAggregatedEqCombos(List<ComboAggregate> oopAggregatedEqCombos) {
        this.oopAggregatedEqCombos = oopAggregatedEqCombos;
    }

    public void setOopAggregatedEvCombos(List<ComboAggregate> oopAggregatedEvCombos) {
        this.oopAggregatedEvCombos = oopAggregatedEvCombos;
    }

    public void setOopEqPie(EquityPie oopEqPie) {
        this.oopEqPie = oopEqPie;
    }

    public void setOopEqs(List<ComboPoint> oopEqs) {
        this.oopEqs = oopEqs;
    }

    public void setOopEvPie(EquityPie oopEvPie) {
        this.oopEvPie = oopEvPie;
    }

    public void setOopEvs(List<ComboPoint> oopEvs) {
        this.oopEvs = oopEvs;
    }

}
