/*
 * Dismisses the home banner. It logs the dismissal, stores the current time under the
 * banner-action key in the live TV registry's preferences and hides the container.
 * HomeSolverTvClickListener writes the same key.
 */
package com.calnenia.poker.training.solverplus.ui;

import android.content.SharedPreferences;
import android.view.View;

//************************************************
// Banner
//************************************************
public class HomeDismissBannerClickListener implements View.OnClickListener {

    final HomeActivity activity;
    final View liveContainer;

    public HomeDismissBannerClickListener(HomeActivity homeActivity, View view) {
        this.activity = homeActivity;
        this.liveContainer = view;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.getAnalyticsReporter(this.activity).logBannerDismissed();
        SharedPreferences.Editor edit = HomeActivity.getLiveTvRegistry(this.activity).getPreferences().edit();
        edit.putLong("TIME_IN_MILLIS_FROM_EPOCH_OF_LAST_HOME_BANNER_ACTION", System.currentTimeMillis());
        // commit writes synchronously, so the timestamp is saved before the banner is hidden.
        edit.commit();
        liveContainer.setVisibility(View.GONE);
    }

}
