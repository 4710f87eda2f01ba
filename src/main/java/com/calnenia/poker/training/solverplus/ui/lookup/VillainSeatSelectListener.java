/*
 * Last selection predicate in the lookup chain. Picking a new villain seat stores it in the shared
 * lookup options and starts loading ranges for the spot that the hero seat's structured data maps
 * to that villain.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.Position;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredHeroSeat;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredVillainSeat;
import com.calnenia.poker.training.solverplus.ui.views.SelectionPredicate;

public class VillainSeatSelectListener implements SelectionPredicate {

    private final StartGtoLookupActivity activity;
    private final Position villainSeatPosition;
    private final StructuredHeroSeat structuredHeroSeat;

    public VillainSeatSelectListener(
            StartGtoLookupActivity activity,
            Position villainSeatPosition,
            StructuredHeroSeat structuredHeroSeat
    ) {
        this.activity = activity;
        this.villainSeatPosition = villainSeatPosition;
        this.structuredHeroSeat = structuredHeroSeat;
    }

    @Override
    public boolean isSelected() {
        // Selecting the stored villain again returns false and starts no load, so a repeat tap
        // does not reload the ranges.
        if (this.villainSeatPosition.equals(StartGtoLookupActivity.getGtoLookupOptions(activity).getVillainPosition())) {
            return false;
        } else {
            StartGtoLookupActivity.getGtoLookupOptions(activity).setVillainPosition(this.villainSeatPosition);
            // The villain seat is the key into the hero seat's villain map. The entry it returns
            // names the targeted available spot that is passed to startRangeLoad.
            StructuredVillainSeat structuredVillainSeat = this.structuredHeroSeat.getStructuredVillianSeatPositions().get(this.villainSeatPosition);
            this.activity.startRangeLoad(structuredVillainSeat.getTargetedAvailableSpot());
            return true;
        }
    }
}
