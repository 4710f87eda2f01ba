/*
 * Downloads the community link list through SolverPlusWebClient and maps the JSON array into
 * CommunityLink objects. getAll waits for fetchPath to return the response text and then parses
 * it. It returns null on any fetch or parse failure, so callers must handle a null list.
 */
package social.community;

import android.content.Context;

import com.calnenia.poker.training.solverplus.network.FetchFailedException;
import com.calnenia.poker.training.solverplus.network.SolverPlusWebClient;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.fasterxml.jackson.core.JsonProcessingException;

import com.calnenia.poker.training.solverplus.util.json.JsonHandler;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class CommunityFetcher {
    private final SolverPlusWebClient broker;

    /**
     * Relative path handed to fetchPath on every call.
     */
    private static final String FETCH_ALL = "social/community/all/android";

    public CommunityFetcher(Context context) {
        this.broker = new SolverPlusWebClient(context);
    }

    public List<CommunityLink> getAll() {
        try {
            String json = broker.fetchPath(FETCH_ALL);

            try {
                // Arrays.asList gives a fixed-size list backed by the parsed array, so callers
                // cannot add or remove entries.
                return Arrays.asList(JsonHandler.getMapper().readValue(json, CommunityLink[].class));
            } catch (JsonProcessingException e) {
                AppLog.error("Failed to process json response", e);
            } catch (IOException e) {
                AppLog.error("Failed to process json response", e);
            }

        } catch (FetchFailedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
