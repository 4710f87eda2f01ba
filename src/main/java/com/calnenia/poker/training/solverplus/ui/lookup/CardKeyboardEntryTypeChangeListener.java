/*
 * Callback that receives the new CurrentHoleCardSource when the keyboard entry type changes.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.ui.views.keyboard.CurrentHoleCardSource;

public interface CardKeyboardEntryTypeChangeListener {

    public void onEvent(CurrentHoleCardSource currentHoleCardSource);

}
