/*
 * A plain data holder for one played hand: seven card slots, the decisions taken, the spot and
 * preflop node the hand started from, and the hero's EV loss. It has a no-argument constructor
 * plus a getter and setter for each of its eleven fields, the shape that lets a JSON mapper create
 * and fill it. An all-field constructor is there for code that builds a hand in one step. Nothing
 * is validated or copied: the constructor and setters store exactly the references they are given.
 */
package com.calnenia.poker.training.solverplus.sharehands;

import com.calnenia.poker.training.solverplus.lookup.CompletedDecision;
import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.SolverNode;
import com.calnenia.poker.training.solverplus.spots.SpotDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * One played hand as it travels as JSON: submitted to the share server, stored gzipped for a saved
 * hand, fetched back from a share link, and given to GtoRunoutActivity.createIntent to replay it.
 */
public class ExternalShareHandRequest {

    /**
     * The hero's two hole cards, followed by the board slots. No field is checked, so a hand that
     * did not reach the turn or river can simply hold null there.
     */
    private Card heroCard1;
    private Card heroCard2;
    private Card flopCard1;
    private Card flopCard2;
    private Card flopCard3;
    private Card turnCard;
    private Card riverCard;

    /**
     * Starts as an empty list, so an instance made with the no-argument constructor and never
     * given decisions returns an empty list, not null. The all-field constructor and the setter
     * replace it with whatever they receive, null included.
     */
    private List<CompletedDecision> completedDecisions = new ArrayList<>();

    private SpotDefinition availableSpot;
    private SolverNode preflopAction;

    /**
     * Stored as given, with no check of its range or sign.
     */
    private float heroEvLoss;

    public ExternalShareHandRequest() {
    }

    /**
     * Each argument is assigned as is. The decisions list is kept by reference, so later changes
     * the caller makes to it also show up here.
     */
    public ExternalShareHandRequest(Card heroCard1, Card heroCard2, Card flopCard1, Card flopCard2, Card flopCard3,
                                    Card turnCard, Card riverCard, List<CompletedDecision> completedDecisions,
                                    SpotDefinition availableSpot, SolverNode preflopAction, float heroEvLoss) {
        this.heroCard1 = heroCard1;
        this.heroCard2 = heroCard2;
        this.flopCard1 = flopCard1;
        this.flopCard2 = flopCard2;
        this.flopCard3 = flopCard3;
        this.turnCard = turnCard;
        this.riverCard = riverCard;
        this.completedDecisions = completedDecisions;
        this.availableSpot = availableSpot;
        this.preflopAction = preflopAction;
        this.heroEvLoss = heroEvLoss;
    }

    public Card getHeroCard1() {
        return heroCard1;
    }

    public void setHeroCard1(Card heroCard1) {
        this.heroCard1 = heroCard1;
    }

    public Card getHeroCard2() {
        return heroCard2;
    }

    public void setHeroCard2(Card heroCard2) {
        this.heroCard2 = heroCard2;
    }

    public Card getFlopCard1() {
        return flopCard1;
    }

    public void setFlopCard1(Card flopCard1) {
        this.flopCard1 = flopCard1;
    }

    public Card getFlopCard2() {
        return flopCard2;
    }

    public void setFlopCard2(Card flopCard2) {
        this.flopCard2 = flopCard2;
    }

    public Card getFlopCard3() {
        return flopCard3;
    }

    public void setFlopCard3(Card flopCard3) {
        this.flopCard3 = flopCard3;
    }

    public Card getTurnCard() {
        return turnCard;
    }

    public void setTurnCard(Card turnCard) {
        this.turnCard = turnCard;
    }

    public Card getRiverCard() {
        return riverCard;
    }

    public void setRiverCard(Card riverCard) {
        this.riverCard = riverCard;
    }

    /**
     * Returns the stored list itself, not a copy; changing it changes this request.
     */
    public List<CompletedDecision> getCompletedDecisions() {
        return completedDecisions;
    }

    public void setCompletedDecisions(List<CompletedDecision> completedDecisions) {
        this.completedDecisions = completedDecisions;
    }

    public SpotDefinition getAvailableSpot() {
        return availableSpot;
    }

    public void setAvailableSpot(SpotDefinition availableSpot) {
        this.availableSpot = availableSpot;
    }

    public SolverNode getPreflopAction() {
        return preflopAction;
    }

    public void setPreflopAction(SolverNode preflopAction) {
        this.preflopAction = preflopAction;
    }

    public float getHeroEvLoss() {
        return heroEvLoss;
    }

    public void setHeroEvLoss(float heroEvLoss) {
        this.heroEvLoss = heroEvLoss;
    }
}
