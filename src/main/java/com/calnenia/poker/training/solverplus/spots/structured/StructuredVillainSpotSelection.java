/*
 * Leaf of the structured tree: one villain seat with its order and the TargetedAvailableSpot for
 * that pairing. StructuredHeroSeatPosition.getOrderedKeys sorts villain seats by this order.
 */
package com.calnenia.poker.training.solverplus.spots.structured;

import com.calnenia.poker.training.solverplus.spots.TargetedAvailableSpot;
import com.calnenia.poker.training.solverplus.spots.VillainSeatPosition;

public class StructuredVillainSpotSelection {

    private int order;
    /**
     * Kept alongside the map key the selection is stored under, but nothing here checks that the
     * two match.
     */
    private VillainSeatPosition seatPosition;
    private TargetedAvailableSpot targetedAvailableSpot;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSeatPosition(VillainSeatPosition seatPosition) {
        this.seatPosition = seatPosition;
    }

    public VillainSeatPosition getSeatPosition() {
        return seatPosition;
    }

    public TargetedAvailableSpot getTargetedAvailableSpot() {
        return targetedAvailableSpot;
    }

    public void setTargetedAvailableSpot(TargetedAvailableSpot targetedAvailableSpot) {
        this.targetedAvailableSpot = targetedAvailableSpot;
    }
}
