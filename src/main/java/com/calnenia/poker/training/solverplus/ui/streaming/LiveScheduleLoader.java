package com.calnenia.poker.training.solverplus.ui.streaming;

import background.BackgroundTask;

import solvertv.SolverTvLiveRefresher;

public class LiveScheduleLoader implements BackgroundTask {

	final SolverTvActivity activity;

	public LiveScheduleLoader(SolverTvActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object load() {
		SolverTvLiveRefresher refresher = SolverTvActivity.getLiveRefresher(activity);
		refresher.refresh();
		return null;
	}

}
