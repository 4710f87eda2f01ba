/*
 * A spot-category node. It maps stack sizes, keyed as integers in the hundredths unit StackSize
 * uses, to StructuredStacksize children, so 10000 denotes 100 BB. JSON names the map
 * structuredStacksizeInHundredths or sSIH.
 */
package com.calnenia.poker.training.solverplus.spots.structured;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StructuredSpotCategory {

	private int order;
	@JsonAlias({"structuredStacksizeInHundredths", "sSIH"})
	@JsonProperty("sSIH")
	private Map<Integer, StructuredStacksize> structuredStacksizeInHundredths;

	public int getOrder() {
		return order;
	}

	/**
	 * @return stacksize keys in hundredths, ordered by the order of their StructuredStacksize
	 */
	public List<Integer> getOrderedKeys() {
		List<Integer> orderedKeys = new ArrayList<>(getStructuredStacksizeInHundredths().keySet());
		// The order value of each child decides the ranking, not the stack size itself. With 10000
		// at order 1 and 4000 at order 2 the result is [10000, 4000].
		Collections.sort(orderedKeys, (stacksizeInHundredths1, stacksizeInHundredths2) -> {

			StructuredStacksize structuredStacksize1 = getStructuredStacksizeInHundredths().get(stacksizeInHundredths1);
			StructuredStacksize structuredStacksize2 = getStructuredStacksizeInHundredths().get(stacksizeInHundredths2);

			return Integer.compare(structuredStacksize1.getOrder(), structuredStacksize2.getOrder());
		});
		return orderedKeys;
	}

	public Map<Integer, StructuredStacksize> getStructuredStacksizeInHundredths() {
		// The map is created on first use, so a node with no sSIH field acts as empty.
		if (structuredStacksizeInHundredths == null) {
			structuredStacksizeInHundredths = new HashMap<>();
		}
		return structuredStacksizeInHundredths;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setStructuredStacksizeInHundredths(Map<Integer, StructuredStacksize> structuredStacksizeInHundredths) {
		this.structuredStacksizeInHundredths = structuredStacksizeInHundredths;
	}
}
