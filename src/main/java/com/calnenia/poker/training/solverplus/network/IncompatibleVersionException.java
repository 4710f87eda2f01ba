/*
 * Checked exception with no state, declared by the broker's JSON post method.
 */
package com.calnenia.poker.training.solverplus.network;

public class IncompatibleVersionException extends Exception {

}
