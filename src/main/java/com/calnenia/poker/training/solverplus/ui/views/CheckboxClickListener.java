/*
 * Click handler that flips the given checkbox view: it asks the static isToggleOn whether the view
 * is on, then calls switchOff if so and switchOn otherwise, whichever view was clicked.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import android.view.View;

public class CheckboxClickListener implements View.OnClickListener {
    final SolverRoundedRectCheckboxView solverRoundedRectCheckboxView;

    public CheckboxClickListener(SolverRoundedRectCheckboxView solverRoundedRectCheckboxView) {
        this.solverRoundedRectCheckboxView = solverRoundedRectCheckboxView;
    }

    @Override
    public final void onClick(View v) {
        if (SolverRoundedRectCheckboxView.isToggleOn(solverRoundedRectCheckboxView)) {
            solverRoundedRectCheckboxView.switchOff();
        } else {
            solverRoundedRectCheckboxView.switchOn();
        }
    }
}
