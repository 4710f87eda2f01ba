/*
 * Wraps an inflated Button inside a LinearLayout and forwards click listeners, text, text colour
 * and enabled state to that inner button. Two drawable resources are held, and setButtonEnabled
 * swaps the button's background between them. The XML constructor also reads styled attributes for
 * text colour, text appearance, alignment and label text.
 */
package com.calnenia.poker.training.solverplus.ui.util.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.StyleableAttrs;

import text.StringUtils;

public class FlattenedButton extends LinearLayout {

    /**
     * The Button found in the inflated layout; every public method below acts on it and not on the
     * outer layout.
     */
    private Button button;
    /**
     * Background applied by setButtonEnabled(true); both constructors assign the same two
     * drawables.
     */
    private int enabledBackgroundResource;
    private int disabledBackgroundResource;


    public FlattenedButton(final Context context) {
        super(context);
        this.button = (Button) View.inflate(getContext(), R.layout.widget_layout_flattened_button, this)
                .findViewById(R.id.flattened_button);
        // This constructor only records the drawables and sets no background, so the layout's own
        // button background stays until setButtonEnabled is called.
        enabledBackgroundResource = R.drawable.widget_layout_flattened_dialog_three_buttons_dark_background;
        disabledBackgroundResource = R.drawable.borderless_button_dark_row_clicked;
    }

    public FlattenedButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        button = (Button) View.inflate(getContext(), R.layout.widget_layout_flattened_button, this)
                .findViewById(R.id.flattened_button);
        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.FlattenedButton, 0, 0);

        try {
            // Attribute index 1, when true, forces opaque black text; otherwise the index 0 colour
            // is used, with a semi-transparent black default.
            if(styledAttributes.getBoolean(1, false)) {
                button.setTextColor(Color.parseColor("#000000"));
            } else {
                button.setTextColor(styledAttributes.getColor(0, Color.parseColor("#BB000000")));
            }

            enabledBackgroundResource = R.drawable.widget_layout_flattened_dialog_three_buttons_dark_background;
            disabledBackgroundResource = R.drawable.borderless_button_dark_row_clicked;

            button.setBackgroundResource(R.drawable.widget_layout_flattened_dialog_three_buttons_dark_background);

            // Index 3 is read as an int with default 1, so only an explicit 0 picks
            // flattened_button_text_appearance; absence or any other value picks the _normal
            // style.
            final int textSize = styledAttributes.getColor(3, 1);
            if(textSize == 0){
                button.setTextAppearance(context, R.style.flattened_button_text_appearance);
            } else {
                button.setTextAppearance(context, R.style.flattened_button_text_appearance_normal);
            }

            // setTextAppearance can replace the text colour with the style's, so the colour is
            // chosen again after it, and this later choice is the one that stays.
            if(styledAttributes.getBoolean(1, false)) {
                button.setTextColor(Color.parseColor("#000000"));
            } else if(styledAttributes.hasValue(0)) {
                button.setTextColor(styledAttributes.getColor(0, Color.parseColor("#BB000000")));
            } else {
                this.button.setTextColor(this.getResources().getColor(R.color.text_normal));
            }

           // Index 2, default 0; only the value 1 aligns the text left and replaces the left
           // padding with flattened_row_padding, while top, right and bottom padding are kept.
           // Every other value centres the text.
           final int alignment =styledAttributes.getColor(2, 0);
           if(alignment==1){
               button.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

               final int paddingStart = getResources().getDimensionPixelSize(R.dimen.flattened_row_padding);

               final int paddingTop = button.getPaddingTop();
               final int paddingEnd = button.getPaddingRight();
               final int paddingBottom = button.getPaddingBottom();

               button.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);

           } else {
               button.setGravity(Gravity.CENTER);
           }

            // The label from index 4 replaces the layout's text only when StringUtils.hasText
            // accepts it, so an absent attribute keeps the inflated text.
            final String buttonText = styledAttributes.getString(4);
            if(StringUtils.hasText(buttonText)) {
                this.button.setText(buttonText);
            }
        } finally {
            // Runs even if a step above throws, so the TypedArray is always recycled.
            styledAttributes.recycle();
        }
    }

    public void setButtonClickedListener(final OnClickListener onClickListener) {
        this.button.setOnClickListener(onClickListener);
    }

    /**
     * The background is swapped before the button is enabled or disabled; false selects the
     * disabled drawable.
     */
    public void setButtonEnabled(final boolean b) {
        if(b){
            this.button.setBackgroundResource(enabledBackgroundResource);
        } else {
            this.button.setBackgroundResource(disabledBackgroundResource);
        }

        this.button.setEnabled(b);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        setButtonEnabled(enabled);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        this.button.setOnClickListener(l);
    }

    public void setText(final String s) {
        this.button.setText(s);
    }

    public void setTextColor(final int i) {
        this.button.setTextColor(i);
    }


}
