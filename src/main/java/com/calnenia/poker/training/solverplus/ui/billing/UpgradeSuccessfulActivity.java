package com.calnenia.poker.training.solverplus.ui.billing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.util.EdgeToEdgeHelper;

/** The thank-you screen shown after Play has confirmed a purchase on the upgrade, intro-offer or weekly-trial screen. */
public class UpgradeSuccessfulActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enableEdgeToEdge(this);
        setContentView(R.layout.upgrade_successful_upgrade);
        findViewById(R.id.upgrade_successful_close).setOnClickListener(new UpgradeSuccessfulCloseListener(this));
    }
}
