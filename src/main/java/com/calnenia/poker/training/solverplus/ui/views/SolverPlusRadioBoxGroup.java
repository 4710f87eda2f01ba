/*
 * Builds a row of radio-box buttons at run time inside an inflated container. Each call to
 * addRadioBox inflates one button, records it with its label in the items list and wires it to a
 * RadioBoxClickListener. selectButton and resetSelection switch the label style and icon tint of
 * one button or of every recorded button. The XML constructor can fix a width dimension for every
 * button.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;

import java.util.ArrayList;
import java.util.List;


public class SolverPlusRadioBoxGroup extends LinearLayout {

/**
 * Holds the same buttons as the container; clearRadioBoxes empties both together, and
 * resetSelection only reaches buttons listed here.
 */
private List<LabeledButtonData> items = new ArrayList<LabeledButtonData>();
private ViewGroup custom_radio_box_container;
    public static final int UNSPECIFIED_WIDTH=-1;
    /**
     * Set only by the XML constructor from attribute index 0; while it is -1 the buttons keep the
     * layout params they were inflated with.
     */
    private int widthResourceId=UNSPECIFIED_WIDTH;

    public static final Marker ALWAYS_HIDE = new Marker() {
    };


    public SolverPlusRadioBoxGroup(Context context) {
        super(context);
        this.custom_radio_box_container =
                (ViewGroup) View.inflate(getContext(), R.layout.form_custom_radio_box, this)
                .findViewById(R.id.custom_radio_box_container);
        // The inflated container is emptied so that it holds only buttons added later through
        // addRadioBox.
        this.custom_radio_box_container.removeAllViews();

    }

    public final void addRadioBox(final String text, final boolean preSelected, final SelectionPredicate selectionPredicate) {
        // Inflated with a null parent so it can be configured and recorded before addView attaches
        // it at the end.
        View radioBoxButton = View.inflate(getContext(), R.layout.form_custom_radio_box_button, null);

        if(this.widthResourceId != UNSPECIFIED_WIDTH) {
            final int widthInPixels = getResources().getDimensionPixelSize(this.widthResourceId);
            radioBoxButton.setLayoutParams(new LinearLayout.LayoutParams(widthInPixels, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Always -1 here; this value is stored in the item data, passed to the click listener and
        // used as the tint when the box is preselected.
        int selectionColorResourceId=UNSPECIFIED_WIDTH;

        final LabeledButtonData labeledButtonData = new LabeledButtonData(text, selectionColorResourceId, radioBoxButton);
        this.items.add(labeledButtonData);

        ImageView icon = radioBoxButton.findViewById(R.id.custom_radio_box_icon);
        TextView labelTextView = radioBoxButton.findViewById(R.id.label);

        // The icon starts hidden, and the unselected label style is applied.
        icon.setVisibility(View.GONE);
        labelTextView.setText(text);
        labelTextView.setTextAppearance(getContext(), R.style.SolverPlus_Form_RadioBoxButtonText_darkmode);

        radioBoxButton.setOnClickListener(new RadioBoxClickListener(this, selectionPredicate, -1, selectionColorResourceId));

        // Selection is applied before the button is attached, and earlier buttons are not cleared,
        // so several preselected boxes can show as selected at once.
        if(preSelected){
            selectButton(radioBoxButton, selectionColorResourceId);
        }

        this.custom_radio_box_container.addView(radioBoxButton);
    }

    public final void clearRadioBoxes() {
        this.items.clear();
        this.custom_radio_box_container.removeAllViews();
    }

    /**
     * Marks the view selected, switches its label to the On style and tints its icon with the
     * given int through ColorStateList.valueOf.
     */
    public final void selectButton(final View view, final int selectionColorResourceId) {
        view.setSelected(true);
        final TextView label = view.findViewById(R.id.label);
        label.setTextAppearance(getContext(), R.style.SolverPlus_Form_RadioBoxButtonText_On);
        final ImageView imageView = view.findViewById(R.id.custom_radio_box_icon);
        imageView.setImageTintList(
                ColorStateList.valueOf(selectionColorResourceId));
    }

    /**
     * Walks every recorded button, clears its selected flag, restores the unselected label style
     * and tints its icon with the given int.
     */
    public final void resetSelection(final int backgroundResourceId) {
        for(final LabeledButtonData labeledButtonData : this.items) {
            labeledButtonData.getButtonContainer().setSelected(false);
            final TextView label = labeledButtonData.getButtonContainer().findViewById(R.id.label);
            label.setTextAppearance(getContext(), R.style.SolverPlus_Form_RadioBoxButtonText_darkmode);
            final ImageView imageView = labeledButtonData.getButtonContainer().findViewById(R.id.custom_radio_box_icon);
            imageView.setImageTintList(
                    ColorStateList.valueOf(backgroundResourceId));
        }
    }


    public SolverPlusRadioBoxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.custom_radio_box_container =
                (ViewGroup) View.inflate(getContext(), R.layout.form_custom_radio_box, this)
                        .findViewById(R.id.custom_radio_box_container);
        this.custom_radio_box_container.removeAllViews();
        final TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SolverPlusRadioBoxGroup, 0, 0);
        try {
            // A missing attribute leaves the -1 sentinel, so the width stays unspecified.
            this.widthResourceId = styledAttributes.getResourceId(0, UNSPECIFIED_WIDTH);
        } finally {
            styledAttributes.recycle();
        }
    }
}
