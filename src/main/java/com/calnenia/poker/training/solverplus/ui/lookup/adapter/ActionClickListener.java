/*
 * Click handler that ignores which view was clicked and fires the adapter's share-hand listener by
 * calling its onDone callback.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {

    final GtoRunoutAdapter gtoRunoutAdapter;

    public ActionClickListener(GtoRunoutAdapter gtoRunoutAdapter) {
        this.gtoRunoutAdapter = gtoRunoutAdapter;
    }

    @Override
    public final void onClick(View v) {
        GtoRunoutAdapter.getOnShareHandListener(gtoRunoutAdapter).onDone();
    }

}
