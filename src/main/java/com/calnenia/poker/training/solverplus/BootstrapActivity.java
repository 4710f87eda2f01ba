package com.calnenia.poker.training.solverplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calnenia.poker.training.solverplus.ui.HomeActivity;

/**
 * The app's launcher (notifications and the company's other apps open it too): bootstraps the app, then opens the
 * home screen and closes itself.
 */
public class BootstrapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new BootstrapService().bootstrap(this);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
