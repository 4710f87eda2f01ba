package com.calnenia.poker.training.solverplus.ui.preflop;

// Marker item for the summary row shown once the hand is finished.
public class SummaryItem {
}
