/*
 * Value object for one action in a range split. It holds two per-hand frequency maps, the action
 * type and amount, and the two weighted figures shown in the legend. Its natural order puts sized
 * actions before unsized ones, with the larger amount first. The item index, set after
 * construction, picks one of five bet colours.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.spots.ActionType;
import com.calnenia.poker.training.solverplus.spots.HandFrequency;
import com.calnenia.poker.training.solverplus.spots.StackSize;
import com.calnenia.poker.training.solverplus.spots.StartingHand;

import java.util.Map;

public class RangeDisplayItem implements Comparable {

	private Map<StartingHand, HandFrequency> weightedFrequencyRangesSplitsByHand;
	private Map<StartingHand, HandFrequency> rangesByHand;
	private ActionType actionType;
	private StackSize amount;
	private Float weightedAverageRangeActionFrequency;
	private Float weightedTotalCombosRangeActionFrequency;
	/**
	 * Defaults to 0 until setItemIndex is called, so a sized item whose index was never set gets
	 * the first bet colour.
	 */
	private int itemIndex;
	
	/**
	 * Leaves every object field null and the index at 0.
	 */
	public RangeDisplayItem() {
		
	}
	
	public RangeDisplayItem(Map<StartingHand, HandFrequency> rangesByHand, Map<StartingHand, HandFrequency> weightedFrequencyRangesSplitsByHand, ActionType actionType, StackSize amount, Float weightedAverageRangeActionFrequency, Float weightedTotalCombosRangeActionFrequency) {
		this.weightedFrequencyRangesSplitsByHand = weightedFrequencyRangesSplitsByHand;
		this.rangesByHand = rangesByHand;
		this.actionType = actionType;
		this.amount = amount;
		this.weightedAverageRangeActionFrequency = weightedAverageRangeActionFrequency;
		this.weightedTotalCombosRangeActionFrequency = weightedTotalCombosRangeActionFrequency;		
	}
	
	/**
	 * Sorts in descending order, and a null or zero amount counts as having no amount. Two items
	 * with no amount compare by action type, reversed. An item with an amount comes before one
	 * without. Two amounts compare by hundredths, larger first: 7.00 (700) sorts ahead of 2.50
	 * (250).
	 */
	@Override
	public final int compareTo(Object compare) {

		// larger numbers come first

		RangeDisplayItem compareRangeDisplayItem = (RangeDisplayItem) compare;
		
		// The case where both amounts are null also falls under the next test, which returns the
		// same result.
		if (compareRangeDisplayItem.amount==null && this.amount==null) {
			// if both empty order by action type
			return compareRangeDisplayItem.actionType.compareTo(this.actionType);
		}
		if ((compareRangeDisplayItem.amount==null || compareRangeDisplayItem.amount.isZero())
				&& (this.amount==null || this.amount.isZero())) {
			return compareRangeDisplayItem.actionType.compareTo(this.actionType);
		}
		// A return of -1 means this item, which has an amount, sorts before the other item, which
		// has none.
		if (compareRangeDisplayItem.amount==null || compareRangeDisplayItem.amount.isZero()) {
		  		  return -1;
	      } else if (this.amount==null || this.amount.isZero()) {
	    	  return 1;
	        } else {      	
	      // The arguments are given in swapped order, so a larger amount sorts first.
	      return Integer.compare(compareRangeDisplayItem.amount.getStacksizeInHundredths(), this.amount.getStacksizeInHundredths());
	      }

	   }
	
	/**
	 * Check, fold and call each have a fixed colour. Other sized actions pick a colour by
	 * itemIndex from 0 to 4; an index of 5 or more, or a negative one, falls back to the general
	 * selection colour. So does any unsized action other than those three.
	 */
	public int getColorResourceId() {
		
		if (actionType==ActionType.CHECK) {
			return R.color.training_gto_details_range_selection_check;
		} else if (actionType==ActionType.FOLD) {
			return R.color.training_gto_details_range_selection_fold;
		} else if (actionType==ActionType.CALL) {
			return R.color.training_gto_details_range_selection_call;
		} else if (actionType.isHasAmount()) {
			if (itemIndex == 0) {
		return R.color.training_gto_details_range_selection_bet_0;
			} else if (itemIndex == 1) {
		return R.color.training_gto_details_range_selection_bet_1;
			} else if (itemIndex == 2) {
		return R.color.training_gto_details_range_selection_bet_2;
			} else if (itemIndex == 3) {
		return R.color.training_gto_details_range_selection_bet_3;
			} else if (itemIndex == 4) {
		return R.color.training_gto_details_range_selection_bet_4;
			} else {
		return R.color.training_gto_details_range_selection;
			}
		} else {			
			return R.color.training_gto_details_range_selection;
		}
		
	}
	public Map<StartingHand, HandFrequency> getWeightedFrequencyRangesSplitsByHand() {
		return weightedFrequencyRangesSplitsByHand;
	}
	public Map<StartingHand, HandFrequency> getRangesByHand() {
		return rangesByHand;
	}
	public ActionType getActionType() {
		return actionType;
	}
	public StackSize getAmount() {
		return amount;
	}
	public Float getWeightedAverageRangeActionFrequency() {
		return weightedAverageRangeActionFrequency;
	}
	public Float getWeightedTotalCombosRangeActionFrequency() {
		return weightedTotalCombosRangeActionFrequency;
	}
	public int getItemIndex() {
		return itemIndex;
	}
	public void setItemIndex(int itemIndex) {
		this.itemIndex = itemIndex;
	}
	
}
