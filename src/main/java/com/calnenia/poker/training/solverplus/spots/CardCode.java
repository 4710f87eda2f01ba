/*
 * Lists the 52 cards as constants whose name is a suit letter followed by a rank letter, each
 * paired with a one-character short code. Rank and suit are not stored. getDigit and getSuit work
 * them out from the name by matching it against the Rank and Suit letter strings, and
 * Card(CardCode) relies on this.
 */
package com.calnenia.poker.training.solverplus.spots;

import com.fasterxml.jackson.annotation.JsonIgnore;

public enum CardCode {
  s2("a"),
  s3("b"),
  s4("c"),
  s5("d"),
  s6("e"),
  s7("f"),
  s8("g"),
  s9("h"),
  sT("i"),
  sJ("j"),
  sQ("k"),
  sK("l"),
  sA("m"),
  c2("n"),
  c3("o"),
  c4("p"),
  c5("q"),
  c6("r"),
  c7("s"),
  c8("t"),
  c9("u"),
  cT("v"),
  cJ("w"),
  cQ("x"),
  cK("y"),
  cA("z"),
  d2("A"),
  d3("B"),
  d4("C"),
  d5("D"),
  d6("E"),
  d7("F"),
  d8("G"),
  d9("H"),
  dT("I"),
  dJ("J"),
  dQ("K"),
  dK("L"),
  dA("M"),
  h2("N"),
  h3("O"),
  h4("P"),
  h5("Q"),
  h6("R"),
  h7("S"),
  h8("T"),
  h9("U"),
  hT("V"),
  hJ("W"),
  hQ("X"),
  hK("Y"),
  hA("Z");

  private final String shortCode;

  CardCode(String shortCode) {
    this.shortCode = shortCode;
  }

  @JsonIgnore
  public Rank getDigit() {
    // The second character of the name is the rank. For hT it is 'T', which matches TEN's "T"
    // ignoring case.
    char c = name().charAt(1);
    for (Rank rank : Rank.values()) {
      if (rank.getEvaluatableStringRepresentation().equalsIgnoreCase(String.valueOf(c))) {
        return rank;
      }
    }
    return Rank.KING;
  }

  public String getShortCode() {
    return shortCode;
  }

  @JsonIgnore
  public Suit getSuit() {
    // The first character of the name is the suit letter. For hT it is 'h', which matches HEART.
    char suitChar = name().charAt(0);
    for (Suit suit : Suit.values()) {
      if (suit.getEvaluatableStringRepresentation().equalsIgnoreCase(String.valueOf(suitChar))) {
        return suit;
      }
    }
    return Suit.CLUB;
  }
}
