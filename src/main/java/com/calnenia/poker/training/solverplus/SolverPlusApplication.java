package com.calnenia.poker.training.solverplus;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;

public class SolverPlusApplication extends Application {

    private static Context solverPlusContext;

    public static Context getSolverPlusContext() {
        return solverPlusContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        solverPlusContext = getApplicationContext();
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this);
        }
    }
}
