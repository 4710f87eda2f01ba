/*
 * Single-method completion hook: onDone signals that an operation finished, and it carries no
 * result or error.
 */
package com.calnenia.poker.training.solverplus.util;

public interface Callback {
    void onDone();
}
