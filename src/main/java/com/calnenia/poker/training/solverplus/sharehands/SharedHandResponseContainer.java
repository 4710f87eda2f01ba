/*
 * Wraps the list of shared-hand summaries that getAll parses. The getter replaces a missing list
 * with a new empty one and keeps it, so later calls return that same list and changes to it
 * persist.
 */
package com.calnenia.poker.training.solverplus.sharehands;

import java.util.ArrayList;
import java.util.List;

public class SharedHandResponseContainer {

    private List<SharedHandMetadata> sharedHandMetadata;

    public List<SharedHandMetadata> getSharedHandMetadata() {
        if (sharedHandMetadata == null) {
            sharedHandMetadata = new ArrayList<>();
        }
        return sharedHandMetadata;
    }

    public void setSharedHandMetadata(List<SharedHandMetadata> sharedHandMetadata) {
        this.sharedHandMetadata = sharedHandMetadata;
    }
}
