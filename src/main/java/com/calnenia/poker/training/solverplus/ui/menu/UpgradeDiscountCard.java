/*
 * Removable upgrade card that shows a shuffled row of symbols, a blurb formatted with the app
 * name, and a countdown driven by the HeavyDiscountTimerThread passed in. A tap on the card
 * container opens the upgrade screen through DiscountUpgradeClickListener. Each bind reshuffles
 * the symbols and starts the timer on the freshly found timer view.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.billing.HeavyDiscountTimerThread;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class UpgradeDiscountCard implements MenuCard {

    private Activity activity;
    /**
     * Supplied by the caller, not created here; bindView hands it the timer TextView.
     */
    private HeavyDiscountTimerThread updateHeavyDiscountTimer;

    private int order;

    /**
     * Holds 24 entries built from code points with Character.toChars, with each of 12 symbols
     * appearing twice. Code points above 0xFFFF become two-char surrogate pairs, so the entries
     * differ in String length.
     */
    private static final List<String> EMOJIS_FOR_UPGRADE = new ArrayList<>(Arrays.asList(new String(Character.toChars(0x1f4b0)), new String(Character.toChars(0x1f4b5)), new String(Character.toChars(0x1f440)), new String(Character.toChars(0x1f4a5)), new String(Character.toChars(0x1f525)), new String(Character.toChars(0x1f381)), new String(Character.toChars(0x1f3c6)), new String(Character.toChars(0x2728)), new String(Character.toChars(0x1f680)), new String(Character.toChars(0x1f38a)), new String(Character.toChars(0x1f31f)), new String(Character.toChars(0x1f389)), new String(Character.toChars(0x1f440)), new String(Character.toChars(0x1f4a5)), new String(Character.toChars(0x1f525)), new String(Character.toChars(0x1f381)), new String(Character.toChars(0x1f3c6)), new String(Character.toChars(0x1f4b0)), new String(Character.toChars(0x1f4b5)), new String(Character.toChars(0x2728)), new String(Character.toChars(0x1f680)), new String(Character.toChars(0x1f38a)), new String(Character.toChars(0x1f31f)), new String(Character.toChars(0x1f389))));

    public UpgradeDiscountCard(Activity activity, int orderResourceId, HeavyDiscountTimerThread updateHeavyDiscountTimer) {
        this.activity = activity;
        this.updateHeavyDiscountTimer = updateHeavyDiscountTimer;
        this.order = activity.getResources().getInteger(orderResourceId);
    }

    public static Activity getActivity(UpgradeDiscountCard card) {
        return card.activity;
    }

    @Override
    public final boolean isRemovable() {
        return true;
    }

    @Override
    public final void bindView(View v) {
        TextView emojis = v.findViewById(R.id.menu_upgrade_popup_emojis_1);
        // Shuffles the shared static list in place, so the order carries over between binds and
        // between card instances.
        Collections.shuffle(EMOJIS_FOR_UPGRADE);
        StringBuilder emojisStringBuilder = new StringBuilder();
        for (String s : EMOJIS_FOR_UPGRADE) {
            // Every entry is followed by one space, so 24 entries give 24 separators, including a
            // trailing space.
            emojisStringBuilder.append(s).append(" ");
        }
        String emojisString = emojisStringBuilder.toString();
        emojis.setText(emojisString);

        TextView blurbView = v.findViewById(R.id.menu_upgrade_popup_blurb);
        // MessageFormat fills placeholders such as {0} with the app name. A single quote in the
        // resource string is treated as a quoting character rather than shown.
        String blurb = MessageFormat.format(activity.getString(R.string.menu_upgrade_popup_discounts_blurb), activity.getString(R.string.app_name));
        blurbView.setText(blurb);

        View discountTimerContainerView = v.findViewById(R.id.discount_timer_container);
        TextView discountTimerView = v.findViewById(R.id.discount_timer);

        // The container is made visible before the timer starts writing into discount_timer.
        discountTimerContainerView.setVisibility(View.VISIBLE);
        updateHeavyDiscountTimer.startTimer(discountTimerView);

        View.OnClickListener onClickListener = new DiscountUpgradeClickListener(this);
        v.findViewById(R.id.menu_upgrade_card_container).setOnClickListener(onClickListener);

    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.menu_upgrade_card_discount;
    }
}
