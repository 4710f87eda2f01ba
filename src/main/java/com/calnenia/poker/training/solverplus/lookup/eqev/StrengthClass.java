/*
 * Defines four fixed strength grades, each with a label and a color string. The constructor sets
 * them once, and they are only read through getters.
 */
package com.calnenia.poker.training.solverplus.lookup.eqev;

public enum StrengthClass {

    STRONG("Strong", "#43A047"),
    GOOD("Good", "#03A9F4"),
    WEAK("Weak", "#B98B1E"),
    TRASH("Trash", "#E53935");

    private String label;
    private String hexColorString;

    StrengthClass(String label, String hexColor) {
        this.label = label;
        this.hexColorString = hexColor;
    }

    public String getHexColorString() {
        return hexColorString;
    }

    public String getLabel() {
        return label;
    }

}
