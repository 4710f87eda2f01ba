/*
 * Single-method contract that produces a value of type T or throws FeatureLockedException.
 */
package com.calnenia.poker.training.solverplus.ui.profile;

import com.calnenia.poker.training.solverplus.billing.FeatureLockedException;

public interface ProgressBarEnabledBackgroundWork<T> {

    T doWorkInBackground() throws FeatureLockedException;

}
