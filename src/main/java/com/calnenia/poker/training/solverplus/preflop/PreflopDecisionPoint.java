/*
 * One point where a seat must act, listing every action it can choose. Each choice may carry
 * another decision point, which nests them into a tree.
 */
package com.calnenia.poker.training.solverplus.preflop;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PreflopDecisionPoint {

    /**
     * Choices offered to the seat, each with its own frequency and range codes.
     */
    @JsonProperty("al")
    @JsonAlias({"action_list", "al"})
    private List<PreflopAvailableDecision> action_list;

    @JsonProperty("s")
    @JsonAlias({"seat", "s"})
    private PreflopSeatPosition seat;

    public PreflopSeatPosition getSeat() {
        return seat;
    }

    public void setSeat(PreflopSeatPosition seat) {
        this.seat = seat;
    }

    public List<PreflopAvailableDecision> getAction_list() {
        return action_list;
    }

    public void setAction_list(List<PreflopAvailableDecision> action_list) {
        this.action_list = action_list;
    }

}
