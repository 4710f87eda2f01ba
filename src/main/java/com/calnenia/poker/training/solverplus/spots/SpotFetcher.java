/*
 * Loads the lists of available spots through the app's web client and turns the JSON into typed
 * objects. Both public methods follow the same path: request a fixed path with getCached,
 * deserialize with JsonHandler, log the total and network time, and return the result. A
 * FetchFailedException is logged and turned into a null return, so callers must handle null. No
 * other exception is caught here.
 */
package com.calnenia.poker.training.solverplus.spots;

import android.content.Context;

import com.calnenia.poker.training.solverplus.network.FetchFailedException;
import com.calnenia.poker.training.solverplus.network.SolverPlusWebClient;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredSpotFormats;
import com.calnenia.poker.training.solverplus.util.AppLog;

import com.calnenia.poker.training.solverplus.util.json.JsonHandler;
import com.calnenia.poker.training.solverplus.preflop.meta.AvailablePreflopSpotGroups;

public class SpotFetcher {

    /**
     * Relative paths passed to the web client. The preflop list and the full structured list are
     * separate resources.
     */
    private static final String PREFLOP_AVAILABLE_SPOTS_PATH =
            "training/preflop/structuredAvailablePreflopSpots";
    private static final String STRUCTURED_AVAILABLE_SPOTS_PATH =
            "training/structuredAvailableSpots";

    private final SolverPlusWebClient broker;
    private final Context context;

    /**
     * Keeps the context and hands it to the web client. The client is created once per fetcher and
     * reused by both methods.
     */
    public SpotFetcher(Context context) {
        this.context = context;
        this.broker = new SolverPlusWebClient(this.context);
    }

    public AvailablePreflopSpotGroups getAvailablePreflopSpotGroups() {
        try {
            long start = System.currentTimeMillis();
            String json = broker.getCached(PREFLOP_AVAILABLE_SPOTS_PATH);
            // Timing is split in two: networkTime - start covers the fetch, and end - start adds
            // parsing. With marks at 0, 120 and 150 ms, the log shows 150 total and 120 network.
            long networkTime = System.currentTimeMillis();
            AvailablePreflopSpotGroups preflopSpotGroups = JsonHandler.deserialize(
                    AvailablePreflopSpotGroups.class,
                    json);
            long end = System.currentTimeMillis();
            AppLog.info("Finished preflop available spots in [" + (end - start) +
                    "]ms with network being [" + (networkTime - start) + "]ms");
            return preflopSpotGroups;
        } catch (FetchFailedException e) {
            AppLog.error("Failed to get a preflop available spots result", e);
            return null;
        }
    }

    /**
     * Follows the same flow as the preflop method, for the structured list of all spot formats.
     */
    public StructuredSpotFormats getStructuredAvailableSpots() {
        try {
            long start = System.currentTimeMillis();
            String json = broker.getCached(STRUCTURED_AVAILABLE_SPOTS_PATH);
            long networkTime = System.currentTimeMillis();
            StructuredSpotFormats structuredSpots = JsonHandler.deserialize(
                    StructuredSpotFormats.class,
                    json);
            long end = System.currentTimeMillis();
            AppLog.info("Finished fetching ALL Structured spots in [" + (end - start) +
                    "]ms with network being [" + (networkTime - start) + "]ms");
            return structuredSpots;
        } catch (FetchFailedException e) {
            AppLog.error("Failed to get all spots", e);
            return null;
        }
    }


}
