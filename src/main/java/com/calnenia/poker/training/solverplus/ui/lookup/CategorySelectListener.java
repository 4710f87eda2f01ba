/*
 * Selection predicate for one spot-category option on the lookup start screen. It reads and writes
 * the lookup options that the activity shares with the stack-size, segregation, hero and villain
 * selectors.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.SpotCategory;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredSpotCategory;
import com.calnenia.poker.training.solverplus.ui.views.SelectionPredicate;

public class CategorySelectListener implements SelectionPredicate {

    private final StartGtoLookupActivity activity;
    private final SpotCategory category;
    private final StructuredSpotCategory structuredSpotCategory;

    public CategorySelectListener(
            StartGtoLookupActivity activity,
            SpotCategory category,
            StructuredSpotCategory structuredSpotCategory
    ) {
        this.activity = activity;
        this.category = category;
        this.structuredSpotCategory = structuredSpotCategory;
    }

    @Override
    public boolean isSelected() {
        // Picking the category already stored returns false and changes nothing. A new category is
        // stored first and then the stack-size options are refilled from its structured data, so
        // those options always match the stored category.
        if (this.category.equals(StartGtoLookupActivity.getGtoLookupOptions(this.activity).getCategory())) {
            return false;
        } else {
            StartGtoLookupActivity.getGtoLookupOptions(this.activity).setCategory(this.category);
            this.activity.populateStacksizeOptions(this.structuredSpotCategory);
            return true;
        }
    }
}
