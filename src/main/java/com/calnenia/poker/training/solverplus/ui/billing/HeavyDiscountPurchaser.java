package com.calnenia.poker.training.solverplus.ui.billing;

import android.app.Activity;

import com.calnenia.poker.training.solverplus.billing.ItemPurchasedListener;
import com.calnenia.poker.training.solverplus.billing.Referrer;
import com.calnenia.poker.training.solverplus.billing.SolverPlusBillingService;

/**
 * The billing service of the heavy-discount options on the upgrade screen: the same Play products with the
 * heavy-discount pricing tier's SKU suffix (remote config "heavy_discount_pricing_tier").
 */
public class HeavyDiscountPurchaser extends SolverPlusBillingService {

    public HeavyDiscountPurchaser(Activity activity, ItemPurchasedListener listener, Referrer heavyDiscountTier) {
        super(activity, listener);
        setReferrer(heavyDiscountTier);
    }

    public void purchaseHeavyDiscountMonthly() {
        purchaseMonthly();
    }

    public void purchaseHeavyDiscountAnnual() {
        purchaseAnnual();
    }

    public void purchaseHeavyDiscountLifetime() {
        purchaseLifetime();
    }
}
