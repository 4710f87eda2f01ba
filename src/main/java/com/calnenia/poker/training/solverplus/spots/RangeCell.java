/*
 * One cell of a range chart, holding a hand key and its frequency. JSON stores them under the
 * short keys "h" and "f".
 */
package com.calnenia.poker.training.solverplus.spots;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class RangeCell implements Serializable {

  @JsonProperty("h")
  private String hand;
  @JsonProperty("f")
  private float frequency;

  public RangeCell() {
  }

  public float getFrequency() {
    return frequency;
  }

  public String getHand() {
    return hand;
  }

  /**
   * Parses the stored key through StartingHand.fromKey on every call. JSON ignores this getter, so
   * only the raw key is written.
   */
  @JsonIgnore
  public StartingHand getRangeHand() {
    return StartingHand.fromKey(hand);
  }

  public void setFrequency(float frequency) {
    this.frequency = frequency;
  }

  public void setHand(String hand) {
    this.hand = hand;
  }

  public RangeCell(String hand, float frequency) {
    this.hand = hand;
    this.frequency = frequency;
  }
}
