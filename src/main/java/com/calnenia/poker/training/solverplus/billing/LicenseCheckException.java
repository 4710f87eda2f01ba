/*
 * Checked exception type with no fields or message of its own.
 */
package com.calnenia.poker.training.solverplus.billing;

public class LicenseCheckException extends Exception {
}
