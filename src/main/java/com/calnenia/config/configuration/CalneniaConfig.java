/*
 * Holds the app's SolverPlusConfig, starting from a freshly built default so the getter returns an
 * object even before any setter call.
 */
package com.calnenia.config.configuration;

import com.calnenia.config.configuration.solverplus.SolverPlusConfig;

public class CalneniaConfig {
    private SolverPlusConfig solverPlusConfig = new SolverPlusConfig();

    public SolverPlusConfig getSolverPlusConfig() {
        return solverPlusConfig;
    }

    public void setSolverPlusConfig(SolverPlusConfig solverPlusConfig) {
        this.solverPlusConfig = solverPlusConfig;
    }
}
