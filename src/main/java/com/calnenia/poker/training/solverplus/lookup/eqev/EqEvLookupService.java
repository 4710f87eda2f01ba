/*
 * Fetches an equity/EV lookup for one spot through SolverPlusWebClient, turns the JSON into an
 * EqEvLookupResult and puts every combo point list into ascending order. fetchLookup builds the
 * request path, reads it, records the path on the result and sorts. sortByOrder performs each sort
 * with an OrderComparator. A fetch failure is logged and becomes a null result.
 */
package com.calnenia.poker.training.solverplus.lookup.eqev;

import android.content.Context;

import com.calnenia.poker.training.solverplus.network.FetchFailedException;
import com.calnenia.poker.training.solverplus.network.SolverPlusWebClient;
import com.calnenia.poker.training.solverplus.spots.Street;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.json.JsonHandler;

import java.util.Collections;
import java.util.List;

public class EqEvLookupService {

    private Context context;

    private static final String LOOKUP_RESULT_PATH = "training/gto/eqev/lookup";

    public EqEvLookupService(Context context) {
        this.context = context;
        this.solverPlusServerBroker = new SolverPlusWebClient(context);
    }

    public final EqEvLookupResult fetchLookup(String nodeId, Street street, String spotId, String preflopActionId, String firstThreeCardsString) {
        try {
            // A null street throws NullPointerException here, and the catch below does not handle
            // it.
            String streetName = street.name();
            // For example, spotId 12, preflopActionId 3, cards "abc" and nodeId 5 give
            // training/gto/eqev/lookup?s=12&st=<street name>&pAId=3&f=abc&n=5. The values are
            // appended as they are.
            String url = LOOKUP_RESULT_PATH + "?s=" + spotId
                    + "&st=" + streetName + "&pAId=" + preflopActionId + "&f=" + firstThreeCardsString + "&n=" + nodeId;
            String cachedData = this.solverPlusServerBroker.getCached(url);
            EqEvLookupResult eqEvLookupResult = JsonHandler.fromJson(EqEvLookupResult.class, cachedData);
            eqEvLookupResult.setUrlPath(url);

            // Sorting relies on the list getters returning the stored list, so the new order stays
            // on the result.
            sortByOrder(eqEvLookupResult.getIpEvs());
            sortByOrder(eqEvLookupResult.getIpEqs());
            sortByOrder(eqEvLookupResult.getOopEvs());
            sortByOrder(eqEvLookupResult.getOopEqs());

            for (ActionEqEvResult actionEqEvResult : eqEvLookupResult.getEqEvForActionResults()) {
                sortByOrder(actionEqEvResult.getIpEvs());
                sortByOrder(actionEqEvResult.getIpEqs());
                sortByOrder(actionEqEvResult.getOopEvs());
                sortByOrder(actionEqEvResult.getOopEqs());
            }

            return eqEvLookupResult;
        } catch (FetchFailedException e) {
            AppLog.error("Failed to get a eqev result", e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Collections.sort is stable, so points with equal order keep their order from the JSON. The
     * list must be modifiable.
     */
    public final void sortByOrder(List<ComboPoint> points) {
        Collections.sort(points, new OrderComparator(this));
    }

    private SolverPlusWebClient solverPlusServerBroker;

}
