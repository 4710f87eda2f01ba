/*
 * Cancelable dialog without a window title that places a caller-supplied layout inside a shared
 * help frame and shows the given title above it.
 */
package com.calnenia.poker.training.solverplus.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;

public class GenericHelpDialog extends Dialog {

    /**
     * resourceId is a layout inflated with the activity's inflater and added as a child of the
     * content container; the dialog is built but not shown.
     */
    public GenericHelpDialog (Activity activity, int resourceId, String title) {
        super(activity);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        requestWindowFeature(Window.FEATURE_NO_TITLE);


        setContentView(R.layout.dialog_generic_help);



        // inflate the help content into the dialog's content container
        View content = activity.getLayoutInflater().inflate(resourceId, null);
        ViewGroup container = (ViewGroup)findViewById(R.id.generic_help_content);
        container.addView(content);


        initializeTitle(title);
    }




    /**
     * Writes the title text into the shared frame's title view.
     */
    private void initializeTitle(String title) {

        TextView title_text = (TextView) findViewById(R.id.dialog_title);
        title_text.setText(title);

    }

}
