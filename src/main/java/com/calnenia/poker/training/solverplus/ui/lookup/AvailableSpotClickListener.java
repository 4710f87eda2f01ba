/*
 * Click handler that opens the runout viewer for one spot. Each click passes the lookup screen,
 * spot definition and preflop solver node fixed at construction to GtoRunoutActivity.launch, so
 * those three values alone decide which runout opens.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import android.view.View;

import com.calnenia.poker.training.solverplus.spots.SolverNode;
import com.calnenia.poker.training.solverplus.spots.SpotDefinition;

public class AvailableSpotClickListener implements View.OnClickListener {

    private final StartGtoLookupActivity activity;
    private final SpotDefinition availableSpot;
    private final SolverNode preflopAction;

    public AvailableSpotClickListener(
            StartGtoLookupActivity activity,
            SpotDefinition availableSpot,
            SolverNode preflopAction
    ) {
        this.activity = activity;
        this.availableSpot = availableSpot;
        this.preflopAction = preflopAction;
    }

    @Override
    public void onClick(View view) {
        GtoRunoutActivity.launch(
                this.activity,
                this.availableSpot,
                this.preflopAction
        );
    }
}
