/*
 * Click handler for a radio-style group: when the selection predicate allows it, it clears the
 * group's selection with the off tint and then marks the clicked view with the on tint.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import android.view.View;

public class RadioBoxClickListener implements View.OnClickListener {
    final SolverPlusRadioBoxGroup solverPlusRadioBoxGroup;
    final SelectionPredicate selectionPredicate;
    final int imageOffTint;
    final int imageOnTint;

    public RadioBoxClickListener(SolverPlusRadioBoxGroup solverPlusRadioBoxGroup, SelectionPredicate selectionPredicate, int imageOffTint, int imageOnTint) {
        this.solverPlusRadioBoxGroup = solverPlusRadioBoxGroup;
        this.selectionPredicate = selectionPredicate;
        this.imageOffTint = imageOffTint;
        this.imageOnTint = imageOnTint;
    }

    @Override
    public final void onClick(View v) {
        // When the predicate reports false the click does nothing; the reset runs before the
        // select, so the clicked view's tint is the last one applied.
        if(this.selectionPredicate.isSelected()) {
            this.solverPlusRadioBoxGroup.resetSelection(imageOffTint);
            this.solverPlusRadioBoxGroup.selectButton(v, imageOnTint);
        }
    }
}
