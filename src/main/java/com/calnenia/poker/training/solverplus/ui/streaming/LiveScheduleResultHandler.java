/*
 * Runs after a schedule refresh. It ignores the passed result, reads the live schedule from the
 * activity's ScheduleService and shows it only when one exists.
 */
package com.calnenia.poker.training.solverplus.ui.streaming;

import tasks.ResultCallback;

import ixlador.LiveSchedule;
import ixlador.ScheduleService;

public class LiveScheduleResultHandler implements ResultCallback {

	final SolverTvActivity activity;

	public LiveScheduleResultHandler(SolverTvActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onResult(Object result) {
		ScheduleService service = SolverTvActivity.getLiveScheduleService(activity);
		LiveSchedule liveSchedule = service.getLiveSchedule();
		// Only null is screened on this path; isValid is not checked here.
		if (liveSchedule != null) {
			activity.showLiveSchedule(liveSchedule);
		}
		return true;
	}

}
