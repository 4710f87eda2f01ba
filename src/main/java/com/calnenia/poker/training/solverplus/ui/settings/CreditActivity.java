package com.calnenia.poker.training.solverplus.ui.settings;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.BaseNavigationActivity;

/*
 * Static credits page opened from the About screen: the libraries the app is built on.
 */
public class CreditActivity extends BaseNavigationActivity {

    @Override
    public final int getLayoutResId() {
        return R.layout.credits;
    }

    @Override
    public final int getTitleResId() {
        return R.string.credits_title;
    }

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }
}
