package com.calnenia.poker.training.solverplus.ui;

import android.view.View;

// Consumes clicks on the loading overlay so they don't reach the views beneath it.
public class EmptyClickListener implements View.OnClickListener {

    final BaseNavigationActivity activity;

    public EmptyClickListener(BaseNavigationActivity baseNavigationActivity) {
        this.activity = baseNavigationActivity;
    }

    @Override
    public final void onClick(View view) {
    }

}
