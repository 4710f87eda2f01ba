/*
 * Serializable description of one range: its cells with a frequency per hand, a comma-separated
 * hand list, a legend, a bet size and display settings. Hands come from two sources. The mapped
 * getters index the cells by StartingHand, while getRangeHands parses the range string.
 */
package com.calnenia.poker.training.solverplus.spots;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RangeChart implements Serializable {

  private String betSize;
  private String comboCountPercent;
  private RangeLegend legend;
  /**
   * Starts as an empty list, so the mapped getters can loop over it when no cells were ever set.
   */
  private List<RangeCell> rangeCells = new ArrayList<>();
  private String range;

  private int order;

  /**
   * These defaults apply when a value is never set: the chart is drawn at layer 0 and shown in the
   * range viewer.
   */
  private int zindex = 0;
  private boolean showInRangeViewer = true;

  public String getBetSize() {
    return betSize;
  }

  public String getComboCountPercent() {
    return comboCountPercent;
  }

  @JsonIgnore
  public Map<StartingHand, RangeCell> getHeroRangesMapped() {
    Map<StartingHand, RangeCell> mapped = new HashMap<>();
    for (RangeCell rangeCell : getRangeCells()) {
      mapped.put(rangeCell.getRangeHand(), rangeCell);
    }
    return mapped;
  }

  public RangeLegend getLegend() {
    return legend;
  }

  public int getOrder() {
    return order;
  }

  public String getRange() {
    // Replaces a null range with an empty string and stores it, so later calls and getRangeHands
    // never see null.
    if (range == null) {
      range = "";
    }
    return range;
  }

  public List<RangeCell> getRangeCells() {
    return rangeCells;
  }

  @JsonIgnore
  public List<StartingHand> getRangeHands() {
    // Splits on commas without trimming, so "AA,KK" gives two keys, while "AA, KK" keeps a leading
    // space on the second. An empty range still produces one empty token that is passed to
    // fromKey.
    String[] split = getRange().split(",");
    List<StartingHand> handList = new ArrayList<>();
    for (String s : split) {
      handList.add(StartingHand.fromKey(s));
    }
    return handList;
  }

  @JsonIgnore
  public Map<StartingHand, RangeCell> getRangesMapped() {
    Map<StartingHand, RangeCell> mapped = new HashMap<>();
    for (RangeCell rangeCell : getRangeCells()) {
      mapped.put(rangeCell.getRangeHand(), rangeCell);
    }
    return mapped;
  }

  public int getZindex() {
    return zindex;
  }

  public boolean isShowInRangeViewer() {
    return showInRangeViewer;
  }

  public void setBetSize(String betSize) {
    this.betSize = betSize;
  }

  public void setComboCountPercent(String comboCountPercent) {
    this.comboCountPercent = comboCountPercent;
  }

  public void setLegend(RangeLegend legend) {
    this.legend = legend;
  }

  public void setOrder(int order) {
    this.order = order;
  }

  public void setRange(String range) {
    this.range = range;
  }

  public void setRangeCells(List<RangeCell> rangeCells) {
    this.rangeCells = rangeCells;
  }

  public void setShowInRangeViewer(boolean showInRangeViewer) {
    this.showInRangeViewer = showInRangeViewer;
  }

  public void setZindex(int zindex) {
    this.zindex = zindex;
  }
}
