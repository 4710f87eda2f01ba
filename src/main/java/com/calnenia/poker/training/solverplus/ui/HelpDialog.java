/*
 * Builds a cancelable, untitled dialog from the shared dialog_generic_help frame. It inflates the
 * caller's layout into the generic_help_content group and sets the title text.
 */
package com.calnenia.poker.training.solverplus.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;

public class HelpDialog extends Dialog {

    public HelpDialog(Activity context, int layoutResId, String title) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Must come before setContentView, because the platform rejects window feature requests
        // after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_generic_help);

        LayoutInflater inflater = context.getLayoutInflater();
        // Inflated without a parent and then added to the frame's content group below.
        View contentView = inflater.inflate(layoutResId, null);

        ViewGroup outer = findViewById(R.id.generic_help_content);
        outer.addView(contentView);

        ((TextView) findViewById(R.id.dialog_title)).setText(title);
    }

}
