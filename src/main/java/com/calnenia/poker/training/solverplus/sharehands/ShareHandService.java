/*
 * Calls the server's shared-hand endpoints to submit a hand, fetch one by id, list this device's
 * hands and delete one. Each method builds a relative URL with query parameters, mostly keyed by
 * the device id from UserPreferences, and passes it to SolverPlusWebClient, and JsonHandler
 * converts the JSON in both directions. shareHand, fetch and getAll return null for the failures
 * they catch, so callers must check for null.
 */
package com.calnenia.poker.training.solverplus.sharehands;

import android.content.Context;

import com.calnenia.poker.training.solverplus.network.IncompatibleVersionException;
import com.calnenia.poker.training.solverplus.network.NetworkException;
import com.calnenia.poker.training.solverplus.network.NoServerContentException;
import com.calnenia.poker.training.solverplus.network.SolverPlusWebClient;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.UserPreferences;
import com.calnenia.poker.training.solverplus.util.json.JsonHandler;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ShareHandService {

    private static final String EXTERNAL_HAND_SHARE_GET_ALL_URL = "sharehand/external/getAll";
    private static final String EXTERNAL_HAND_SHARE_SUBMIT_URL = "sharehand/external/submit";
    private static final String EXTERNAL_HAND_SHARE_FETCH_URL = "sharehand/external/fetch";
    private static final String DELETE_URL = "sharehand/external/delete";

    private final Context context;
    private final SolverPlusWebClient broker;
    private final UserPreferences userRegistry;

    public ShareHandService(Context context) {
        this.context = context;
        broker = new SolverPlusWebClient(context);
        userRegistry = new UserPreferences(context);
    }

    public ExternalShareHandResponse shareHand(ExternalShareHandRequest externalShareHandRequest) {

        try {

            String myDeviceId = userRegistry.getDeviceId();

            AppLog.info("deviceId [" + myDeviceId + "] Sharing hand externally for spot [" + externalShareHandRequest.getAvailableSpot().getGuid() + "]");
            String shareHandRequestJson = JsonHandler.toJson(externalShareHandRequest);
            // The device id travels in the query string while the request body carries the hand as
            // JSON.
            String shareURL = EXTERNAL_HAND_SHARE_SUBMIT_URL + "?deviceId=" + myDeviceId;
            return broker.postContentWithHttpPostAndReturnValue(shareURL, shareHandRequestJson, ExternalShareHandResponse.class);

        } catch (IncompatibleVersionException ive) {
            AppLog.warnWithCause("Failed to share hand ... should never happen as version check not required as you are not sharing with anybody", ive);
            // The caller gets null here rather than an exception.
            return null;
        }
    }

    public ExternalShareHandRequest fetch(String sharedHandId) throws NetworkException {

        try {
            // The id is concatenated without encoding, so it must already be valid in a query
            // string.
            String fetchUrl = EXTERNAL_HAND_SHARE_FETCH_URL + "?" + "sharedHandId=" + sharedHandId;
            String sharedHandJson = broker.fetchContentWithAllExceptions(fetchUrl);
            // A null, empty or whitespace-only body skips parsing and ends in null.
            if (StringUtils.isNotBlank(sharedHandJson)) {
                FetchedShareHandResponse fetchedShareHandResponse = JsonHandler.fromJson(sharedHandJson, FetchedShareHandResponse.class);
                if (fetchedShareHandResponse != null) {
                    // Two-stage parse: the outer wrapper first, then its embedded json string into
                    // the request type.
                    return JsonHandler.fromJson(fetchedShareHandResponse.getJson(), ExternalShareHandRequest.class);
                }
            }
        } catch (NoServerContentException e) {
            AppLog.warnWithCause("Failure to fetch data", e);
        }
        return null;
    }

    public List<SharedHandMetadata> getAll() {

        try {
            String myDeviceId = userRegistry.getDeviceId();
            String getAllSharedHandsUrl = EXTERNAL_HAND_SHARE_GET_ALL_URL + "?" + "deviceId=" + myDeviceId;

            String sharedHandMetadataJson = broker.fetchContentWithAllExceptions(getAllSharedHandsUrl);
            if (StringUtils.isNotBlank(sharedHandMetadataJson)) {
                SharedHandResponseContainer sharedHandMetadataResponse = JsonHandler.fromJson(sharedHandMetadataJson, SharedHandResponseContainer.class);
                // The container substitutes an empty list for a missing one, so a non-blank body
                // without that field gives an empty list, not null.
                return sharedHandMetadataResponse.getSharedHandMetadata();
            }
        } catch (NoServerContentException e) {
            AppLog.warnWithCause("Failure to fetch data", e);
        }
        // Reached after a blank body or a caught NoServerContentException.
        return null;
    }

    public void delete(String shareHandId) {
        String myDeviceId = userRegistry.getDeviceId();
        String deleteUrl = DELETE_URL + "?" + "deviceId=" + myDeviceId + "&sharedHandId=" + shareHandId;
        // Any result of postContent is ignored, so the caller gets no confirmation that the hand
        // was removed.
        broker.postContent(deleteUrl);
    }
}
