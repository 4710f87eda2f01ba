/*
 * Groups a spot's hero ranges into bands by z-index on a background thread and hands the bands to
 * the UI thread. The ranges are sorted in place with SpotOrderComparator. Only ranges flagged for
 * the range viewer are bucketed, and the hands of all of those ranges are collected into one set.
 * Buckets are visited from lowest to highest z-index, and the activity builds one chart from each.
 * A LegendRefreshTask then runs on the UI thread with the bands and the sorted ranges.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.RangeChart;
import com.calnenia.poker.training.solverplus.spots.SpotDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RangeGroupingThread extends Thread{
    final StartGtoLookupActivity activity;
    final SpotDefinition availableSpot;

    public RangeGroupingThread(StartGtoLookupActivity activity, SpotDefinition availableSpot) {
        this.activity = activity;
        this.availableSpot = availableSpot;
    }

    @Override
    public final void run() {
        List<RangeChart> ranges = availableSpot.getVillainSpotSelection().getHeroRanges();
        Collections.sort(ranges, new SpotOrderComparator(this));
        // Holds every hand of every shown range, and the whole set is passed to each band build
        // rather than only that band's own hands.
        HashSet updatedHands = new HashSet<>();


        Map<Integer, List<RangeChart>> bucketizedRanges = new HashMap<>();

        for (RangeChart range : ranges) {
            // Ranges not flagged for the viewer add neither a bucket nor hands, so a z-index used
            // only by hidden ranges makes no band.
            if (range.isShowInRangeViewer()) {
                int zIndex = range.getZindex();
                List<RangeChart> rangeBucket = bucketizedRanges.get(zIndex);
                if (rangeBucket == null) {
                    rangeBucket = new ArrayList<>();
                    bucketizedRanges.put(zIndex, rangeBucket);
                }
                rangeBucket.add(range);
                updatedHands.addAll(range.getRangeHands());
            }
        }


        final List bandedRanges = new ArrayList<>();
        List<Integer> zIndices = new ArrayList<>(bucketizedRanges.keySet());
        // HashMap key order is undefined, so this sort is what orders the bands by ascending
        // z-index and decides which band comes first and is built as neutral; for example,
        // z-indices {3, 1} become bands for 1 then 3.
        Collections.sort(zIndices);
        boolean isNeutral = true;

        for (Integer zIndex : zIndices) {
            List<RangeChart> zRanges = bucketizedRanges.get(zIndex);
            if (zRanges != null) {
                // Only the lowest z-index band is built as neutral
                bandedRanges.add(StartGtoLookupActivity.buildRangeChart(activity, availableSpot, zRanges, updatedHands, isNeutral));
                isNeutral = false;
            }
        }


        // The band builds run off the main thread, while Android view updates must run on the UI
        // thread, so the legend refresh is posted there.
        activity.runOnUiThread(new LegendRefreshTask(this, bandedRanges, ranges));

    }
}
