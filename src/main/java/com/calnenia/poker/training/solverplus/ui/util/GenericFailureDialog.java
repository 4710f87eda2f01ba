/*
 * Title-and-message dialog with one OK button. Back and outside touch cancel it, while the OK
 * button dismisses it and then runs the given callback.
 */
package com.calnenia.poker.training.solverplus.ui.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.util.Callback;

public class GenericFailureDialog extends Dialog {

	public GenericFailureDialog(Context context, String dialogTitle, String message) {
		// Without a caller callback, a no-op is supplied, so the OK handler can call onDone
		// unconditionally.
		this(context, dialogTitle, message, new Callback() {
			@Override
			public void onDone() {
				// No actions needed
			}
		});
	}

	public GenericFailureDialog(Context context, String dialogTitle, String message, final Callback onCloseListener) {
		super(context);

		// Cancelling by back or outside touch does not run onCloseListener; only the OK button
		// does.
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		// Must be requested before setContentView, as Dialog requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog_generic_failure);

		TextView titleView = (TextView) findViewById(R.id.dialog_title);
		titleView.setText(dialogTitle);

		TextView messageView = (TextView) findViewById(R.id.generic_message);
		messageView.setText(message);

		View okButton = findViewById(R.id.ok_button);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				onCloseListener.onDone();
			}
		});
	}
}
