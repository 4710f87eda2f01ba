/*
 * Signals that a non-upgraded user has no lookups left today.
 */
package com.calnenia.poker.training.solverplus.lookup;

import com.calnenia.poker.training.solverplus.billing.LicenseCheckException;

public class LookupLimitExceededException extends LicenseCheckException {
}
