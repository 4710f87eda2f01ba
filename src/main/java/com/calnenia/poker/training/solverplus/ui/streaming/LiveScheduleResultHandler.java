package com.calnenia.poker.training.solverplus.ui.streaming;

import background.ResultCallback;

import solvertv.LiveSchedule;
import solvertv.ScheduleService;

public class LiveScheduleResultHandler implements ResultCallback {

	final SolverTvActivity activity;

	public LiveScheduleResultHandler(SolverTvActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onResult(Object result) {
		ScheduleService service = SolverTvActivity.getLiveScheduleService(activity);
		LiveSchedule liveSchedule = service.getLiveSchedule();
		if (liveSchedule != null) {
			activity.showLiveSchedule(liveSchedule);
		}
		return true;
	}

}
