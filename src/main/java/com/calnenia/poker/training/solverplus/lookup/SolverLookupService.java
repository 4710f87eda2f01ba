/*
 * Fetches solver results from the server, either for a hand session or for a preflop id, and
 * parses the JSON reply into a result object. A non-upgraded user is refused with
 * LookupLimitExceededException when LookupTrackingRegistry reports no lookups left today.
 * Otherwise the lookup is recorded first, then a relative URL with query parameters is built,
 * appended to pastUrls and fetched through SolverPlusWebClient.getCached. A FetchFailedException
 * is logged and turns into a null result.
 */
package com.calnenia.poker.training.solverplus.lookup;

import android.content.Context;

import com.calnenia.poker.training.solverplus.network.FetchFailedException;
import com.calnenia.poker.training.solverplus.network.SolverPlusWebClient;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.LicenseManager;

import java.util.ArrayList;
import java.util.List;

import com.calnenia.poker.training.solverplus.util.json.JsonHandler;
import com.calnenia.poker.training.solverplus.preflop.PreflopAvailableSpot;

public class SolverLookupService {

    private static final String GTO_LOOKUP_RESULT_PATH = "training/gto/lookup";
    private static final String PREFLOP_MULTIWAY_LOOKUP_RESULT_PATH = "training/preflop/gto/lookup";
    private final LookupTrackingRegistry lookupTrackingRegistry;
    private final LicenseManager licenseRegistry;
    /**
     * Every URL built is appended in call order and never removed.
     */
    private final List<String> pastUrls;
    private SolverPlusWebClient solverPlusServerBroker;
    private Context context;

    public SolverLookupService(Context context) {
        this.context = context;
        pastUrls = new ArrayList<>();
        solverPlusServerBroker = new SolverPlusWebClient(context);
        licenseRegistry = new LicenseManager(context);
        lookupTrackingRegistry = new LookupTrackingRegistry(context);
    }

    /**
     * The check compares with 0 because getRemainingToday clamps negative values to 0. With an
     * allowance of 3 and 3 lookups done, it throws before anything is recorded or fetched.
     * Upgraded users skip the count check, but their lookups are still recorded.
     */
    public final HandState lookupGto(HandSession handSession, String sizingStrategyId) throws LookupLimitExceededException {
        try {
            long methodStartTime = System.currentTimeMillis();

            if (!licenseRegistry.isUpgraded()) {
                long remainingToday = lookupTrackingRegistry.getRemainingToday();
                if (remainingToday == 0) {
                    throw new LookupLimitExceededException();
                }
            }

            // Recorded before the request, so a lookup whose fetch later fails still uses up part
            // of the allowance.
            lookupTrackingRegistry.recordLookup();
            StringBuilder path = new StringBuilder();
            // Query keys: s is the spot id, pAId the preflop action id, f the board cards, hc the
            // two hero cards' short strings joined, and n the sizing strategy id.
            path.append(GTO_LOOKUP_RESULT_PATH)
                    .append("?").append("s=").append(handSession.getSpotId())
                    .append("&").append("pAId=").append(handSession.getPreflopActionId())
                    .append("&").append("f=").append(handSession.getBoardCardsStringRepresentation())
                    .append("&").append("hc=").append(handSession.getHeroCard1().toShortString()).append(handSession.getHeroCard2().toShortString())
                    .append("&").append("n=").append(sizingStrategyId);

            String url = path.toString();
            pastUrls.add(url);

            String getResponse = solverPlusServerBroker.getCached(url);
            // This "network" time is measured from method start, so it also includes the license
            // check and the preference writes.
            long networkEndTime = System.currentTimeMillis();
            HandState handState = JsonHandler.fromJson(HandState.class, getResponse);

            long duration = System.currentTimeMillis() - methodStartTime;
            AppLog.info("Finished gto lookup in [" + duration + "]ms with network being [" + (networkEndTime - methodStartTime) + "]ms");
            return handState;
        } catch (FetchFailedException e) {
            AppLog.error("Failed to get a gto result", e);
        }
        return null;
    }

    /**
     * Same gate, record, fetch and parse order as lookupGto, with the preflop id as the only query
     * parameter.
     */
    public final PreflopAvailableSpot lookupPreflopMultiway(String preflopId) throws LookupLimitExceededException {
        try {
            long methodStartTime = System.currentTimeMillis();

            if (!licenseRegistry.isUpgraded()) {
                long remainingToday = lookupTrackingRegistry.getRemainingToday();
                if (remainingToday == 0) {
                    throw new LookupLimitExceededException();
                }
            }

            lookupTrackingRegistry.recordLookup();

            StringBuilder path = new StringBuilder();
            path.append(PREFLOP_MULTIWAY_LOOKUP_RESULT_PATH)
                    .append("?").append("id=").append(preflopId);

            String url = path.toString();
            pastUrls.add(url);

            String getResponse = solverPlusServerBroker.getCached(url);
            long networkEndTime = System.currentTimeMillis();
            PreflopAvailableSpot preflopMultiwayResult = JsonHandler.fromJson(PreflopAvailableSpot.class, getResponse);

            long duration = System.currentTimeMillis() - methodStartTime;
            AppLog.info("Finished preflop multiway lookup in [" + duration + "]ms with network being [" + (networkEndTime - methodStartTime) + "]ms");
            return preflopMultiwayResult;
        } catch (FetchFailedException e) {
            AppLog.error("Failed to get a preflop multiway", e);
        }
        return null;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getPastUrls() {
        return pastUrls;
    }
}
