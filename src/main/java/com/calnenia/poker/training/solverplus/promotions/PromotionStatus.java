/*
 * Server-reported state of a promotion: valid, closed or invalid.
 */
package com.calnenia.poker.training.solverplus.promotions;

public enum PromotionStatus {
    VALID,
    CLOSED,
    INVALID
}
