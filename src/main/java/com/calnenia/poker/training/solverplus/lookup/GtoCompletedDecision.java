/*
 * Records one decision taken at a decision point, pairing the chosen option with the perfect one.
 * GtoLookupCriteria uses the pair to grade the choice and measure its EV loss.
 */
package com.calnenia.poker.training.solverplus.lookup;

public class GtoCompletedDecision {

    private DecisionPoint decisionPoint;
    private AvailableDecision chosenDecision;
    private AvailableDecision perfectDecision;

    /**
     * Leaves all three fields null.
     */
    public GtoCompletedDecision() {
    }

    public GtoCompletedDecision(DecisionPoint decisionPoint, AvailableDecision chosenDecision, AvailableDecision perfectDecision) {
        this.decisionPoint = decisionPoint;
        this.chosenDecision = chosenDecision;
        this.perfectDecision = perfectDecision;
    }

    public DecisionPoint getDecisionPoint() {
        return decisionPoint;
    }

    public AvailableDecision getChosenDecision() {
        return chosenDecision;
    }

    public AvailableDecision getPerfectDecision() {
        return perfectDecision;
    }
}
