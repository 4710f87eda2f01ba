/*
 * Sorts Rank objects by descending getRank value, because it compares the second argument against
 * the first.
 */
package com.calnenia.poker.training.solverplus.spots;

import java.util.Comparator;

public class CardRankComparator implements Comparator {
	
	@Override
	final public int compare(Object a, Object b) {
		return Integer.compare(((Rank)b).getRank(), ((Rank)a).getRank());
	}
}
