/*
 * Shows one icon inside an inflated layout. In the XML constructor the icon gets a fixed tint
 * colour, and an integer attribute picks the drawable. The plain constructor only inflates, so it
 * sets neither tint nor image.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnenia.poker.training.solverplus.R;

public class BackgroundInPrintIcon extends LinearLayout {
    private ImageView imageIcon;

    /**
     * Private helper; the drawable can only be chosen through the XML attribute.
     */
    private void setImageResource(int resource) {
        imageIcon.setImageResource(resource);
    }

    public BackgroundInPrintIcon(Context context) {
        super(context);

        imageIcon = (ImageView)
                inflate(getContext(), R.layout.background_inprint_icon, this)
                        .findViewById(R.id.background_inprint_icon_icon);
    }

    public BackgroundInPrintIcon(Context context, AttributeSet attrs) {
        super(context, attrs);

        imageIcon = (ImageView)
                inflate(getContext(), R.layout.background_inprint_icon, this)
                        .findViewById(R.id.background_inprint_icon_icon);

        final TypedArray styledAttributes = context
                .getTheme()
                .obtainStyledAttributes(attrs, R.styleable.BackgroundInPrintIcon, 0, 0);

        try {
            // The tint is applied before the image and does not depend on the attribute, so it
            // holds for whichever drawable is chosen.
            imageIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.background_inprint_icon_tint_darkmode)));
            // Index 0 with default -1; values 0 to 4 each map to one drawable, and a missing
            // attribute or any other value leaves the ImageView with no image set here.
            int iconType = styledAttributes.getInt(0, -1);
            if (iconType == 0) {
                setImageResource(R.drawable.ic_gto_lookup);
            } else if (iconType == 1) {
                setImageResource(R.drawable.ic_profile);
            } else if (iconType == 2) {
                setImageResource(R.drawable.ic_sharedhands);
            } else if (iconType == 3) {
                setImageResource(R.drawable.ic_savedhands);
            } else if (iconType == 4) {
                setImageResource(R.drawable.ic_preflop_multiway);
            }
        } finally {
            // Recycled in finally, so the TypedArray is returned even if a step throws.
            styledAttributes.recycle();
        }

    }

}
