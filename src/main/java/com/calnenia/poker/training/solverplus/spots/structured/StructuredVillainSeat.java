/*
 * Leaf of the configuration tree. It holds the order that StructuredHeroSeat.getOrderedKeys sorts
 * by, the villain's Position, and the SpotDefinition this branch leads to.
 */
package com.calnenia.poker.training.solverplus.spots.structured;

import com.calnenia.poker.training.solverplus.spots.Position;
import com.calnenia.poker.training.solverplus.spots.SpotDefinition;

public class StructuredVillainSeat {

	private int order;
	private Position seatPosition;
	private SpotDefinition targetedAvailableSpot;

	public int getOrder() {
		return order;
	}

	public Position getSeatPosition() {
		return seatPosition;
	}

	public SpotDefinition getTargetedAvailableSpot() {
		return targetedAvailableSpot;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setSeatPosition(Position seatPosition) {
		this.seatPosition = seatPosition;
	}

	public void setTargetedAvailableSpot(SpotDefinition targetedAvailableSpot) {
		this.targetedAvailableSpot = targetedAvailableSpot;
	}
}
