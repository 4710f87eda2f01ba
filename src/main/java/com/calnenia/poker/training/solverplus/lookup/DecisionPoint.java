/*
 * Holds one solver node as Jackson reads it: the node id, the street, both stack sizes and the pot
 * as whole hundredths, the acting player, the postflop position, a weighted-frequency text and the
 * list of ActionOutcome choices. getBestDecision scans those choices for the first one rated
 * PERFECT. getWeightedFrequency parses the stored text into a HandRangeParser each time it is
 * called.
 */
package com.calnenia.poker.training.solverplus.lookup;

import com.calnenia.poker.training.solverplus.spots.PlayerRole;
import com.calnenia.poker.training.solverplus.spots.PostflopPosition;
import com.calnenia.poker.training.solverplus.spots.Street;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class DecisionPoint {
    @JsonProperty("nId")
    private String nodeId;

    @JsonProperty("st")
    private Street street;

    /**
     * Amounts are integer hundredths, so a value of 2550 stands for 25.50. The same scale applies
     * to the villain stack and the pot.
     */
    @JsonProperty("hSIH")
    private int heroStacksizeInHundredths;

    @JsonProperty("vSIH")
    private int villainStacksizeInHundredths;

    @JsonProperty("pIH")
    private int potInHundredths;

    @JsonProperty("p")
    private PlayerRole player;

    @JsonProperty("pt")
    private PostflopPosition positionType;

    /**
     * This field has no annotation, so Jackson maps it under its own name through the getter and
     * setter. The setter can store null, which getAvailableDecisions then replaces.
     */
    private List<ActionOutcome> availableDecisions = new ArrayList<>();

    @JsonAlias({"weightedFrequencies", "wF"})
    private String weightedFrequencies;

    public List<ActionOutcome> getAvailableDecisions() {
        // The list is created lazily so callers never get null, even after
        // setAvailableDecisions(null). The new list is stored, so later additions persist.
        if (availableDecisions == null) {
            availableDecisions = new ArrayList<>();
        }

        return availableDecisions;
    }

    /**
     * Returns the first PERFECT outcome in list order. If there is none, it returns whatever sits
     * first. On an empty list, List.get(0) throws IndexOutOfBoundsException.
     */
    public ActionOutcome getBestDecision() {
        for (ActionOutcome decision : getAvailableDecisions()) {
            if (decision.getDecisionType() == ActionEvaluation.PERFECT) {
                return decision;
            }
        }

        // No perfect decision available, fall back to the first one.
        return getAvailableDecisions().get(0);
    }

    public int getHeroStacksizeInHundredths() {
        return heroStacksizeInHundredths;
    }

    public String getNodeId() {
        return nodeId;
    }

    public PlayerRole getPlayer() {
        return player;
    }

    public PostflopPosition getPositionType() {
        return positionType;
    }

    public int getPotInHundredths() {
        return potInHundredths;
    }

    public Street getStreet() {
        return street;
    }

    public int getVillainStacksizeInHundredths() {
        return villainStacksizeInHundredths;
    }

    public String getWeightedFrequencies() {
        return weightedFrequencies;
    }

    @JsonIgnore
    public HandRangeParser getWeightedFrequency() {
        return HandRangeParser.parseRange(getWeightedFrequencies());
    }

    public void setAvailableDecisions(List<ActionOutcome> availableDecisions) {
        this.availableDecisions = availableDecisions;
    }

    public void setHeroStacksizeInHundredths(int heroStacksizeInHundredths) {
        this.heroStacksizeInHundredths = heroStacksizeInHundredths;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setPlayer(PlayerRole player) {
        this.player = player;
    }

    public void setPositionType(PostflopPosition positionType) {
        this.positionType = positionType;
    }

    public void setPotInHundredths(int potInHundredths) {
        this.potInHundredths = potInHundredths;
    }

    public void setStreet(Street street) {
        this.street = street;
    }

    public void setVillainStacksizeInHundredths(int villainStacksizeInHundredths) {
        this.villainStacksizeInHundredths = villainStacksizeInHundredths;
    }

    public void setWeightedFrequencies(String weightedFrequencies) {
        this.weightedFrequencies = weightedFrequencies;
    }
}
