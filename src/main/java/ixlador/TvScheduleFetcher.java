/*
 * Pulls the current live schedule from the web service and stores it through ScheduleService
 * without sending notifications. The request address is the base URL plus "/" plus the fetch path.
 * An empty response leaves the stored schedule untouched, and ScheduleService drops a schedule
 * that fails validation.
 */
package ixlador;

import android.content.Context;

import com.calnenia.poker.training.solverplus.network.FetchFailedException;
import com.calnenia.poker.training.solverplus.network.SolverPlusWebClient;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.SettingsStore;
import com.calnenia.poker.training.solverplus.util.json.JsonHandler;
import org.apache.commons.lang3.StringUtils;

public class TvScheduleFetcher
{
    private static final String FETCH_PATH = "tv/fetchLiveSchedule";
    public static final String POSTFLOP_PLUS_BASE_URL = "https://postflop-training.example/postflopplus_v20/webservice";
    public static final int POSTFLOP_SERVER_VERSION = 20;

    private final Context                   context;
    private final SolverPlusWebClient                 broker;
    private final ScheduleService        tvLiveScheduleService;

    public TvScheduleFetcher(final Context aPostfloContext) {
        super();
        this.context                      = aPostfloContext;
        broker                            = new SolverPlusWebClient(aPostfloContext);
        tvLiveScheduleService             = new ScheduleService(aPostfloContext);
    }

    /**
     * The server setting (SettingsStore key SOLVERPLUS_SERVER_BASE_URL) when one is stored, else the fixed
     * POSTFLOP_PLUS_BASE_URL.
     */
    final String getBaseUrl() {
        String server = new SettingsStore(context).getPreferences().getString("SOLVERPLUS_SERVER_BASE_URL", null);
        if (StringUtils.isEmpty(server)) {
            return POSTFLOP_PLUS_BASE_URL;
        }
        return server + "/postflopplus_v" + POSTFLOP_SERVER_VERSION + "/webservice";
    }

    /**
     * Fetches the live schedule from the server and stores it without sending notifications.
     * A failed fetch is logged and otherwise ignored.
     */
    public final void fetchLiveSchedule() {
        final String response;
        try {
            // Only FetchFailedException is caught below, so any other exception thrown in this
            // block, such as one from the JSON step, reaches the caller.
            response = broker.fetchUrl(
                getBaseUrl() + "/" + FETCH_PATH
            );
            if (StringUtils.isEmpty(response)) {
                return;
            }
            final LiveSchedule refreshedSchedule = JsonHandler.fromJson(LiveSchedule.class, response);
            AppLog.info("Found refreshed live schedule: " + refreshedSchedule);
            // Passing false means the schedule is only saved, and no notification is shown whether
            // or not the stream is live.
            tvLiveScheduleService.saveAndNotify(refreshedSchedule, false);
        }
        catch (FetchFailedException e) {
            AppLog.error("Failed to fetch a live tv schedule ... very bad", e);
            return;
        }
    }
}
