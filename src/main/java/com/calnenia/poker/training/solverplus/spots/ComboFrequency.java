/*
 * Pairs two CardCode constants with a frequency read from JSON, and turns the codes into Card
 * objects and a HoleCards pair when asked.
 */
package com.calnenia.poker.training.solverplus.spots;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class ComboFrequency {
    /**
     * Deserialization accepts either the full field name or its short alias, for example "card1"
     * or "c1".
     */
    @JsonAlias({"card1", "c1"})
    private CardCode card1;
    @JsonAlias({"card2", "c2"})
    private CardCode card2;
    @JsonAlias({"frequency", "f"})
    private float frequency;

    public CardCode getCard1() {
        return card1;
    }

    public CardCode getCard2() {
        return card2;
    }

    /**
     * Builds a new Card on every call, so callers each get their own mutable object.
     */
    @JsonIgnore
    public Card getConstructedCard1() {
        return new Card(card1);
    }

    @JsonIgnore
    public Card getConstructedCard2() {
        return new Card(card2);
    }

    public float getFrequency() {
        return frequency;
    }

    /**
     * Keeps card1 and card2 in their stored order. HoleCards equality ignores order, so two combos
     * with their cards swapped still compare equal.
     */
    public HoleCards getHoleCard() {
        return new HoleCards(getConstructedCard1(), getConstructedCard2());
    }

    public void setCard1(CardCode card1) {
        this.card1 = card1;
    }

    public void setCard2(CardCode card2) {
        this.card2 = card2;
    }

    public void setFrequency(float f) {
        this.frequency = f;
    }
}
