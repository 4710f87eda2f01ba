/*
 * Holds one playing card as a rank and a suit, either of which may be null, so a card can be
 * empty, half filled or complete. Cards come from a two-character text code, from a CardCode
 * constant or from JSON. toShortString turns them back into the same short text, and both toString
 * and getLabel use it.
 */
package com.calnenia.poker.training.solverplus.spots;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.StringUtils;

import java.util.Objects;

public class Card {
  /**
   * JSON stores the rank under "d" and the suit under "s". The derived getters below are marked
   * ignored so they add no extra keys.
   */
  @JsonProperty("d")
  private Rank digit;
  @JsonProperty("s")
  private Suit suit;

  public Card() {
  }

  /**
   * Reads the rank from the first character and the suit from the second, and ignores anything
   * after that. "Td" gives TEN of DIAMOND. A null, empty or one-character code gives an empty card
   * instead of an error.
   */
  public static Card parse(String code) {
    if (StringUtils.isEmpty(code)) {
      return new Card(null, null);
    }
    if (code.length() < 2) {
      return new Card(null, null);
    }
    String digit1 = String.valueOf(code.charAt(0));
    String suit1 = String.valueOf(code.charAt(1));
    return new Card(Rank.fromString(digit1), Suit.fromString(suit1));
  }

  /**
   * Appends only the parts that are set, so TEN of SPADE prints "Ts", a suit-only card prints just
   * its suit letter, and an empty card prints "".
   */
  public final String toShortString() {
    String code = "";
    if (digit != null) {
      code += digit.getEvaluatableStringRepresentation();
    }
    if (suit != null) {
      code += suit.getEvaluatableStringRepresentation();
    }
    return code;
  }

  /**
   * Rank and suit are enums, so comparing by identity is enough. hashCode hashes the same two
   * fields, which keeps the two methods consistent.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Card card = (Card) o;
    return digit == card.digit && suit == card.suit;
  }

  public Rank getDigit() {
    return digit;
  }

  @JsonIgnore
  public String getLabel() {
    return toShortString();
  }

  public Suit getSuit() {
    return suit;
  }

  @Override
  public final int hashCode() {
    return Objects.hash(digit, suit);
  }

  @JsonIgnore
  public boolean isComplete() {
    return this.digit != null && this.suit != null;
  }

  @JsonIgnore
  public boolean isEmpty() {
    return this.digit == null && this.suit == null;
  }

  @JsonIgnore
  public boolean isNotComplete() {
    return !isComplete();
  }

  public void setDigit(Rank digit) {
    this.digit = digit;
  }

  public void setSuit(Suit suit) {
    this.suit = suit;
  }

  @Override
  public final String toString() {
    return toShortString();
  }

  public Card(Rank digit, Suit suit) {
    this.digit = digit;
    this.suit = suit;
  }

  public Card(CardCode cardCode) {
    this.digit = cardCode.getDigit();
    this.suit = cardCode.getSuit();
  }
}
