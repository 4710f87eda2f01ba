/*
 * Selection predicate for one segregation category on the lookup start screen. Each check shows
 * the category's description. A newly chosen key is stored in the shared lookup options, and then
 * the hero positions for that key are filled in from the stack size's structured data.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import android.widget.TextView;

import com.calnenia.poker.training.solverplus.spots.structured.SegregationCategory;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredStacksize;
import com.calnenia.poker.training.solverplus.ui.views.SelectionPredicate;

public class SegregatedCategorySelectListener implements SelectionPredicate {

    private final StartGtoLookupActivity activity;
    private final TextView description;
    private final SegregationCategory spotSegregationCategory;
    private final String segregatedSpotCategoryKey;
    private final StructuredStacksize structuredStacksize;

    public SegregatedCategorySelectListener(
            StartGtoLookupActivity activity,
            TextView description,
            SegregationCategory spotSegregationCategory,
            String segregatedSpotCategoryKey,
            StructuredStacksize structuredStacksize
    ) {
        this.activity = activity;
        this.description = description;
        this.spotSegregationCategory = spotSegregationCategory;
        this.segregatedSpotCategoryKey = segregatedSpotCategoryKey;
        this.structuredStacksize = structuredStacksize;
    }

    @Override
    public boolean isSelected() {
        // The description is set before the equality check, so it refreshes even when the same
        // category is picked again and false is returned.
        this.description.setText(this.spotSegregationCategory.getDescription());
        // The comparison uses the string key rather than the category object. Because equals is
        // called on this listener's key, a null key in the options counts as a change.
        if (this.segregatedSpotCategoryKey.equals(StartGtoLookupActivity.getGtoLookupOptions(this.activity).getSegregatedSpotCategoryKey())) {
            return false;
        } else {
            StartGtoLookupActivity.getGtoLookupOptions(this.activity).setSegregatedSpotCategoryKey(this.segregatedSpotCategoryKey);
            this.activity.populateHeroPositions(this.structuredStacksize.getStructuredSegregatedCategories().get(this.segregatedSpotCategoryKey));
            return true;
        }
    }
}
