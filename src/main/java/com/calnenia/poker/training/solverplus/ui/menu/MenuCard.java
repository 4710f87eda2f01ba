/*
 * Describes a menu card by layout resource, view binding, sort position and removability.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.view.View;

public interface MenuCard {
    boolean isRemovable();

    void bindView(View view);

    int getOrder();

    int getLayoutResourceId();
}
