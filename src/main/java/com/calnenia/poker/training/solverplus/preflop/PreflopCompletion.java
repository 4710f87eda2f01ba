/*
 * Marks why a preflop action ends play, with the id of the solver involved. A
 * PreflopAvailableDecision holds one only when the hand is finished after that action.
 */
package com.calnenia.poker.training.solverplus.preflop;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

public class PreflopCompletion {

    @JsonProperty("sId")
    @JsonAlias({"solver_id", "sId"})
    private String solverId;

    @JsonProperty("r")
    @JsonAlias({"reason", "r"})
    private PreflopCompletionReason reason;

    public String getSolverId() {
        return solverId;
    }

    public void setSolverId(String solverId) {
        this.solverId = solverId;
    }

    public PreflopCompletionReason getReason() {
        return reason;
    }

    public void setReason(PreflopCompletionReason reason) {
        this.reason = reason;
    }

}
