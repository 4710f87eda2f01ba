/*
 * Single-method contract that consumes a value of type T and returns a boolean.
 */
package com.calnenia.poker.training.solverplus.ui.profile;

public interface ProgressBarEnabledUiWork<T> {

    boolean doWorkInForeground(T t);

}
