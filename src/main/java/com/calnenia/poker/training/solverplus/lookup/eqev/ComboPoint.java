/*
 * Holds one two-card combo with its EV, its frequency and an order index, read from the keys c1,
 * c2, ev, f and o.
 */
package com.calnenia.poker.training.solverplus.lookup.eqev;

import com.calnenia.poker.training.solverplus.lookup.ExpectedValue;
import com.calnenia.poker.training.solverplus.spots.Card;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ComboPoint {

    @JsonProperty("c1")
    private Card card1;

    @JsonProperty("c2")
    private Card card2;

    @JsonProperty("ev")
    private float ev;

    @JsonProperty("f")
    private float frequency;

    /**
     * This is the sort key: OrderComparator compares it in ascending order, and EqEvLookupService
     * sorts the result's point lists by it after each fetch.
     */
    @JsonProperty("o")
    private int order;

    public Card getCard1() {
        return card1;
    }

    public Card getCard2() {
        return card2;
    }

    public float getEv() {
        return ev;
    }

    /**
     * Wraps the raw ev in a new ExpectedValue on each call, while the float field keeps the stored
     * value.
     */
    public ExpectedValue getEvObject() {
        return new ExpectedValue(this.ev);
    }

    public float getFrequency() {
        return frequency;
    }

    public int getOrder() {
        return order;
    }

    public void setCard1(Card card1) {
        this.card1 = card1;
    }

    public void setCard2(Card card2) {
        this.card2 = card2;
    }

    public void setEv(float ev) {
        this.ev = ev;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }

    public void setOrder(int order) {
        this.order = order;
    }

}
