/*
 * Closes the runout screen when the summary card's close button is tapped, by finishing the
 * adapter's activity.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import android.view.View;

public class CloseButtonListener implements View.OnClickListener {
    final GtoRunoutAdapter adapter;

    public CloseButtonListener(GtoRunoutAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.getActivity().finish();
    }
}
