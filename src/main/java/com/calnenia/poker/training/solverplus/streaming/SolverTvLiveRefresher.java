/*
 * Pulls the current live schedule from the server and stores it without notifying anyone. refresh
 * joins the base URL and fetch path, fetches the body through the broker, and deserialises
 * non-blank JSON into a SolverTvLiveSchedule. It passes that schedule to the schedule service with
 * notifications off. A NoServerContentException is logged and swallowed, so a failed refresh
 * leaves the previously stored schedule in place.
 */
package com.calnenia.poker.training.solverplus.streaming;

import android.content.Context;

import com.calnenia.poker.training.solverplus.network.NoServerContentException;
import com.calnenia.poker.training.solverplus.network.SolverPlusServerBroker;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;
import com.calnenia.poker.training.solverplus.util.json.JsonHandler;

import org.apache.commons.lang.StringUtils;

public class SolverTvLiveRefresher {

    public static final int POSTFLOP_SERVER_VERSION = 20;
    /**
     * The version number is part of the path, so 20 yields the segment "postflopplus_v20";
     * changing the constant changes every request URL.
     */
    public static final String POSTFLOP_PLUS_BASE_URL = "https://training-server.example/postflopplus_v" + POSTFLOP_SERVER_VERSION + "/webservice";
    private static final String FETCH_PATH = "tv/fetchLiveSchedule";

    private final Context context;
    private final SolverPlusServerBroker broker;
    private final SolverTvLiveScheduleService tvLiveScheduleService;

    public SolverTvLiveRefresher(Context context) {
        this.context = context;
        this.broker = new SolverPlusServerBroker(context);
        this.tvLiveScheduleService = new SolverTvLiveScheduleService(context);
    }

    public void refresh() {
        try {
            String url = POSTFLOP_PLUS_BASE_URL + "/" + FETCH_PATH;
            String fetchedJson = broker.fetchFromFullUrl(url);
            // An empty or whitespace-only body is skipped without parsing, which also keeps the
            // stored schedule.
            if(StringUtils.isNotBlank(fetchedJson)) {
                SolverTvLiveSchedule liveSchedule = JsonHandler.fromJson(fetchedJson, SolverTvLiveSchedule.class);
                SolverPlusLogger.i("Found refreshed live schedule: " + liveSchedule);
                // False means store only; the service still rejects null or invalid schedules
                // before saving.
                tvLiveScheduleService.updateSchedule(liveSchedule, false);
            }
        } catch (NoServerContentException e) {
            SolverPlusLogger.e("Failed to fetch a live tv schedule ... very bad", e);
        }


    }
}
