/*
 * Handles taps on the home live banner. It hides the banner, logs the click, records the current
 * time under the same preference key the dismiss listener writes, then opens SolverTvActivity.
 * Because the key is shared, either action updates the same timestamp.
 */
package com.calnenia.poker.training.solverplus.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.calnenia.poker.training.solverplus.ui.streaming.SolverTvActivity;

public class HomeSolverTvClickListener implements View.OnClickListener {

    final HomeActivity activity;
    final View liveContainer;

    public HomeSolverTvClickListener(HomeActivity homeActivity, View view) {
        this.activity = homeActivity;
        this.liveContainer = view;
    }

    @Override
    public final void onClick(View view) {
        liveContainer.setVisibility(View.GONE);
        HomeActivity.getAnalyticsReporter(this.activity).logSolverTvClicked();
        SharedPreferences.Editor edit = HomeActivity.getLiveTvRegistry(this.activity).getPreferences().edit();
        edit.putLong("TIME_IN_MILLIS_FROM_EPOCH_OF_LAST_HOME_BANNER_ACTION", System.currentTimeMillis());
        // The timestamp is committed before the new screen starts.
        edit.commit();
        activity.startActivity(new Intent(this.activity, SolverTvActivity.class));
    }

}
