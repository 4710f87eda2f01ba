/*
 * A toggle drawn as a rounded rectangle with a label. toggleOn and the background and label style
 * change together in applyOnStyle and applyOffStyle. switchOn and switchOff also notify the
 * ChangeListener. Both constructors call initView, which inflates the layout, switches the toggle
 * off and attaches a CheckboxClickListener. The XML constructor can pad and upper-case the label
 * and set a fixed width.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.util.AppLog;

import org.apache.commons.lang3.StringUtils;

public class SolverRoundedRectCheckboxView extends LinearLayout {

    /**
     * Default marker, so the anyButtonListener field is never null.
     */
    public static final EmptyMarker ANY_BUTTON_LISTENER = new EmptyMarker() {
    };

    private TextView labelText;
    private ViewGroup checkebox_bg;
    private boolean toggleOn;

    /**
     * Fallback listener that only logs a warning; switchOff inside initView reaches it on every
     * construction, because a custom listener can only be set afterwards.
     */
    private static final ChangeListener RECT_CHECKBOX_LISTENER = new ChangeListener() {
        @Override
        public final void onChanged() {
            AppLog.warn("No listener provided ... using default empty listener.");
        }
    };

    /**
     * Field initialisers run after super() and before the constructor body, so this is already
     * non-null when initView calls switchOff.
     */
    private ChangeListener solverRoundedRectCheckboxListener = RECT_CHECKBOX_LISTENER;
    private EmptyMarker anyButtonListener = ANY_BUTTON_LISTENER;

    public SolverRoundedRectCheckboxView(final Context context) {
        super(context);

        initView();
    }

    /**
     * Public and callable again; a second call inflates the layout into this view a second time
     * and resets the references and the toggle to off.
     */
    public final void initView() {

        final View v = inflate(getContext(), R.layout.solver_rounded_rect_checkbox_view, this);

        this.labelText = v.findViewById(R.id.labelView);
        this.checkebox_bg = (ViewGroup) v.findViewById(R.id.checkebox_bg);

        // Switching off here notifies the listener; call applyOffStyle instead to change state
        // without notifying.
        switchOff();
        this.checkebox_bg.setOnClickListener(new CheckboxClickListener(this));
    }

    public final void switchOff() {
        applyOffStyle();
        this.solverRoundedRectCheckboxListener.onChanged();
    }

    /**
     * Changes state and appearance without notifying the listener; switchOff adds the
     * notification.
     */
    public final void applyOffStyle() {
        this.toggleOn = false;
        this.checkebox_bg.setBackgroundResource(R.drawable.ic_solver_rounded_rect_checkbox_bg_off);
        this.labelText.setTextAppearance(getContext(), R.style.solver_rounded_rect_checkbox_label_off);
    }

    public final void switchOn() {
        applyOnStyle();
        this.solverRoundedRectCheckboxListener.onChanged();
    }

    public final void applyOnStyle() {
        this.toggleOn = true;
        this.checkebox_bg.setBackgroundResource(R.drawable.ic_solver_rounded_rect_checkbox_bg_on);
        this.labelText.setTextAppearance(getContext(), R.style.solver_rounded_rect_checkbox_label_on);
    }

    public void setAnyButtonListener(final EmptyMarker anyButtonListener) {
        // A null argument restores the default marker instead of storing null.
        if (anyButtonListener == null) {
            this.anyButtonListener = ANY_BUTTON_LISTENER;
        } else {
            this.anyButtonListener = anyButtonListener;
        }
    }

    /**
     * Sets the text as given, without the padding and upper-casing that the XML label gets.
     */
    public void setLabelText(final String label) {
        this.labelText.setText(label);
    }

    public void setSolverRoundedRectCheckboxListener(final ChangeListener solverRoundedRectCheckboxListener) {
        // A null argument restores the logging default, so onChanged can always be called.
        if (solverRoundedRectCheckboxListener == null) {
            this.solverRoundedRectCheckboxListener = RECT_CHECKBOX_LISTENER;
        } else {
            this.solverRoundedRectCheckboxListener = solverRoundedRectCheckboxListener;
        }

    }

    public SolverRoundedRectCheckboxView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray styledAttributes = context
                .getTheme()
                .obtainStyledAttributes(attrs,
                        R.styleable.SolverRoundedRectCheckboxView, 0, 0);

        // initView runs after the TypedArray is obtained and before the try block, so the label
        // and width set below override what it inflated.
        initView();

        // Override settings from values in XML file
        try {
            final String labelText = styledAttributes.getString(0);
            if (StringUtils.isNotBlank(labelText)) {

                final StringBuilder stringBuilder = new StringBuilder(labelText);
                // A space is added on both sides until the length reaches 5: "AB" (2) becomes " AB
                // " (4) and then "  AB  " (6); labels of 5 or more characters are left unchanged.
                while (stringBuilder.length() < 5) {
                    stringBuilder.insert(0, ' ');
                    stringBuilder.append(' ');
                }
                this.labelText.setText(stringBuilder.toString().toUpperCase());
            }

            // Attribute index 1 names a width dimension resource; the height always comes from
            // solver_rounded_rect_checkbox_view_height.
            final int resourceId = styledAttributes.getResourceId(1, -1);
            if (resourceId != -1) {
                final int widthInPixels = context.getResources().getDimensionPixelSize(resourceId);
                final int heightInPixels = context.getResources().getDimensionPixelSize(R.dimen.solver_rounded_rect_checkbox_view_height);
                this.checkebox_bg.setLayoutParams(new LayoutParams(widthInPixels, heightInPixels));
            }

            // Centres the checkbox inside the outer LinearLayout.
            setGravity(Gravity.CENTER);

        } finally {
            styledAttributes.recycle();
        }
    }

    /**
     * Static accessor that reads the flag set by applyOnStyle and applyOffStyle; view must be
     * non-null.
     */
    public static boolean isToggleOn(SolverRoundedRectCheckboxView view) {
        return view.toggleOn;
    }
}
