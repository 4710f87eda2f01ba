package com.calnenia.poker.training.solverplus.ui.billing;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The introductory-offer screen the home screen opens when the offer is due (ui/IntroOfferRunnable). Created here by
 * helper "home" as a bare class so the home screen can start it; helper "upgrade" writes the screen into this file.
 */
public class IntroductoryOfferActivity extends AppCompatActivity {
}
