/*
 * Wraps a map from string keys to AvailableSpotLookup entries; the getter returns null until the
 * map is set, because it does no lazy creation.
 */
package com.calnenia.poker.training.solverplus.spots.guid;

import java.util.Map;

public class AvailableSpotLookups {

    private Map<String, AvailableSpotLookup> availableSpotLookups;

    public Map<String, AvailableSpotLookup> getAvailableSpotLookups() {
        return availableSpotLookups;
    }

    public void setAvailableSpotLookups(Map<String, AvailableSpotLookup> availableSpotLookups) {
        this.availableSpotLookups = availableSpotLookups;
    }
}
