/*
 * Identifies which app a promotion unlocks: preflop, postflop or solver.
 */
package com.calnenia.poker.training.solverplus.promotions;

public enum PromotionApp {
    PREFLOP,
    POSTFLOP,
    SOLVER
}
