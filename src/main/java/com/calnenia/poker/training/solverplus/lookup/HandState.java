/*
 * A plain mutable snapshot of one point in a hand. It holds the spot guid, the hero seat, the
 * villain position, the PlayerRole stored as oop, the two hero cards, up to five board cards and
 * the current DecisionPoint. Each field starts null and is read or written only through its getter
 * and setter, with no checks or derived values. Unlike HandSession, the card getters here do not
 * create empty Cards, so callers must handle null for any card not yet set.
 */
package com.calnenia.poker.training.solverplus.lookup;

import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.PlayerRole;
import com.calnenia.poker.training.solverplus.spots.Position;

public class HandState {
    private String spotGuid;

    /**
     * The hero is typed HeroSeatPosition and the villain Position, so the two sides are not
     * interchangeable without conversion.
     */
    private HeroSeatPosition hero;
    private Position villain;
    private PlayerRole oop;

    private Card heroCard1;
    private Card heroCard2;

    /**
     * Board cards are separate fields with no ordering or completeness check; a turn may be set
     * while the flop is still null.
     */
    private Card flopCard1;
    private Card flopCard2;
    private Card flopCard3;

    private Card turnCard;
    private Card riverCard;

    /**
     * Holds a reference to the DecisionPoint that is neither copied nor validated, so changes made
     * through that object show here.
     */
    private DecisionPoint decisionPoint;

    public DecisionPoint getDecisionPoint() {
        return decisionPoint;
    }

    public Card getFlopCard1() {
        return flopCard1;
    }

    public Card getFlopCard2() {
        return flopCard2;
    }

    public Card getFlopCard3() {
        return flopCard3;
    }

    public HeroSeatPosition getHero() {
        return hero;
    }

    public Card getHeroCard1() {
        return heroCard1;
    }

    public Card getHeroCard2() {
        return heroCard2;
    }

    public PlayerRole getOop() {
        return oop;
    }

    public Card getRiverCard() {
        return riverCard;
    }

    public String getSpotGuid() {
        return spotGuid;
    }

    public Card getTurnCard() {
        return turnCard;
    }

    public Position getVillain() {
        return villain;
    }

    public void setDecisionPoint(DecisionPoint decisionPoint) {
        this.decisionPoint = decisionPoint;
    }

    public void setFlopCard1(Card flopCard1) {
        this.flopCard1 = flopCard1;
    }

    public void setFlopCard2(Card flopCard2) {
        this.flopCard2 = flopCard2;
    }

    public void setFlopCard3(Card flopCard3) {
        this.flopCard3 = flopCard3;
    }

    public void setHero(HeroSeatPosition hero) {
        this.hero = hero;
    }

    public void setHeroCard1(Card heroCard1) {
        this.heroCard1 = heroCard1;
    }

    public void setHeroCard2(Card heroCard2) {
        this.heroCard2 = heroCard2;
    }

    public void setOop(PlayerRole oop) {
        this.oop = oop;
    }

    public void setRiverCard(Card riverCard) {
        this.riverCard = riverCard;
    }

    public void setSpotGuid(String spotGuid) {
        this.spotGuid = spotGuid;
    }

    public void setTurnCard(Card turnCard) {
        this.turnCard = turnCard;
    }

    public void setVillain(Position villain) {
        this.villain = villain;
    }
}
