/*
 * Loads spot catalogs from the server through SolverPlusServerBroker's cached fetch and parses
 * them with JsonHandler. The two public methods follow the same steps: time the fetch, parse the
 * JSON into the target type, and log the total and network durations. If a fetch throws
 * NoServerContentException, they log it and return null. loadFromStub reads the same kind of data
 * from a raw resource instead, joining its lines into one string.
 */
package com.calnenia.poker.training.solverplus.spots;

import android.content.Context;

import com.calnenia.poker.training.solverplus.network.NoServerContentException;
import com.calnenia.poker.training.solverplus.network.SolverPlusServerBroker;
import com.calnenia.poker.training.solverplus.preflop.meta.AvailablePreflopSpotGroups;
import com.calnenia.poker.training.solverplus.spots.structured.StructuredAvailableSpots;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;
import com.calnenia.poker.training.solverplus.util.json.JsonHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class AvailableSpotService {

    private static final String STRUCTURED_AVAILABLE_SPOTS_PATH = "training/structuredAvailableSpots";
    private static final String PREFLOP_AVAILABLE_SPOTS_PATH = "training/preflop/structuredAvailablePreflopSpots";

    private final Context context;
    private final SolverPlusServerBroker broker;

    public AvailableSpotService(Context context) {
        this.context = context;
        this.broker = new SolverPlusServerBroker(context);
    }

    /**
     * mark1 to mark2 times only the fetch, and mark1 to mark3 adds the parse; for example, a 120
     * ms fetch and a 30 ms parse log [150]ms total with network being [120]ms.
     */
    public AvailablePreflopSpotGroups getAvailablePreflopSpotGroups() {
        String rawJson;
        try {
            long mark1 = System.currentTimeMillis();
            rawJson = broker.fetchContentWithCache(PREFLOP_AVAILABLE_SPOTS_PATH);
            long mark2 = System.currentTimeMillis();

            AvailablePreflopSpotGroups result = JsonHandler.fromJson(rawJson, AvailablePreflopSpotGroups.class);

            long mark3 = System.currentTimeMillis();
            SolverPlusLogger.i("Finished preflop available spots in [" + (mark3 - mark1) + "]ms with network being [" + (mark2 - mark1) + "]ms");
            return result;
        } catch (NoServerContentException e) {
            SolverPlusLogger.e("Failed to get a preflop available spots result", e);
            return null;
        }
    }

    /**
     * Same flow as getAvailablePreflopSpotGroups, for the full structured catalog; a null return
     * means the fetch threw NoServerContentException.
     */
    public StructuredAvailableSpots getStructuredAvailableSpots() {
        String rawJson;
        try {
            long mark1 = System.currentTimeMillis();
            rawJson = broker.fetchContentWithCache(STRUCTURED_AVAILABLE_SPOTS_PATH);
            long mark2 = System.currentTimeMillis();

            StructuredAvailableSpots result = JsonHandler.fromJson(rawJson, StructuredAvailableSpots.class);

            long mark3 = System.currentTimeMillis();
            SolverPlusLogger.i("Finished fetching ALL Structured spots in [" + (mark3 - mark1) + "]ms with network being [" + (mark2 - mark1) + "]ms");
            return result;
        } catch (NoServerContentException e) {
            SolverPlusLogger.e("Failed to get all spots", e);
            return null;
        }
    }

    /**
     * Looks up the raw resource by name at run time; if no resource has that name, getIdentifier
     * returns 0 and openRawResource throws Resources.NotFoundException.
     */
    private String loadFromStub() throws NoServerContentException {
        StringBuilder s = new StringBuilder();
        try {
            int resourceId = context.getResources().getIdentifier("stubs_available_spot", "raw", context.getPackageName());
            InputStream inputStream = context.getResources().openRawResource(resourceId);

            // The lines are appended without separators, so the newlines are dropped; the JSON
            // still parses because newlines there are only whitespace.
            List<String> lines = IOUtils.readLines(inputStream, "UTF-8");
            for (String line : lines) {
                s.append(line);
            }

            return s.toString();
        } catch (IOException e) {
            // An I/O failure surfaces as an unchecked RuntimeException, not as the declared
            // NoServerContentException.
            throw new RuntimeException(e);
        }
    }

}
