/*
 * Second field of the installation server's reply, matched by exact name.
 */
package com.calnenia.poker.training.solverplus.network;

public enum InstallationType {
	NEW, EXISTING
}
