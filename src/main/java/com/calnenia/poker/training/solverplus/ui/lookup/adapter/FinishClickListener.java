/*
 * Click handler that closes the screen by calling finish on the activity obtained from the
 * adapter, whatever view was clicked.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {

    final GtoRunoutAdapter gtoRunoutAdapter;

    public FinishClickListener(GtoRunoutAdapter gtoRunoutAdapter) {
        this.gtoRunoutAdapter = gtoRunoutAdapter;
    }

    @Override
    public final void onClick(View v) {
        GtoRunoutAdapter.getActivity(gtoRunoutAdapter).finish();
    }

}
