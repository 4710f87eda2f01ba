/*
 * Background step of the schedule refresh. It asks the activity's shared TvScheduleFetcher to
 * fetch the live schedule and returns null. The handler therefore reads the outcome from the
 * activity's ScheduleService, not from this return value.
 */
package com.calnenia.poker.training.solverplus.ui.streaming;

import tasks.BackgroundTask;

import ixlador.TvScheduleFetcher;

public class LiveScheduleLoader implements BackgroundTask {

	final SolverTvActivity activity;

	public LiveScheduleLoader(SolverTvActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object doInBackground() {
		TvScheduleFetcher refresher = SolverTvActivity.getLiveRefresher(activity);
		refresher.fetchLiveSchedule();
		return null;
	}

}
