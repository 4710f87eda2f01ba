/*
 * Fetches the list of social communities from the server and turns the JSON into SocialCommunity
 * objects.
 */
package com.calnenia.poker.training.solverplus.social;

import android.content.Context;

import com.calnenia.poker.training.solverplus.network.NoServerContentException;
import com.calnenia.poker.training.solverplus.network.SolverPlusServerBroker;
import com.calnenia.poker.training.solverplus.util.json.JsonHandler;

import java.util.List;

public class SocialCommunityService {

    private final SolverPlusServerBroker broker;

    public SocialCommunityService(Context context) {
        this.broker = new SolverPlusServerBroker(context);
    }

    /**
     * The path is fixed to the Android listing, so getAll never asks for entries of other
     * platforms.
     */
    private static final String FETCH_ALL = "social/community/all/android";

    /**
     * Returns null, not an empty list, when the broker throws NoServerContentException, so callers
     * must check for null before iterating.
     */
    public List<SocialCommunity> getAll() {
        try {
            String json = broker.fetchContent(FETCH_ALL);
            return JsonHandler.fromJsonList(json, SocialCommunity[].class);
        } catch (NoServerContentException e) {
            e.printStackTrace();
            return null;
        }
    }

}
