/*
 * Card ranks from deuce to ace, each with a display label, a one-letter evaluator symbol, a
 * file-name character and a numeric rank from 2 to 14, so ace sorts high. The three static lookups
 * scan all 13 values in declaration order, compare case-insensitively, and return null when
 * nothing matches. Only TEN has a label that differs from its symbol: it is "10" for display and
 * "T" for evaluation.
 */
package com.calnenia.poker.training.solverplus.spots;

public enum CardDigit {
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

    /**
     * Matches the whole string against the evaluator symbol: "t" or "T" gives TEN, while "10"
     * gives null because the label is not searched.
     */
    public static CardDigit valueOfSafely(String letter) {
        for (CardDigit value : values()) {
            if (value.evaluatableStringRepresentation.equalsIgnoreCase(letter)) {
                return value;
            }
        }

        return null;
    }

    /**
     * The same match as valueOfSafely, taking a single character, so 'q' gives QUEEN.
     */
    public static CardDigit fromEvaluatableStringRepresentationChar(char letter) {
        for (CardDigit value : values()) {
            if (String.valueOf(letter).equalsIgnoreCase(String.valueOf(value.evaluatableStringRepresentation))) {
                return value;
            }
        }

        return null;
    }

    /**
     * File-name characters are lower-case letters for TEN to ACE and digits for the rest; because
     * the comparison ignores case, 'A' still gives ACE.
     */
    public static CardDigit fromFileNameChar(char character) {
        for (CardDigit value : values()) {
            if (String.valueOf(character).equalsIgnoreCase(String.valueOf(value.filenameChar))) {
                return value;
            }
        }

        return null;
    }

    CardDigit(String label, String evaluatableStringRepresentation, char filenameChar, int rank) {
        this.rank = rank;
        this.filenameChar = filenameChar;
        this.label = label;
        this.evaluatableStringRepresentation = evaluatableStringRepresentation;
    }

    public String getEvaluatableStringRepresentation() {
        return evaluatableStringRepresentation;
    }

    public int getRank() {
        return rank;
    }

    public String getLabel() {
        return label;
    }
}
