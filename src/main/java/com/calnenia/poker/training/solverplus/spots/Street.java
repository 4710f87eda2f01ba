/*
 * The postflop streets in order. getNext steps from FLOP to TURN to RIVER and returns null after
 * RIVER, which ends a loop over the streets.
 */
package com.calnenia.poker.training.solverplus.spots;

public enum Street {
  FLOP("Flop"),
  TURN("Turn"),
  RIVER("River");

  private String label;

  Street(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }

  public Street getNext() {
    return switch (this) {
      case FLOP -> TURN;
      case TURN -> RIVER;
      case RIVER -> null;
    };
  }

}
