/*
 * Shows a cancellable dialog with no title bar that puts caller-supplied strings into the layout's
 * title and message views. Its OK button dismisses the dialog and then runs a close callback. The
 * three-argument constructor passes a callback that does nothing, so the OK handler can call the
 * listener without a null check.
 */
package com.calnenia.poker.training.solverplus.ui.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.util.SolverPlusGeneralListener;

public class GenericFailureMessageDialog extends Dialog {

    public GenericFailureMessageDialog(Context context, String customTitle, String customMessage) {
        this(context, customTitle, customMessage, new SolverPlusGeneralListener() {
            @Override
            public void onEvent() {
            }
        });
    }

    public GenericFailureMessageDialog(final Context context, String customTitle, String customMessage, final SolverPlusGeneralListener onCloseListener) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_generic_failure);

        ((TextView) this.findViewById(R.id.dialog_title)).setText(customTitle);
        ((TextView) this.findViewById(R.id.generic_message)).setText(customMessage);
        this.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs only from the OK button. Closing the dialog with back or with
                // a touch outside dismisses it without calling onCloseListener.
                dismiss();
                onCloseListener.onEvent();
            }
        });
    }
}
