package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.util.Callback;

import messages.MessageBar;

public class SaveHandListener implements Callback {

    private final RunoutLoadListener listener;

    public SaveHandListener(RunoutLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDone() {
        GtoRunoutActivity.getSavedHandService(listener.activity).c(
                GtoRunoutActivity.getGtoLookupCriteria(listener.activity)
        );
        MessageBar.make(
                "Hand saved successfully",
                -1,
                GtoRunoutActivity.getCardKeyboardView(listener.activity)
        ).show();
    }
}
