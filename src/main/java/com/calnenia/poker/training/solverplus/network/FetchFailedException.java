/*
 * Checked exception thrown when a fetch yields no usable body.
 */
package com.calnenia.poker.training.solverplus.network;

public class FetchFailedException extends Exception {
}
