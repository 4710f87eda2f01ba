/*
 * Orders color segments so that every non-transparent one comes before every transparent one; two
 * segments on the same side compare as equal, so a stable sort keeps their existing order within
 * each group.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import java.util.Comparator;

public class TransparentLastComparator implements Comparator {

    final RangeCellPercentageBackground rangeCellPercentageBackground;

    public TransparentLastComparator(RangeCellPercentageBackground rangeCellPercentageBackground) {
        this.rangeCellPercentageBackground = rangeCellPercentageBackground;
    }

    @Override
    public final int compare(Object lobj, Object robj) {
        ColorSegment left = (ColorSegment) lobj;
        ColorSegment right = (ColorSegment) robj;
        if ((left.isTransparent() && right.isTransparent()) || (!left.isTransparent() && !right.isTransparent())) {
            return 0;
        } else if (right.isTransparent()) {
            return -1;
        } else {
            return 1;
        }
    }
}
