/*
 * Holds the state of one lookup session: the spot and preflop action given at construction, the
 * hero's hole cards, the board cards entered so far, and the decisions completed along the way.
 * GtoLookupService reads the spot id, preflop action id, flop key and hero card keys from it to
 * build a lookup path. Card getters create empty Cards lazily, so callers never get null but may
 * get an incomplete card; getBoardCards keeps only complete ones. reset and resetToFlop start a
 * fresh decision list, and removeCompletedDecisionsFromAndIncluding trims it back to an earlier
 * node.
 */
package com.calnenia.poker.training.solverplus.lookup;

import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.PlayerLabel;
import com.calnenia.poker.training.solverplus.spots.PreflopAction;
import com.calnenia.poker.training.solverplus.spots.TargetedAvailableSpot;

import java.util.ArrayList;
import java.util.List;

public class GtoLookupCriteria {

    private boolean rangeVsRange;

    private Card heroCard1;
    private Card heroCard2;
    private Card flopCard1;
    private Card flopCard2;
    private Card flopCard3;
    private Card turnCard;
    private Card riverCard;

    private PreflopAction preflopAction;
    private TargetedAvailableSpot availableSpot;

    /**
     * Kept in insertion order; removeCompletedDecisionsFromAndIncluding relies on that order to
     * cut the list at a node.
     */
    private List<GtoCompletedDecision> completedDecisions;

    public GtoLookupCriteria(TargetedAvailableSpot availableSpot, PreflopAction preflopAction) {
        this.availableSpot = availableSpot;
        this.preflopAction = preflopAction;

        completedDecisions = new ArrayList<>();
    }

    /**
     * Keeps only decisions whose decision point belongs to playerLabel, counts each by the grade
     * of the chosen decision, and accumulates the EV difference. For one decision with perfect EV
     * 1.5 and chosen EV 1.0, evLoss ends at -0.5. With no matching decisions all counts are zero
     * and evLoss is 0.
     */
    public GtoCompletedPlayerSummary getRunoutSummaryFor(PlayerLabel playerLabel) {
        int perfectCount = 0;
        int okCount = 0;
        int mistakeCount = 0;
        int blunderCount = 0;
        float evLoss = 0f;

        for (GtoCompletedDecision completedDecision : getCompletedDecisions()) {
            DecisionPoint decisionPoint = completedDecision.getDecisionPoint();
            // Compared with ==, so it matches only the identical PlayerLabel instance.
            if (decisionPoint.getPlayer() == playerLabel) {
                switch (completedDecision.getChosenDecision().getDecisionType()) {
                    case PERFECT:
                        perfectCount++;
                        break;
                    case OK:
                        okCount++;
                        break;
                    case MISTAKE:
                        mistakeCount++;
                        break;
                    case BLUNDER:
                        blunderCount++;
                        break;
                    // Any other decision type adds to no count but still adds to the EV loss
                    // below.
                    default:
                        break;
                }
                // Subtracting perfect minus chosen is the same as adding chosen minus perfect.
                evLoss -= completedDecision.getPerfectDecision().getEv() - completedDecision.getChosenDecision().getEv();
            }
        }

        return new GtoCompletedPlayerSummary(playerLabel, perfectCount, okCount, mistakeCount, blunderCount, new Ev(evLoss));
    }

    /**
     * Clears everything except the spot and preflop action, which only the constructor sets.
     */
    public void reset() {
        this.rangeVsRange = false;
        this.heroCard1 = null;
        this.heroCard2 = null;
        this.flopCard1 = null;
        this.flopCard2 = null;
        this.flopCard3 = null;
        this.turnCard = null;
        this.riverCard = null;

        // A new list is assigned rather than the old one cleared, so a list returned earlier by
        // getCompletedDecisions keeps its old contents.
        completedDecisions = new ArrayList<>();
    }

    /**
     * Keeps rangeVsRange and the hero cards, clearing only the board cards and the decisions.
     */
    public void resetToFlop() {
        this.flopCard1 = null;
        this.flopCard2 = null;
        this.flopCard3 = null;
        this.turnCard = null;
        this.riverCard = null;

        completedDecisions = new ArrayList<>();
    }

