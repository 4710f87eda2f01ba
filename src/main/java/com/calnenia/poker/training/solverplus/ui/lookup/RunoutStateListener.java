package com.calnenia.poker.training.solverplus.ui.lookup;

public interface RunoutStateListener {
}
