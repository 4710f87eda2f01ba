/*
 * Pairs one decision point with the action the player chose there and the action rated best, as a
 * plain holder; HandSession.summarizeForPlayer reads all three values to count ratings and to sum
 * the EV gap between them.
 */
package com.calnenia.poker.training.solverplus.lookup;

public class CompletedDecision {
    private DecisionPoint decisionPoint;
    private ActionOutcome chosenDecision;
    private ActionOutcome perfectDecision;

    public CompletedDecision() {
    }

    /**
     * No argument is checked, so any of the three may be null; summarizeForPlayer dereferences all
     * three.
     */
    public CompletedDecision(DecisionPoint decisionPoint, ActionOutcome chosenDecision, ActionOutcome perfectDecision) {
        this.decisionPoint = decisionPoint;
        this.chosenDecision = chosenDecision;
        this.perfectDecision = perfectDecision;
    }

    public ActionOutcome getChosenDecision() {
        return chosenDecision;
    }

    public DecisionPoint getDecisionPoint() {
        return decisionPoint;
    }

    public ActionOutcome getPerfectDecision() {
        return perfectDecision;
    }

}
