/*
 * Holds one direct-open match. The preflop solver node and spot definition found by the search are
 * fixed at construction, while the hero cards, flop cards and node id start null and are filled in
 * through setters. DirectOpenResultRunnable sets them on the UI thread before passing the object
 * to GtoRunoutActivity.
 */
package com.calnenia.poker.training.solverplus.ui.postflopplus;

import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.SolverNode;
import com.calnenia.poker.training.solverplus.spots.SpotDefinition;

public class DirectOpenResult {
    /**
     * Null until DirectOpenResultRunnable parses the intent's card keys, so a reader before that
     * point sees no cards.
     */
    private Card heroCard1;
    private Card heroCard2;
    private Card boardCard1;
    private Card boardCard2;
    private Card boardCard3;
    private String nodeId;

    /**
     * The preflop action whose trimmed server id matched the request, ignoring case.
     */
    private final SolverNode preflopAction;
    /**
     * The spot that contained that action, with the hero on the requested postflop side.
     */
    private final SpotDefinition targetedAvailableSpot;

    public DirectOpenResult(SolverNode preflopAction, SpotDefinition targetedAvailableSpot) {
        this.preflopAction = preflopAction;
        this.targetedAvailableSpot = targetedAvailableSpot;
    }

    public Card getBoardCard1() {
        return boardCard1;
    }

    public Card getBoardCard2() {
        return boardCard2;
    }

    public Card getBoardCard3() {
        return boardCard3;
    }

    public Card getHeroCard1() {
        return heroCard1;
    }

    public Card getHeroCard2() {
        return heroCard2;
    }

    public String getNodeId() {
        return nodeId;
    }

    public SolverNode getPreflopAction() {
        return preflopAction;
    }

    public SpotDefinition getTargetedAvailableSpot() {
        return targetedAvailableSpot;
    }

    public void setBoardCard1(Card boardCard1) {
        this.boardCard1 = boardCard1;
    }

    public void setBoardCard2(Card boardCard2) {
        this.boardCard2 = boardCard2;
    }

    public void setBoardCard3(Card boardCard3) {
        this.boardCard3 = boardCard3;
    }

    public void setHeroCard1(Card heroCard1) {
        this.heroCard1 = heroCard1;
    }

    public void setHeroCard2(Card heroCard2) {
        this.heroCard2 = heroCard2;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }
}
