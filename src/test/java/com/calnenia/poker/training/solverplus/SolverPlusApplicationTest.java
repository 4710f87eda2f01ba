package com.calnenia.poker.training.solverplus;

import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SolverPlusApplicationTest {

    @Test
    public void applicationFromManifestKeepsContextAndFirebase() {
        SolverPlusApplication app = (SolverPlusApplication) RuntimeEnvironment.getApplication();
        assertSame(app, SolverPlusApplication.getSolverPlusContext());
        assertSame(app, FirebaseApp.getInstance().getApplicationContext());
    }
}
