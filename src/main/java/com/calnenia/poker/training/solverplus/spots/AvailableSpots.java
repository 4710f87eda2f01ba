/*
 * Holds a list of spots and looks one up by guid through a map that is built lazily on the first
 * lookup.
 */
package com.calnenia.poker.training.solverplus.spots;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AvailableSpots {
    private List<AvailableSpot> spots = new ArrayList<>();

    /**
     * Built once, from the list held at the first getSpot call; with duplicate guids the later
     * spot wins, and an unknown guid returns null.
     */
    private Map<String, AvailableSpot> spotsMappedByGuid = null;

    public AvailableSpot getSpot(String guid) {
        if (spotsMappedByGuid == null) {
            this.spotsMappedByGuid = new HashMap<>();
            for (AvailableSpot p : spots) {
                spotsMappedByGuid.put(p.getGuid(), p);
            }
        }

        return spotsMappedByGuid.get(guid);
    }

    public List<AvailableSpot> getSpots() {
        return spots;
    }

    public void setSpots(List<AvailableSpot> spots) {
        this.spots = spots;
    }
}
