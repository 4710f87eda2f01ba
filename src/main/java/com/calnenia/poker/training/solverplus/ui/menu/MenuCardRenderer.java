/*
 * Contract for a main-menu card: sort position, layout, row width and view binding.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.view.View;

public interface MenuCardRenderer {

	int getOrder();

	void render(View card);

	boolean fullRowCard();

	int getLayoutResourceId();

}
