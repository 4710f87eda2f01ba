/*
 * Tracks one practice hand within a spot: the hero's two cards, up to five board cards, a
 * range-versus-range flag, and the decisions made in order. Card getters create empty Card objects
 * on demand, so readers never see null. Resets and discards replace the decision list rather than
 * clearing it. summarizeForPlayer walks that list, counts one player's ratings and adds up the EV
 * given up against the perfect action.
 */
package com.calnenia.poker.training.solverplus.lookup;

import com.calnenia.poker.training.solverplus.spots.PlayerRole;
import com.calnenia.poker.training.solverplus.spots.SolverNode;
import com.calnenia.poker.training.solverplus.spots.SpotDefinition;

import java.util.ArrayList;
import java.util.List;

public class HandSession {
    private com.calnenia.poker.training.solverplus.spots.Card heroCard1;
    private com.calnenia.poker.training.solverplus.spots.Card heroCard2;
    private com.calnenia.poker.training.solverplus.spots.Card flopCard1;
    private com.calnenia.poker.training.solverplus.spots.Card flopCard2;
    private com.calnenia.poker.training.solverplus.spots.Card flopCard3;
    private com.calnenia.poker.training.solverplus.spots.Card turnCard;
    private com.calnenia.poker.training.solverplus.spots.Card riverCard;
    private boolean rangeVsRange;
    private SpotDefinition availableSpot;
    private SolverNode preflopAction;
    /**
     * Kept in the order decisions were made. discardDecisionsFrom relies on that order to cut the
     * hand back to an earlier node.
     */
    private List<CompletedDecision> completedDecisions;

    /**
     * Neither argument is checked. getSpotId and getPreflopActionId dereference them later.
     */
    public HandSession(SpotDefinition availableSpot, SolverNode preflopAction) {
        this.availableSpot = availableSpot;
        this.preflopAction = preflopAction;
        completedDecisions = new ArrayList<>();
    }

    /**
     * The EV is summed in a float and then wrapped through the float constructor of ExpectedValue,
     * which rounds it to one decimal when read.
     */
    public final DecisionSummary summarizeForPlayer(PlayerRole player) {
        float evLoss = 0;

        int perfect = 0;
        int ok = 0;
        int mistake = 0;
        int blunder = 0;

        for (CompletedDecision completed : getCompletedDecisions()) {
            // Player roles are compared by identity. Decisions by the other player are skipped
            // entirely and affect neither the counts nor the EV.
            if (completed.getDecisionPoint().getPlayer() == player) {
                // Switching on a null decision type throws NullPointerException. A type outside
                // these four cases counts nowhere, but its EV still adds in below.
                switch (completed.getChosenDecision().getDecisionType()) {
                    case PERFECT:
                        perfect++;
                        break;
                    case OK:
                        ok++;
                        break;
                    case MISTAKE:
                        mistake++;
                        break;
                    case BLUNDER:
                        blunder++;
                        break;
                }

                // This adds chosen minus perfect. For example, with perfect 2.0 and chosen 0.5,
                // evLoss falls by 1.5. A PERFECT choice with equal EV adds 0.
                evLoss -= completed.getPerfectDecision().getEv() - completed.getChosenDecision().getEv();
            }
        }

        return new DecisionSummary(
            player,
            perfect,
            ok,
            mistake,
            blunder,
            new ExpectedValue( evLoss )
        );
    }

    /**
     * Keeps only the decisions made before the first one whose node id matches, ignoring case. The
     * match and everything after it are dropped. With ids A, B, C and "b", only A remains. If
     * nothing matches, including when nodeId is null, all decisions are kept.
     */
    public final void discardDecisionsFrom(String nodeId) {
        ArrayList<CompletedDecision> newList = new ArrayList<>();

        for (CompletedDecision decision : completedDecisions) {
            if (decision.getDecisionPoint().getNodeId().equalsIgnoreCase( nodeId )) {
                break;
            }

            newList.add( decision );
        }

        // The list is swapped rather than edited, so a list obtained earlier from
        // getCompletedDecisions still holds the old entries.
        completedDecisions = newList;
    }

    /**
     * Clears the cards, the flag and the decisions, but keeps the spot and the preflop action.
     * Fields set to null come back as fresh empty Cards through their getters.
     */
    public final void resetHand() {
        rangeVsRange = false;

        heroCard1 = null;
        heroCard2 = null;

        flopCard1 = null;
        flopCard2 = null;
        flopCard3 = null;

        turnCard = null;
        riverCard = null;

        completedDecisions = new ArrayList<>();
    }

    /**
     * Unlike resetHand, this keeps the hero cards and the rangeVsRange flag and clears only the
     * board and the decisions.
     */
    public final void resetBoard() {
        flopCard1 = null;
        flopCard2 = null;
        flopCard3 = null;

        turnCard = null;
        riverCard = null;

        completedDecisions = new ArrayList<>();
    }

