package com.calnenia.poker.training.solverplus.lookup;

import com.calnenia.poker.training.solverplus.billing.FeatureLockedException;

/**
 * Thrown by GtoLookupService.fetch when a non-upgraded user has zero free lookups remaining today.
 */
public class MaximumFreeGtoLookupReachedException extends FeatureLockedException {
}
