/*
 * Fetches solver results from the server, either for a preflop multiway spot or for a postflop
 * node. Unless the license is upgraded, each call is gated on a daily free-lookup quota. Both
 * fetch methods check the quota, count the lookup, build a query path, fetch through the broker,
 * parse the JSON and log timings. Each requested path is appended to pastUrls. A
 * NoServerContentException is logged and turned into a null result instead of being thrown.
 */
package com.calnenia.poker.training.solverplus.lookup;

import android.content.Context;

import com.calnenia.poker.training.solverplus.network.NoServerContentException;
import com.calnenia.poker.training.solverplus.network.SolverPlusServerBroker;
import com.calnenia.poker.training.solverplus.preflop.PreflopAvailableSpot;
import com.calnenia.poker.training.solverplus.util.LicenseRegistry;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;
import com.calnenia.poker.training.solverplus.util.json.JsonHandler;

import java.util.ArrayList;
import java.util.List;

public class GtoLookupService {

    private static final String GTO_LOOKUP_RESULT_PATH = "training/gto/lookup";
    private static final String PREFLOP_MULTIWAY_LOOKUP_RESULT_PATH = "training/preflop/gto/lookup";

    /**
     * Gains one entry for every request that passes the quota check, and getPastUrls hands out
     * this same list.
     */
    private final List<String> pastUrls;
    private SolverPlusServerBroker solverPlusServerBroker;
    private Context context;

    private final LookupTrackingRegistry lookupTrackingRegistry;
    private final LicenseRegistry licenseRegistry;

    public GtoLookupService(Context context) {
        this.context = context;
        this.pastUrls = new ArrayList<>();
        solverPlusServerBroker = new SolverPlusServerBroker(context);
        licenseRegistry = new LicenseRegistry(context);
        lookupTrackingRegistry = new LookupTrackingRegistry(context);
    }

    /**
     * Returns null when the server has no content, so callers must handle null as well as the
     * quota exception.
     */
    public PreflopAvailableSpot fetch(String preflopAvailableSpotId) throws MaximumFreeGtoLookupReachedException {
        try {
            Long t1 = System.currentTimeMillis();

            if (!licenseRegistry.isUpgraded()) {
                // Upgraded users skip this check but are still counted below. The count is taken
                // before the request, so a request that then fails still counts toward today's
                // total.
                if (lookupTrackingRegistry.getRemainingToday() == 0) {
                    throw new MaximumFreeGtoLookupReachedException();
                }
            }
            lookupTrackingRegistry.incrementForToday();

            String path = PREFLOP_MULTIWAY_LOOKUP_RESULT_PATH + "?id=" + preflopAvailableSpotId;
            pastUrls.add(path);
            String fetch = solverPlusServerBroker.fetchContentWithCache(path);
            Long t2 = System.currentTimeMillis();
            PreflopAvailableSpot preflopAvailableSpot = JsonHandler.fromJson(fetch, PreflopAvailableSpot.class);
            Long t3 = System.currentTimeMillis();

            // t3 - t1 covers the quota check, the fetch and the parsing; t2 - t1 covers the quota
            // check and the fetch.
            SolverPlusLogger.i("Finished preflop multiway lookup in [" + (t3 - t1) + "]ms with network being [" + (t2 - t1) + "]ms");

            return preflopAvailableSpot;
        } catch (NoServerContentException noServerContentException) {
            SolverPlusLogger.e("Failed to get a preflop multiway", noServerContentException);
            return null;
        }

    }

    public GtoLookupResult fetch(String nodeId, GtoLookupCriteria gtoLookupCriteria) throws MaximumFreeGtoLookupReachedException {
        try {

            Long t1 = System.currentTimeMillis();

            if (!licenseRegistry.isUpgraded()) {
                if (lookupTrackingRegistry.getRemainingToday() == 0) {
                    throw new MaximumFreeGtoLookupReachedException();
                }
            }
            lookupTrackingRegistry.incrementForToday();

            // For spot s1, action a1 and node n the path reads
            // training/gto/lookup?s=s1&pAId=a1&f=<flop key>&hc=<hero card keys>&n=n. The values
            // are joined as they are, and only the flop reaches the board parameter.
            String path = GTO_LOOKUP_RESULT_PATH
                    + "?s=" + gtoLookupCriteria.getSpotId()
                    + "&pAId=" + gtoLookupCriteria.getPreflopActionId()
                    + "&f=" + gtoLookupCriteria.getBoardCardsStringRepresentation()
                    + "&hc=" + gtoLookupCriteria.getHeroCard1().toKey() + gtoLookupCriteria.getHeroCard2().toKey()
                    + "&n=" + nodeId;
            pastUrls.add(path);
            String fetch = solverPlusServerBroker.fetchContentWithCache(path);
            Long t2 = System.currentTimeMillis();
            GtoLookupResult gtoLookupResult = JsonHandler.fromJson(fetch, GtoLookupResult.class);
            Long t3 = System.currentTimeMillis();

            SolverPlusLogger.i("Finished gto lookup in [" + (t3 - t1) + "]ms with network being [" + (t2 - t1) + "]ms");

            return gtoLookupResult;
        } catch (NoServerContentException noServerContentException) {
            SolverPlusLogger.e("Failed to get a gto result", noServerContentException);
            return null;
        }
    }

    public List<String> getPastUrls() {
        return pastUrls;
    }


}
