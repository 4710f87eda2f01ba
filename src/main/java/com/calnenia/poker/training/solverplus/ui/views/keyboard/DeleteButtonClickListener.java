/*
 * Handles the keyboard's delete button: it vibrates when haptic feedback is on, tells the view's
 * delete listener, then clears the view's selection.
 */
package com.calnenia.poker.training.solverplus.ui.views.keyboard;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;

import com.calnenia.poker.training.solverplus.util.NotificationChannels;

public class DeleteButtonClickListener implements View.OnClickListener {
	
	final CardKeyboardView cardKeyboardView;
	
	public DeleteButtonClickListener(CardKeyboardView cardKeyboardView) {
		this.cardKeyboardView = cardKeyboardView;
	}

	@Override
	public void onClick(View source) {
		// Vibrates for 100 ms. API level O and later pass the object from NotificationChannels;
		// older versions pass the plain duration.
		if (CardKeyboardView.isHapticFeedback(cardKeyboardView)) {
            Vibrator v = (Vibrator) cardKeyboardView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(NotificationChannels.createStrongVibration(100));
            } else {
                v.vibrate(100);
            }
        }
		// The listener runs before clearSelection, so it still sees the selected rank and suit.
		CardKeyboardView.getDeleteButtonPressedListener(cardKeyboardView).onDone();
		cardKeyboardView.clearSelection();
	}

}
