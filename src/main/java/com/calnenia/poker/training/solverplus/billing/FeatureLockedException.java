/*
 * Checked exception with no message, cause or fields of its own.
 */
package com.calnenia.poker.training.solverplus.billing;

public class FeatureLockedException extends Exception {
}
