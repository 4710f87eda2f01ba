/*
 * Holds, in final fields set by the constructor, an option's label, its image resource id and the
 * View that serves as its button. It contains no logic.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import android.view.View;

public class SolverPlusRadioBoxItem {
    private final int imageResourceId;
    private final String label;
    private final View buttonContainer;

    public SolverPlusRadioBoxItem(String label, int imageResourceId, View buttonContainer) {
        this.label = label;
        this.imageResourceId = imageResourceId;
        this.buttonContainer = buttonContainer;
    }

    public View getButtonContainer() {
        return buttonContainer;
    }

    public String getLabel() {
        return label;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }
}
