/*
 * Fills the yearly price on the upgrade proposition and derives the annual tooltip text from the
 * same price info. The tooltip shows a per-month equivalent, or a doubled annual figure when the
 * heavy-discount toggle is enabled. Either the trial tooltip or the standard tooltip is shown,
 * depending on whether the price includes a trial.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.view.View;
import android.widget.TextView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.billing.UpgradeInfoRetrievedListener;
import com.calnenia.poker.training.solverplus.billing.PokerAppInAppPurchaseItem;

import java.math.BigDecimal;
import java.text.MessageFormat;

public class YearlyPriceListener implements UpgradeInfoRetrievedListener {

    final UpgradePropositionActivity activity;

    public YearlyPriceListener(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceived(PokerAppInAppPurchaseItem productPriceInfo) {
        UpgradePropositionActivity.getBillingManager(activity).requestYearlyPrice(UpgradePropositionActivity.getProductId(activity));
        ((TextView) activity.findViewById(R.id.upgrade_proposition_button_yearly_price))
                .setText(productPriceInfo.getFormattedPrice() + "*");
        final TextView tooltip = (TextView) activity.findViewById(R.id.upgrade_screen_options_box_helpful_tooltip_annual);

        // The first divide keeps the dividend's scale of zero, so for 59990000 micros the division
        // by 12 rounds to 4999167, and the second divide then gives 5.00.
        BigDecimal priceAmountMicros = new BigDecimal(productPriceInfo.getPriceAmountMicros());

        // Price per month, converted from micros to currency units
        final BigDecimal monthlyEquivalent = priceAmountMicros.divide(new BigDecimal(12), BigDecimal.ROUND_HALF_UP).divide(new BigDecimal(1000000), 2, BigDecimal.ROUND_HALF_UP);
        if (UpgradePropositionActivity.getHeavyDiscountToggle(activity).isEnabled()) {
            // With the same input this gives 59.99 times 2, shown as 119.98.
            final BigDecimal heavyDiscountAnnualPrice = priceAmountMicros
                    .divide(new BigDecimal(1000000), 2, BigDecimal.ROUND_HALF_UP)
                    .multiply(BigDecimal.valueOf(2L));
            // A space is appended to the amount before it is formatted into the string resource.
            tooltip.setText(MessageFormat.format(activity.getString(R.string.upgrade_screen_tooltip_heavy_discount), heavyDiscountAnnualPrice.toPlainString() + " "));

        } else {
            tooltip.setText(MessageFormat.format(activity.getString(R.string.upgrade_screen_tooltip_annual), monthlyEquivalent.toPlainString() + " "));
        }
        // Exactly one of the two tooltips is visible; GONE also removes the hidden one from
        // layout.
        if (productPriceInfo.isIncludesTrial()) {
            UpgradePropositionActivity.getTrialTooltip(activity).setVisibility(View.VISIBLE);
            UpgradePropositionActivity.getStandardTooltip(activity).setVisibility(View.GONE);
        } else {
            UpgradePropositionActivity.getTrialTooltip(activity).setVisibility(View.GONE);
            UpgradePropositionActivity.getStandardTooltip(activity).setVisibility(View.VISIBLE);
        }
    }
}
