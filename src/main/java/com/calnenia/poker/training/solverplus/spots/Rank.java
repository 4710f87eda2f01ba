/*
 * Lists the thirteen ranks from DEUCE to ACE. Each has a display label, a one-letter code, a
 * lowercase file-name character and a numeric value from 2 to 14. Lookups match on the one-letter
 * code, so Card.parse, CardCode and toShortString all use "T" rather than "10".
 */
package com.calnenia.poker.training.solverplus.spots;

public enum Rank {
  DEUCE("2", "2", '2', 2),
  THREE("3", "3", '3', 3),
  FOUR("4", "4", '4', 4),
  FIVE("5", "5", '5', 5),
  SIX("6", "6", '6', 6),
  SEVEN("7", "7", '7', 7),
  EIGHT("8", "8", '8', 8),
  NINE("9", "9", '9', 9),
  TEN("10", "T", 't', 10),
  JACK("J", "J", 'j', 11),
  QUEEN("Q", "Q", 'q', 12),
  KING("K", "K", 'k', 13),
  ACE("A", "A", 'a', 14);

  private int rank;
  private char filenameChar;
  private String label;
  private String evaluatableStringRepresentation;

  Rank(String label, String evaluatableStringRepresentation, char filenameChar, int rank) {
    this.rank = rank;
    this.filenameChar = filenameChar;
    this.label = label;
    this.evaluatableStringRepresentation = evaluatableStringRepresentation;
  }

  /**
   * Matches the character against each one-letter code ignoring case, so 't' and 'T' both give
   * TEN. Returns null when nothing matches.
   */
  public static Rank fromChar(char c) {
    for (Rank rank : values()) {
      String translatedChar = String.valueOf(c);

      if (translatedChar.equalsIgnoreCase(String.valueOf(rank.evaluatableStringRepresentation))) {
        return rank;
      }
    }
    return null;
  }

  /**
   * Uses the same matching for a whole string: "q" gives QUEEN. The label "10" gives null, because
   * only "T" is compared.
   */
  public static Rank fromString(String string) {
    for (Rank rank : values()) {
      String translatedChar = string;
      if (rank.evaluatableStringRepresentation.equalsIgnoreCase(translatedChar)) {
        return rank;
      }
    }
    return null;
  }

  public String getEvaluatableStringRepresentation() {
    return evaluatableStringRepresentation;
  }

  public String getLabel() {
    return label;
  }

  public int getRank() {
    return rank;
  }
}
