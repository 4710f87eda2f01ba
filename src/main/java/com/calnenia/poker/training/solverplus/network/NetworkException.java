/*
 * Declares a checked exception with only the implicit no-argument constructor, so no message or
 * cause can be passed in.
 */
package com.calnenia.poker.training.solverplus.network;

public class NetworkException extends Exception {
}
