/*
 * Background task that expands hero's range charts into concrete hole card combinations. It reads
 * the preflop action and the available spot from the runout activity and keeps only charts whose
 * legend matches the hero legend. It turns each cell's hand text into matching two-card
 * combinations and returns them as one list, or null when no preflop action is set.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.HoleCards;
import com.calnenia.poker.training.solverplus.spots.RangeCell;
import com.calnenia.poker.training.solverplus.spots.RangeChart;
import com.calnenia.poker.training.solverplus.spots.RangeLegend;
import com.calnenia.poker.training.solverplus.spots.Rank;
import com.calnenia.poker.training.solverplus.spots.Suit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;


public class RunoutRangeSupplier implements tasks.BackgroundTask {
    final GtoRunoutActivity activity;

    public RunoutRangeSupplier(GtoRunoutActivity gtoRunoutActivity) {
        this.activity = gtoRunoutActivity;
    }

    @Override
    public final Object doInBackground() {
        // Without a preflop action there is no hero legend to match, so the task returns null, not
        // an empty list.
        if (GtoRunoutActivity.getThisPreflopAction(this.activity) == null) {
            return null;
        }
        ArrayList heroHoleCards = new ArrayList();
        RangeLegend heroLegend = GtoRunoutActivity.getThisPreflopAction(this.activity).getHeroLegend();
        for (RangeChart rangeChart : GtoRunoutActivity.getThisAvailableSpot(this.activity).getVillainSpotSelection().getHeroRanges()) {
            // Legends are compared by reference, not with equals.
            if (rangeChart.getLegend() == heroLegend) {
                List<RangeCell> rangeCells = rangeChart.getRangeCells();
                // A set per chart merges combinations that HoleCards treats as equal; a
                // combination repeated in two matching charts still reaches the result twice.
                HashSet hashSet = new HashSet();
                for (RangeCell rangeCell : rangeCells) {
                    char[] charArray = rangeCell.getHand().toCharArray();
                    Rank rank = Rank.fromChar(charArray[0]);
                    Rank rank2 = Rank.fromChar(charArray[1]);
                    // For a pair such as AA, both ranks are the same, so every ordered pair of
                    // distinct suits is added: n suits give n times n minus 1 entries before the
                    // set merges any equal ones.
                    if (rank == rank2) {
                        for (Suit suit : Suit.values()) {
                            for (Suit suit2 : Suit.values()) {
                                if (!suit.equals(suit2)) {
                                    hashSet.add(new HoleCards(new Card(rank, suit), new Card(rank2, suit2)));
                                }
                            }
                        }
                    } else if (charArray.length > 2) {
                        String suitedness = String.valueOf(charArray[2]);
                        if (suitedness.equalsIgnoreCase("s")) {
                            for (Suit suit3 : Suit.values()) {
                                hashSet.add(new HoleCards(new Card(rank, suit3), new Card(rank2, suit3)));
                            }
                        } else if (suitedness.equalsIgnoreCase("o")) {
                            for (Suit suit4 : Suit.values()) {
                                for (Suit suit5 : Suit.values()) {
                                    if (!suit4.equals(suit5)) {
                                        hashSet.add(new HoleCards(new Card(rank, suit4), new Card(rank2, suit5)));
                                    }
                                }
                            }
                        }
                    }
                }
                heroHoleCards.addAll(new ArrayList(hashSet));
            }
        }
        return heroHoleCards;
    }
}
