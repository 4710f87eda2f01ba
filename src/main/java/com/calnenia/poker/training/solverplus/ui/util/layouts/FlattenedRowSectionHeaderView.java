/*
 * Inflates a section-header layout and styles its single TextView, whose title is always shown in
 * upper case. The XML constructor reads three styled attributes. A compress flag chooses the top
 * padding, an alignment value chooses centred or left text and the left padding, and an optional
 * title string is applied. The plain constructor applies only the text appearance.
 */
package com.calnenia.poker.training.solverplus.ui.util.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.StyleableAttrs;

import text.StringUtils;

public class FlattenedRowSectionHeaderView extends LinearLayout {
    private TextView title_text;

    public FlattenedRowSectionHeaderView(Context context) {
        super(context);
        title_text = View.inflate(getContext(), R.layout.widget_layout_flattened_row_section_header, this)
                .findViewById(R.id.widget_layout_flattened_row_section_header_text);

        title_text.setTextAppearance(getContext(), R.style.flattenedRowSectionHeader);

    }

    /**
     * The string is upper-cased before Html.fromHtml parses it, and s must be non-null because
     * toUpperCase is called on it; the XML title below is upper-cased but not parsed as HTML.
     */
    public void setTitleText(String s) {
        title_text.setText(Html.fromHtml(s.toUpperCase()));
    }

    public FlattenedRowSectionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray styledAttributes = context
                .getTheme()
                .obtainStyledAttributes(attrs, StyleableAttrs.FlattenedRowSectionHeaderView, 0, 0);


        this.title_text = View.inflate(getContext(), R.layout.widget_layout_flattened_row_section_header, this)
                .findViewById(R.id.widget_layout_flattened_row_section_header_text);

        title_text.setTextAppearance(getContext(), R.style.flattenedRowSectionHeader);

        try {
            // Index 2 holds the title; it is applied only when StringUtils.hasText accepts it,
            // otherwise the inflated text stays.
            String titleText = styledAttributes.getString(2);
            if(StringUtils.hasText(titleText)) {
                title_text.setText(titleText.toUpperCase());
            }


            // Index 0, default false; true chooses the compressed top-padding dimension.
            final boolean compressHeader = styledAttributes.getBoolean(0, false);

            final int paddingBottom = title_text.getPaddingBottom();
            int paddingLeftOrRight_compressedHeaders = title_text.getPaddingLeft();
            final int paddingRight = title_text.getPaddingRight();
            final int paddingTop = title_text.getPaddingTop();


            final int paddingTopHeight;
            if (compressHeader) {
                paddingTopHeight = getResources().getDimensionPixelSize(R.dimen.flattened_header_padding_top_compressed);
            } else {
                paddingTopHeight = getResources().getDimensionPixelSize(R.dimen.flattened_header_padding_top);
            }



            // Index 1, default 0; the value 1 centres the text with zero left padding, and any
            // other value left-aligns it with flattened_row_padding on the left.
            final int buttonAlignment = styledAttributes.getInt(1, 0);
            if(buttonAlignment == 1) {
                title_text.setGravity(Gravity.CENTER);
                paddingLeftOrRight_compressedHeaders=0;
            } else {
                paddingLeftOrRight_compressedHeaders=getResources().getDimensionPixelSize(R.dimen.flattened_row_padding);
                title_text.setGravity(Gravity.LEFT);

            }

            // Only left and top are replaced; right and bottom keep the values the inflated
            // TextView already had.
            title_text.setPadding(paddingLeftOrRight_compressedHeaders, paddingTopHeight, paddingRight, paddingBottom);

            // This centres the header TextView inside the outer LinearLayout, separately from the
            // text gravity set above.
            setGravity(Gravity.CENTER);
        } finally {
            // Recycled in finally, so the TypedArray is returned even if a step throws.
            styledAttributes.recycle();
        }

    }
}
