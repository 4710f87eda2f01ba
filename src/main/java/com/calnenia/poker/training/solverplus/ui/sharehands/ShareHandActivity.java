/*
 * Screen for creating an external share link for the HandSession held in the static
 * gtoLookupCriteria. That session is set through setGtoLookupCriteria before the screen is used,
 * and performFirstInit reports false when it is null. The share button's listener shows the
 * full-screen loading state, reads the static session and starts ShareHandFetchThread. The options
 * menu adds a help item that opens an explanatory dialog; every other item goes to the base class.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.lookup.HandSession;
import com.calnenia.poker.training.solverplus.spots.SeatPositionLabelTranslator;
import com.calnenia.poker.training.solverplus.ui.BaseNavigationActivity;
import com.calnenia.poker.training.solverplus.ui.HelpDialog;
import com.calnenia.poker.training.solverplus.util.ShareHelper;

import com.calnenia.poker.training.solverplus.sharehands.ShareHandService;

public class ShareHandActivity extends BaseNavigationActivity {

    private ShareHandService shareHandService;
    private View share_hand_button;
    private ShareHelper shareService;
    private SeatPositionLabelTranslator seatPositionLabelTypeService;
    /**
     * Static, so it is one value shared by every instance and by every caller of the setter, not
     * tied to one activity.
     */
    private static HandSession gtoLookupCriteria;

    public static ShareHelper getShareService(ShareHandActivity activity) {
        return activity.shareService;
    }

    public static HandSession getGtoLookupCriteria() {
        return gtoLookupCriteria;
    }

    public static void setGtoLookupCriteria(HandSession gtoLookupCriteria) {
        ShareHandActivity.gtoLookupCriteria = gtoLookupCriteria;
    }

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.share_hand;
    }

    @Override
    public final int getTitleResId() {
        return R.string.share_hand_title;
    }

    @Override
    public final boolean performFirstInit() {
        // Returns false exactly when no session has been set, and true otherwise.
        if (gtoLookupCriteria == null) {
            return false;
        }

        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.shareService = new ShareHelper(this);
        this.share_hand_button = findViewById(R.id.external_share_hand_button);

        this.shareHandService = new ShareHandService(this);

        this.seatPositionLabelTypeService = new SeatPositionLabelTranslator(this);

        // Looks the button up again by the same id as share_hand_button, so both refer to the same
        // view.
        findViewById(R.id.external_share_hand_button).setOnClickListener(new ShareHandButtonClickListener(this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Inflates this screen's menu first, then lets the base class add its own items and decide
        // the return value.
        getMenuInflater().inflate(R.menu.share_hand_action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the help item is handled here; any other id is passed to the base class unchanged.
        if (id != R.id.action_menu_help) {
            return super.onOptionsItemSelected(item);
        }

        // Returns true so the help selection counts as consumed.
        new HelpDialog(this, R.layout.share_hand_help, "What is this?").show();

        return true;
    }
}
