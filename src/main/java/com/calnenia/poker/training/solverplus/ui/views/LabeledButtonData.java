/*
 * Immutable holder pairing a button's text label and image resource id with the view that contains
 * the button; all three values are fixed at construction and only read afterward.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import android.view.View;

public class LabeledButtonData {

	private final String label;
	private final int imageResourceId;
	private final View buttonContainer;

	public LabeledButtonData(String label, int imageResourceId, View buttonContainer) {
		this.label = label;
		this.imageResourceId = imageResourceId;
		this.buttonContainer = buttonContainer;
	}

	public View getButtonContainer() {
		return buttonContainer;
	}

	public int getImageResourceId() {
		return imageResourceId;
	}

	public String getLabel() {
		return label;
	}
}
