/*
 * One action's slice of a poker range, as read from JSON through Jackson and kept Serializable. It
 * holds a bet size, display ordering, a combo-percent label, a comma-separated range string and a
 * list of per-hand cells with frequencies. The @JsonIgnore getters derive lookups from that data
 * on every call: maps from RangeHand to cell, and the parsed list of hands in the range string.
 * They are excluded from serialization so that the derived views are not written back out.
 */
package com.calnenia.poker.training.solverplus.spots;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionRange implements Serializable {

    public boolean isShowInRangeViewer() {
        return showInRangeViewer;
    }

    public void setShowInRangeViewer(boolean showInRangeViewer) {
        this.showInRangeViewer = showInRangeViewer;
    }

    /**
     * Defaults to true, set in the constructor, so the action stays visible in the range viewer
     * unless the data sets it otherwise.
     */
    private boolean showInRangeViewer;

    private String betSize;
    private int order;
    private int zindex = 0;
    private String comboCountPercent;
    private String range;

    private RangeLegend legend;
    /**
     * Starts as an empty list, so the mapping methods can iterate even when no cells were
     * supplied; setRangeCells can still replace it with null.
     */
    private List<AvailableSpotRangeCell> rangeCells = new ArrayList<>();

    public ActionRange() {
        showInRangeViewer = true;
    }

    public String getBetSize() {
        return betSize;
    }

    public void setBetSize(String betSize) {
        this.betSize = betSize;
    }

    public String getComboCountPercent() {
        return comboCountPercent;
    }

    public void setComboCountPercent(String comboCountPercent) {
        this.comboCountPercent = comboCountPercent;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getZindex() {
        return zindex;
    }

    public void setZindex(int zindex) {
        this.zindex = zindex;
    }

    /**
     * Builds a new map on every call; if two cells have the same RangeHand, the later cell in the
     * list overwrites the earlier one.
     */
    @JsonIgnore
    public Map<RangeHand, AvailableSpotRangeCell> getRangesMapped() {
        Map<RangeHand, AvailableSpotRangeCell> mapped = new HashMap<>();
        for (AvailableSpotRangeCell r : getRangeCells()) {
            mapped.put(r.getRangeHand(), r);
        }
        return mapped;
    }

    public RangeLegend getLegend() {
        return legend;
    }

    public void setLegend(RangeLegend legend) {
        this.legend = legend;
    }

    /**
     * Replaces a null range with an empty string and stores it, so this getter never returns null.
     */
    public String getRange() {
        if (range == null) {
            range = "";
        }

        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public List<AvailableSpotRangeCell> getRangeCells() {
        return rangeCells;
    }

    public void setRangeCells(List<AvailableSpotRangeCell> rangeCells) {
        this.rangeCells = rangeCells;
    }

    /**
     * Builds exactly the same map as getRangesMapped, from the same rangeCells list.
     */
    @JsonIgnore
    public Map<RangeHand, AvailableSpotRangeCell> getHeroRangesMapped() {
        Map<RangeHand, AvailableSpotRangeCell> mapped = new HashMap<>();
        for (AvailableSpotRangeCell r : getRangeCells()) {
            mapped.put(r.getRangeHand(), r);
        }
        return mapped;
    }

    /**
     * Splits on bare commas without trimming: "AA,KQs" passes "AA" and "KQs" to
     * RangeHand.valueFromKey in that order, while a space after a comma stays inside the next key.
     */
    @JsonIgnore
    public List<RangeHand> getRangeHands() {
        String[] keyedRange = getRange().split(",");
        List<RangeHand> rangeHands = new ArrayList<>();
        for (String k : keyedRange) {
            rangeHands.add(RangeHand.valueFromKey(k));
        }
        return rangeHands;
    }


}
