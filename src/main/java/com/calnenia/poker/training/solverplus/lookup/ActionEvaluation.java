/*
 * Grades a decision into four levels and carries what the UI needs to show each one: a display
 * label, a numeric standing, two color resources and three drawable resources for the left, middle
 * and right pieces of an action-history background. MISTAKE and BLUNDER share the same three
 * background drawables and differ only in label, standing and colors, so the backgrounds alone
 * cannot tell them apart.
 */
package com.calnenia.poker.training.solverplus.lookup;

import com.calnenia.poker.training.solverplus.R;

public enum ActionEvaluation {
    PERFECT(
            "Perfect",
            1,
            R.color.training_gto_ev_positive,
            R.color.training_gto_ev_positive_card_bg,
            R.drawable.training_gto_action_history_background_hero_perfect_left,
            R.drawable.training_gto_action_history_background_hero_perfect_middle,
            R.drawable.training_gto_action_history_background_hero_perfect_right
    ),
    OK(
            "OK",
            2,
            R.color.training_gto_ev_ok,
            R.color.training_gto_ev_ok_card_bg,
            R.drawable.training_gto_action_history_background_hero_ok_left,
            R.drawable.training_gto_action_history_background_hero_ok_middle,
            R.drawable.training_gto_action_history_background_hero_ok_right
    ),
    MISTAKE(
            "Mistake",
            3,
            R.color.training_gto_ev_mistake,
            R.color.training_gto_ev_mistake_card_bg,
            R.drawable.training_gto_action_history_background_hero_negative_left,
            R.drawable.training_gto_action_history_background_hero_negative_middle,
            R.drawable.training_gto_action_history_background_hero_negative_right
    ),
    BLUNDER(
            "Blunder",
            4,
            R.color.training_gto_ev_blunder,
            R.color.training_gto_ev_blunder_card_bg,
            R.drawable.training_gto_action_history_background_hero_negative_left,
            R.drawable.training_gto_action_history_background_hero_negative_middle,
            R.drawable.training_gto_action_history_background_hero_negative_right
    );
    /**
     * The three background fields hold drawable IDs for the left, middle and right segments of one
     * action-history background.
     */
    private int actionBackgroundLeftResourceId;
    private int actionBackgroundMiddleResourceId;
    private int actionBackgroundRightResourceId;
    /**
     * The primary color resource; darkerColorResourceId is the card-background variant shown
     * alongside it.
     */
    private int colorResourceId;
    private int darkerColorResourceId;
    private String label;
    /**
     * Ordinal rank from 1 (PERFECT) to 4 (BLUNDER); it is stored separately from ordinal() and has
     * no getter here.
     */
    private int standing;

    /**
     * Parameter order matches the constant declarations above: label, standing, two colors, then
     * left, middle and right backgrounds.
     */
    private ActionEvaluation(String label, int standing, int colorResourceId, int darkerColorResourceId,
            int actionBackgroundLeftResourceId, int actionBackgroundMiddleResourceId,
            int actionBackgroundRightResourceId) {
        this.label = label;
        this.standing = standing;
        this.colorResourceId = colorResourceId;
        this.darkerColorResourceId = darkerColorResourceId;
        this.actionBackgroundLeftResourceId = actionBackgroundLeftResourceId;
        this.actionBackgroundMiddleResourceId = actionBackgroundMiddleResourceId;
        this.actionBackgroundRightResourceId = actionBackgroundRightResourceId;
    }

    public int getActionBackgroundLeftResourceId() {
        return this.actionBackgroundLeftResourceId;
    }

    public int getActionBackgroundMiddleResourceId() {
        return this.actionBackgroundMiddleResourceId;
    }

    public int getActionBackgroundRightResourceId() {
        return this.actionBackgroundRightResourceId;
    }

    public int getColorResourceId() {
        return this.colorResourceId;
    }

    public int getDarkerColorResourceId() {
        return this.darkerColorResourceId;
    }

    public String getLabel() {
        return this.label;
    }
}
