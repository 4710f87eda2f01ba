/*
 * Submits a user-entered promotion key to the server and maps the JSON reply to a Promotion. A
 * blank key returns null without any network call. A NoServerContentException from the broker is
 * logged and also yields null. Any other exception, including JSON parse failures, propagates to
 * the caller.
 */
package com.calnenia.poker.training.solverplus.promotions;

import android.content.Context;

import com.calnenia.poker.training.solverplus.network.NoServerContentException;
import com.calnenia.poker.training.solverplus.network.SolverPlusServerBroker;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;
import com.calnenia.poker.training.solverplus.util.json.JsonHandler;

import org.apache.commons.lang3.StringUtils;

public class PromotionService {

    /**
     * Relative endpoint path; the broker supplies the server base and the key is appended as query
     * parameter "c".
     */
    private static final String PROMOTIONS_SUBMIT_UNLOCK_CODE = "promotions/solver/submitUnlockCode";

    private Context context;
    private final SolverPlusServerBroker broker;

    public PromotionService(Context context) {
        this.context = context;
        // The broker is created once per service and reused for every submission.
        broker = new SolverPlusServerBroker(context);
    }

    public Promotion registerPromotionKey(String promotionKey) {
        try {
            SolverPlusLogger.i("Checking promotion with key [" + promotionKey + "]");
            // Covers null, empty and whitespace-only keys, so " " never reaches the server.
            if (StringUtils.isBlank(promotionKey)) {
                SolverPlusLogger.i("No promotion key provided. Ignoring");
                return null;
            }
            // Trimming lets "  ABC1 " and "ABC1" hit the same URL. The key is not URL-encoded, so
            // characters such as '&' or spaces inside the key go into the query as-is.
            promotionKey = promotionKey.trim();
            String path = PROMOTIONS_SUBMIT_UNLOCK_CODE + "?c=" + promotionKey.trim();
            String promotionJson = broker.fetchContent(path);
            // A reply whose JSON lacks fields leaves those fields at their defaults, with null
            // objects and 0 longs.
            Promotion promotion = JsonHandler.fromJson(promotionJson, Promotion.class);
            SolverPlusLogger.i("Promotion key [" + promotionKey + "] linked to promotion: " + promotion);
            return promotion;
        } catch (NoServerContentException e) {
            SolverPlusLogger.e("Failed to get promotion unlock code", e);
        }
        return null;
    }
}
