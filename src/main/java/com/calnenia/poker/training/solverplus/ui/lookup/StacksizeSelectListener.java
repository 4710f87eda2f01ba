/*
 * Selection predicate for one stack-size option. A new choice is stored in the shared lookup
 * options, and then the segregation options are refilled from the category's structured entry for
 * that stack size.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.StackSize;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredSpotCategory;
import com.calnenia.poker.training.solverplus.ui.views.SelectionPredicate;

public class StacksizeSelectListener implements SelectionPredicate {

    private final StartGtoLookupActivity activity;
    private final Integer stacksizeInHundredths;
    private final StackSize stacksize;
    private final StructuredSpotCategory category;

    public StacksizeSelectListener(
            StartGtoLookupActivity activity,
            Integer stacksizeInHundredths,
            StackSize stacksize,
            StructuredSpotCategory category
    ) {
        this.activity = activity;
        this.stacksizeInHundredths = stacksizeInHundredths;
        this.stacksize = stacksize;
        this.category = category;
    }

    @Override
    public boolean isSelected() {
        // Equality is tested on a StackSize built from the hundredths value, while the value
        // stored is the separate stacksize field, so the two must describe the same stack. The
        // same Integer is also the key into the category's stack-size map.
        StackSize currentStacksize = new StackSize(this.stacksizeInHundredths);
        if (currentStacksize.equals(StartGtoLookupActivity.getGtoLookupOptions(this.activity).getStacksize())) {
            return false;
        } else {
            StartGtoLookupActivity.getGtoLookupOptions(this.activity).setStacksize(this.stacksize);
            this.activity.populateSegregationOptions(this.category.getStructuredStacksizeInHundredths().get(this.stacksizeInHundredths));
            return true;
        }
    }
}
