/*
 * On a tap, tells the adapter's save listener to save the hand, then disables and dims the save
 * button.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import android.view.View;

public class SaveButtonDisableListener implements View.OnClickListener {
    private final GtoRunoutAdapter adapter;
    private final ResultViewHolder viewHolder;

    public SaveButtonDisableListener(GtoRunoutAdapter adapter,
                                      ResultViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        GtoRunoutAdapter.getOnSaveHandListener(adapter).onDone();
        viewHolder.getSave_button().setEnabled(false);
        // Alpha 0.3 makes the disabled state visible; nothing here enables it again.
        viewHolder.getSave_button().setAlpha(0.3f);
    }
}
