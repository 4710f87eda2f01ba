/*
 * Listener set on a row's overlay right after a confirmed delete; its onClick body is empty, so
 * its only effect is making the overlay clickable.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.view.View;

public class DeletedLayerAfterDeleteClickListener implements View.OnClickListener {

    final DeleteConfirmListener confirmListener;

    public DeletedLayerAfterDeleteClickListener(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public final void onClick(View v) {
    }
}
