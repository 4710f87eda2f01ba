/*
 * Checks that the application Robolectric builds from the manifest is a SolverPlusApplication,
 * that the static getSolverPlusContext returns that same instance, and that a default FirebaseApp
 * exists once the application has started.
 */
package com.calnenia.poker.training.solverplus;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SolverPlusApplicationTest {

    @Test
    public void applicationFromManifestKeepsContextAndFirebase() {
        SolverPlusApplication app = (SolverPlusApplication) RuntimeEnvironment.getApplication();
        assertSame(app, SolverPlusApplication.getSolverPlusContext());
        assertNotNull(FirebaseApp.getInstance());
    }
}