    public SpotDefinition getAvailableSpot() {
        return availableSpot;
    }

    /**
     * Cards are collected in fixed order: flop 1 to 3, then turn, then river. Incomplete ones are
     * skipped, so the list has 0 to 5 entries. Calling the getters may create and store empty
     * Cards as a side effect.
     */
    public List<com.calnenia.poker.training.solverplus.spots.Card> getBoardCards() {
        ArrayList<com.calnenia.poker.training.solverplus.spots.Card> result = new ArrayList<>();

        if (getFlopCard1().isComplete()) {
            result.add( getFlopCard1() );
        }

        if (getFlopCard2().isComplete()) {
            result.add( getFlopCard2() );
        }

        if (getFlopCard3().isComplete()) {
            result.add( getFlopCard3() );
        }

        if (getTurnCard().isComplete()) {
            result.add( getTurnCard() );
        }

        if (getRiverCard().isComplete()) {
            result.add( getRiverCard() );
        }

        return result;
    }

    /**
     * Uses only the three flop cards, whether or not they are complete, and ignores the turn and
     * river.
     */
    public String getBoardCardsStringRepresentation() {
        return getFlopCard1().toShortString() + getFlopCard2().toShortString() + getFlopCard3().toShortString();
    }

    /**
     * Returns the live list, so anything added here is counted by summarizeForPlayer until the
     * next reset or discard replaces it.
     */
    public List<CompletedDecision> getCompletedDecisions() {
        return completedDecisions;
    }

    /**
     * Lazily stores an empty Card so the field is never null once read. The other card getters
     * follow the same pattern.
     */
    public com.calnenia.poker.training.solverplus.spots.Card getFlopCard1() {
        if (flopCard1 == null) {
            flopCard1 = new com.calnenia.poker.training.solverplus.spots.Card();
        }

        return flopCard1;
    }

    public com.calnenia.poker.training.solverplus.spots.Card getFlopCard2() {
        if (flopCard2 == null) {
            flopCard2 = new com.calnenia.poker.training.solverplus.spots.Card();
        }

        return flopCard2;
    }

    public com.calnenia.poker.training.solverplus.spots.Card getFlopCard3() {
        if (flopCard3 == null) {
            flopCard3 = new com.calnenia.poker.training.solverplus.spots.Card();
        }

        return flopCard3;
    }

    public com.calnenia.poker.training.solverplus.spots.Card getHeroCard1() {
        if (heroCard1 == null) {
            heroCard1 = new com.calnenia.poker.training.solverplus.spots.Card();
        }

        return heroCard1;
    }

    public com.calnenia.poker.training.solverplus.spots.Card getHeroCard2() {
        if (heroCard2 == null) {
            heroCard2 = new com.calnenia.poker.training.solverplus.spots.Card();
        }

        return heroCard2;
    }

    public SolverNode getPreflopAction() {
        return preflopAction;
    }

    public String getPreflopActionId() {
        return preflopAction.getId();
    }

    public com.calnenia.poker.training.solverplus.spots.Card getRiverCard() {
        if (riverCard == null) {
            riverCard = new com.calnenia.poker.training.solverplus.spots.Card();
        }

        return riverCard;
    }

    public String getSpotId() {
        return availableSpot.getGuid();
    }

    public com.calnenia.poker.training.solverplus.spots.Card getTurnCard() {
        if (turnCard == null) {
            turnCard = new com.calnenia.poker.training.solverplus.spots.Card();
        }

        return turnCard;
    }

    public boolean isRangeVsRange() {
        return rangeVsRange;
    }

    public void setFlopCard1(com.calnenia.poker.training.solverplus.spots.Card flopCard1) {
        this.flopCard1 = flopCard1;
    }

    public void setFlopCard2(com.calnenia.poker.training.solverplus.spots.Card flopCard2) {
        this.flopCard2 = flopCard2;
    }

    public void setFlopCard3(com.calnenia.poker.training.solverplus.spots.Card flopCard3) {
        this.flopCard3 = flopCard3;
    }

    public void setHeroCard1(com.calnenia.poker.training.solverplus.spots.Card heroCard1) {
        this.heroCard1 = heroCard1;
    }

    public void setHeroCard2(com.calnenia.poker.training.solverplus.spots.Card heroCard2) {
        this.heroCard2 = heroCard2;
    }

    public void setRangeVsRange(boolean rangeVsRange) {
        this.rangeVsRange = rangeVsRange;
    }

    public void setRiverCard(com.calnenia.poker.training.solverplus.spots.Card riverCard) {
        this.riverCard = riverCard;
    }

    public void setTurnCard(com.calnenia.poker.training.solverplus.spots.Card turnCard) {
        this.turnCard = turnCard;
    }
}
