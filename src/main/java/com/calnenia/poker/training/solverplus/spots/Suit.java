/*
 * Lists the four suits, each with a one-letter code, a file-name character and Android resource
 * ids. The ids cover an image, a bright image, a color and a color for dark backgrounds. The
 * letter code is what Card, CardCode and parsing match against. Only SPADE uses the six-argument
 * constructor with its own dark-background color; the other three reuse their normal color.
 */
package com.calnenia.poker.training.solverplus.spots;

import com.calnenia.poker.training.solverplus.R;

public enum Suit {
    SPADE(
            "s",
            's',
            R.raw.suit_spade,
            R.color.card_suit_color_spade,
            R.raw.suit_spade_bright,
            R.color.card_suit_color_spade_dark_background
    ),
    CLUB(
            "c",
            'c',
            R.raw.suit_club,
            R.color.card_suit_color_club,
            R.raw.suit_club_bright
    ),
    DIAMOND(
            "d",
            'd',
            R.raw.suit_diamond,
            R.color.card_suit_color_diamond,
            R.raw.suit_diamond_bright
    ),
    HEART(
            "h",
            'h',
            R.raw.suit_heart,
            R.color.card_suit_color_heart,
            R.raw.suit_heart_bright
    );

    private final int imageResourceId;
    private String evaluatableStringRepresentation;
    private char filenameChar;
    private int colorResourceId;
    private int darkColorResourceId;
    private final int imageBrightResourceId;

    /**
     * Used when a suit has no separate dark-background color. darkColorResourceId is set to the
     * normal color, so callers can use getDarkColorResourceId for every suit.
     */
    Suit(String evaluatableStringRepresentation, char filenameChar, int imageResourceId,
         int colorResourceId, int imageBrightResourceId) {
        this.imageResourceId = imageResourceId;
        this.imageBrightResourceId = imageBrightResourceId;

        this.evaluatableStringRepresentation = evaluatableStringRepresentation;
        this.filenameChar = filenameChar;
        this.colorResourceId = colorResourceId;
        this.darkColorResourceId = colorResourceId;
    }

    Suit(String evaluatableStringRepresentation, char filenameChar, int imageResourceId,
         int colorResourceId, int imageBrightResourceId, int darkColorResourceId) {
        this.imageResourceId = imageResourceId;
        this.imageBrightResourceId = imageBrightResourceId;
        this.evaluatableStringRepresentation = evaluatableStringRepresentation;
        this.filenameChar = filenameChar;
        this.colorResourceId = colorResourceId;
        this.darkColorResourceId = darkColorResourceId;
    }

    /**
     * Matches the letter ignoring case, so "H" and "h" both give HEART. An unknown or null string
     * returns null, because equalsIgnoreCase(null) is false.
     */
    public static Suit fromString(String c) {
        for (Suit suit : values()) {
            if (suit.evaluatableStringRepresentation.equalsIgnoreCase(c)) {
                return suit;
            }
        }
        return null;
    }

    public int getColorResourceId() {
        return colorResourceId;
    }

    public int getDarkColorResourceId() {
        return darkColorResourceId;
    }

    public String getEvaluatableStringRepresentation() {
        return evaluatableStringRepresentation;
    }

    public int getImageBrightResourceId() {
        return imageBrightResourceId;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    /**
     * The label is the same one-letter code, for example "s" for SPADE.
     */
    public String getLabel() {
        return evaluatableStringRepresentation;
    }
}
