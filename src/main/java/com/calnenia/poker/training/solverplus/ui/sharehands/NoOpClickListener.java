/*
 * Click handler with an empty body. The link activity sets it on its full-screen loading view
 * during the fetch, and the result runnables remove it.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {

    final ReceiveExternalShareHandLinkActivity activity;

    public NoOpClickListener(ReceiveExternalShareHandLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Consumes clicks so the loading overlay blocks the views beneath it
    }
}
