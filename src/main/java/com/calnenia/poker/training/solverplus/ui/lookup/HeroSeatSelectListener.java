/*
 * Selection predicate for one hero seat option. It is one step in the lookup chain, where each new
 * choice is stored in the shared lookup options and then fills the next selector, here the villain
 * positions.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredSegregationCategory;
import com.calnenia.poker.training.solverplus.ui.views.SelectionPredicate;

public class HeroSeatSelectListener implements SelectionPredicate {

    private final StartGtoLookupActivity activity;
    private final HeroSeatPosition heroSeatPosition;
    private final StructuredSegregationCategory segregatedCategory;

    public HeroSeatSelectListener(
            StartGtoLookupActivity activity,
            HeroSeatPosition heroSeatPosition,
            StructuredSegregationCategory segregatedCategory
    ) {
        this.activity = activity;
        this.heroSeatPosition = heroSeatPosition;
        this.segregatedCategory = segregatedCategory;
    }

    @Override
    public boolean isSelected() {
        // An unchanged hero seat returns false and does not rebuild the villain list. A new seat
        // is stored first, and then the villain list is built from the segregation category's map
        // entry keyed by this seat.
        if (this.heroSeatPosition.equals(StartGtoLookupActivity.getGtoLookupOptions(this.activity).getHeroPosition())) {
            return false;
        } else {
            StartGtoLookupActivity.getGtoLookupOptions(this.activity).setHeroPosition(this.heroSeatPosition);
            this.activity.populateVillainPositions(this.segregatedCategory.getStructuredHeroSeatPositions().get(this.heroSeatPosition));
            return true;
        }
    }
}
