/*
 * Checks that the server base URL has a built-in default. It also checks that a value set through
 * one SettingsStore is read back by a new instance, so the setting is persisted rather than held
 * in the object.
 */
package com.calnenia.poker.training.solverplus.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    @Test
    public void serverBaseUrlComesFromItsSettingWithTheBuiltInDefault() {
        SettingsStore settings = new SettingsStore(RuntimeEnvironment.getApplication());
        assertEquals("https://training-server.example", settings.getSolverPlusServerBaseUrl());

        settings.setSolverPlusServerBaseUrl("http://127.0.0.1:8089");
        assertEquals("http://127.0.0.1:8089", new SettingsStore(RuntimeEnvironment.getApplication()).getSolverPlusServerBaseUrl());
    }
}
