/*
 * Server's answer on whether a device's installation was already registered.
 */
package com.calnenia.poker.training.solverplus.network;

public enum InstallationTimeType {
    
    NEW, EXISTING;

    /**
     * Returns null instead of throwing for null or unrecognised input, unlike valueOf.
     */
    public static InstallationTimeType valueOfSafely(String value) {
	for (InstallationTimeType installationTimeType : InstallationTimeType.values()) {
	    if (installationTimeType.name().equals(value)) {
		return installationTimeType;
	    }
	}
	return null;
    }
    
}
