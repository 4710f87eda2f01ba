/*
 * Describes one available preflop spot as read from compact JSON: table size, stack and blind
 * figures, game format, the seats involved and the root PreflopDecisionPoint from which the action
 * tree starts. Apart from one extra serialized getter, it only holds data.
 */
package com.calnenia.poker.training.solverplus.preflop;

import com.calnenia.poker.training.solverplus.spots.SpotFormat;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Set;

public class PreflopAvailableSpot {

    /**
     * A Set, so each seat position is held at most once.
     */
    @JsonProperty("uSP")
    @JsonAlias({"uniqueSeatPositions", "uSP"})
    private Set<PreflopSeatPosition> uniqueSeatPositions;

    @JsonProperty("bb")
    @JsonAlias({"big_blinds", "bb"})
    private int big_blinds;

    @JsonProperty("ts")
    @JsonAlias({"table_size", "ts"})
    private int table_size;

    /**
     * Root of the decision tree for this spot; each decision in its action_list may lead to a
     * further decision point.
     */
    @JsonProperty("dp")
    @JsonAlias({"decision_point", "dp"})
    private PreflopDecisionPoint decision_point;

    @JsonProperty("sid")
    @JsonAlias({"spot_id", "sid"})
    private String spot_id;

    @JsonProperty("gt")
    @JsonAlias({"game_type", "gt"})
    private SpotFormat game_type;

    @JsonProperty("ss")
    @JsonAlias({"stack_size", "ss"})
    private int stack_size;

    public Set<PreflopSeatPosition> getUniqueSeatPositions() {
        return uniqueSeatPositions;
    }

    public void setUniqueSeatPositions(Set<PreflopSeatPosition> uniqueSeatPositions) {
        this.uniqueSeatPositions = uniqueSeatPositions;
    }

    public int getBig_blinds() {
        return big_blinds;
    }

    public void setBig_blinds(int big_blinds) {
        this.big_blinds = big_blinds;
    }

    public int getTable_size() {
        return table_size;
    }

    public void setTable_size(int table_size) {
        this.table_size = table_size;
    }

    public PreflopDecisionPoint getDecision_point() {
        return decision_point;
    }

    public void setDecision_point(PreflopDecisionPoint decision_point) {
        this.decision_point = decision_point;
    }

    public String getSpot_id() {
        return spot_id;
    }

    public void setSpot_id(String spot_id) {
        this.spot_id = spot_id;
    }

    public SpotFormat getGame_type() {
        return game_type;
    }

    public void setGame_type(SpotFormat game_type) {
        this.game_type = game_type;
    }

    public int getStack_size() {
        return stack_size;
    }

    /**
     * Writes stack_size unchanged under the extra key pSS, so the output carries the same number
     * under both ss and pSS. No conversion is applied despite the name.
     */
    @JsonProperty("pSS")
    public int getPreflopStartingStacksizeInHundredths() {
        return this.getStack_size();
    }

    public void setStack_size(int stack_size) {
        this.stack_size = stack_size;
    }

}