    public boolean isRangeVsRange() {
        return rangeVsRange;
    }

    public void setRangeVsRange(boolean rangeVsRange) {
        this.rangeVsRange = rangeVsRange;
    }

    public PreflopAction getPreflopAction() {
        return preflopAction;
    }

    public String getPreflopActionId() {
        return preflopAction.getId();
    }

    public List<GtoCompletedDecision> getCompletedDecisions() {
        return completedDecisions;
    }

    /**
     * Keeps the decisions before the first one whose node id matches nodeId, ignoring case, and
     * drops that one and all after it. For A, B, C with B matching, only A remains. If no node
     * matches, all decisions are kept. If the first one matches, the list becomes empty.
     */
    public void removeCompletedDecisionsFromAndIncluding(String nodeId) {
        List<GtoCompletedDecision> previouslyCompletedDecisions = new ArrayList<>();
        for (GtoCompletedDecision completedDecision : completedDecisions) {
            DecisionPoint decisionPoint = completedDecision.getDecisionPoint();
            if (decisionPoint.getNodeId().equalsIgnoreCase(nodeId)) {
                break;
            }
            previouslyCompletedDecisions.add(completedDecision);
        }

        this.completedDecisions = previouslyCompletedDecisions;
    }

    public String getSpotId() {
        return availableSpot.getGuid();
    }

    public TargetedAvailableSpot getAvailableSpot() {
        return availableSpot;
    }

    /**
     * Creates and stores an empty Card on first access, so edits made to the returned card
     * persist. The other card getters work the same way.
     */
    public Card getHeroCard1() {
        if (heroCard1 == null) {
            heroCard1 = new Card();
        }
        return heroCard1;
    }

    public void setHeroCard1(Card heroCard1) {
        this.heroCard1 = heroCard1;
    }

    public Card getHeroCard2() {
        if (heroCard2 == null) {
            heroCard2 = new Card();
        }
        return heroCard2;
    }

    public void setHeroCard2(Card heroCard2) {
        this.heroCard2 = heroCard2;
    }

    public Card getFlopCard1() {
        if (flopCard1 == null) {
            flopCard1 = new Card();
        }
        return flopCard1;
    }

    public void setFlopCard1(Card flopCard1) {
        this.flopCard1 = flopCard1;
    }

    public Card getFlopCard2() {
        if (flopCard2 == null) {
            flopCard2 = new Card();
        }
        return flopCard2;
    }

    public void setFlopCard2(Card flopCard2) {
        this.flopCard2 = flopCard2;
    }

    public Card getFlopCard3() {
        if (flopCard3 == null) {
            flopCard3 = new Card();
        }
        return flopCard3;
    }

    public void setFlopCard3(Card flopCard3) {
        this.flopCard3 = flopCard3;
    }

    public Card getTurnCard() {
        if (turnCard == null) {
            turnCard = new Card();
        }
        return turnCard;
    }

    public void setTurnCard(Card turnCard) {
        this.turnCard = turnCard;
    }

    public Card getRiverCard() {
        if (riverCard == null) {
            riverCard = new Card();
        }
        return riverCard;
    }

    public void setRiverCard(Card riverCard) {
        this.riverCard = riverCard;
    }

    /**
     * Builds the key from the three flop cards only, leaving out turn and river. An unset flop
     * card contributes whatever toKey returns for an empty Card.
     */
    public String getBoardCardsStringRepresentation() {
        return getFlopCard1().toKey() + getFlopCard2().toKey() + getFlopCard3().toKey();
    }

    /**
     * Collects flop, turn and river in board order, skipping any card that is not complete. Before
     * the turn is set, it holds at most three cards.
     */
    public List<Card> getBoardCards() {
        List<Card> cards = new ArrayList<>();
        if (getFlopCard1().isComplete()) {
            cards.add(getFlopCard1());
        }
        if (getFlopCard2().isComplete()) {
            cards.add(getFlopCard2());
        }
        if (getFlopCard3().isComplete()) {
            cards.add(getFlopCard3());
        }
        if (getTurnCard().isComplete()) {
            cards.add(getTurnCard());
        }
        if (getRiverCard().isComplete()) {
            cards.add(getRiverCard());
        }
        return cards;
    }
}
