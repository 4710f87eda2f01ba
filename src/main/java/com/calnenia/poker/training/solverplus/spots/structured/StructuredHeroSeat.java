/*
 * A hero seat's node in the configuration tree. It holds its own order, its HeroSeatPosition and a
 * map from villain Position to StructuredVillainSeat, read from JSON as
 * structuredVillianSeatPositions or sVSP. getOrderedKeys lists the villain positions in the order
 * given by each StructuredVillainSeat.
 */
package com.calnenia.poker.training.solverplus.spots.structured;

import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.Position;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StructuredHeroSeat {

	private int order;
	private HeroSeatPosition heroSeatPosition;
	@JsonAlias({"structuredVillianSeatPositions", "sVSP"})
	@JsonProperty("sVSP")
	private Map<Position, StructuredVillainSeat> structuredVillianSeatPositions;

	public int getOrder() {
		return order;
	}

	public HeroSeatPosition getHeroSeatPosition() {
		return heroSeatPosition;
	}

	/**
	 * Keys are ranked by the order value of their StructuredVillainSeat, not by the Position
	 * constant. A villain seat with order 1 comes before one with order 3 regardless of where the
	 * two sit at the table.
	 */
	public List<Position> getOrderedKeys() {
		List<Position> orderedKeys = new ArrayList<>(getStructuredVillianSeatPositions().keySet());
		Collections.sort(orderedKeys, (position1, position2) -> {

			StructuredVillainSeat structuredVillianSeat1 = getStructuredVillianSeatPositions().get(position1);
			StructuredVillainSeat structuredVillianSeat2 = getStructuredVillianSeatPositions().get(position2);
			return Integer.compare(structuredVillianSeat1.getOrder(), structuredVillianSeat2.getOrder());
		});
		return orderedKeys;
	}

	public Map<Position, StructuredVillainSeat> getStructuredVillianSeatPositions() {

		// Creating the map on first access lets getOrderedKeys return an empty list rather than
		// fail when JSON omits sVSP. The map handed back is the stored one.
		if (structuredVillianSeatPositions == null) {
			structuredVillianSeatPositions = new HashMap<>();
		}
		return structuredVillianSeatPositions;
	}

	public void setHeroSeatPosition(HeroSeatPosition heroSeatPosition) {
		this.heroSeatPosition = heroSeatPosition;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setStructuredVillianSeatPositions(Map<Position, StructuredVillainSeat> structuredVillianSeatPositions) {
		this.structuredVillianSeatPositions = structuredVillianSeatPositions;
	}
}
