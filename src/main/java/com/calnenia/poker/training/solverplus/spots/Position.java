/*
 * Lists preflop seats, seat pairs and matchup labels used to describe the opponent's position.
 * Plain seats and seat pairs always show their own label. Entries flagged true name a situation
 * rather than a seat, and getAdjustedLabel replaces them with the blind opposite the hero.
 */
package com.calnenia.poker.training.solverplus.spots;

public enum Position {
    EP("EP", false),
    UTG("UTG", false),
    UTG1("UTG1", false),
    LJ("LJ", false),
    MP("MP", false),
    HJ("HJ", false),
    CO("CO", false),
    BTN("BTN", false),
    SB("SB", false),
    BB("BB", false),
    EP_MP("EP/MP", false),
    EP_CO("EP/CO", false),
    EP_BTN("EP/BTN", false),
    EP_SB("EP/SB", false),
    MP_CO("MP/CO", false),
    MP_BTN("MP/BTN", false),
    MP_SB("MP/SB", false),
    CO_BTN("CO/BTN", false),
    CO_SB("CO/SB", false),
    BTN_SB("BTN/SB", false),
    SB_STRAT("SB Strat", true),
    LIMP_VS_ISO("Limp vs ISO", true),
    vs_THREE_BET("vs 3bet", true),
    vs_LIMP("vs Limp", true),
    vs_RAISE("vs Raise", true),
    vs_LIMP_RAISE("vs Limp Raise", true),
    vs_FOUR_BET("vs 4bet", true),
    vs_FIVE_BET("vs 5bet", true);

    private final String label;
    private final boolean labelNeedsAdjustingForHeroPosition;

    Position(String label, boolean labelNeedsAdjustingForHeroPosition) {
        this.label = label;
        this.labelNeedsAdjustingForHeroPosition = labelNeedsAdjustingForHeroPosition;
    }

    /**
     * Only flagged entries change. With the hero in the BB they show "SB", and with the hero in
     * the SB they show "BB". For example, vs_LIMP with hero BB returns "SB". Unflagged entries,
     * and any other hero seat, keep their own label.
     */
    public final String getAdjustedLabel(HeroSeatPosition heroSeatPosition) {
        if (labelNeedsAdjustingForHeroPosition) {
            if (heroSeatPosition == HeroSeatPosition.BB) {
                return SB.getLabel();
            } else if (heroSeatPosition == HeroSeatPosition.SB) {
                return BB.getLabel();
            }
        }
        return label;
    }

    public String getLabel() {
        return label;
    }
}
