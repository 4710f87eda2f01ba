/*
 * Turns one purchase query result for a single product type into stored license flags. The
 * constructor captures the manager, the type this callback covers, the promo codes whose product
 * ids count, the shared list of types still to query and the final listener. onPurchasesQueried
 * collects every purchased id and builds the sets of ids that grant a license. It then marks the
 * matching license or clears its flag, and finally drops its own type from the shared list and
 * hands that list back to queryPurchases.
 */
package com.calnenia.poker.training.solverplus.billing;

import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.LicenseManager;

import billing.task.f_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PurchaseRestoreCallback {
    final BillingCompletionCallback completedListener;
    final String productType;
    /**
     * This list is shared with the manager's query chain: the callback removes its own type and
     * passes the same list object on, so the next query sees only the types that are left.
     */
    final LinkedList productTypes;
    final List referrersToCheck;
    final BillingManager billingManager;

    public PurchaseRestoreCallback(BillingManager billingManager, String productType, List list, LinkedList linkedList, BillingCompletionCallback completedListener) {
        this.billingManager = billingManager;
        this.productType = productType;
        this.referrersToCheck = list;
        this.productTypes = linkedList;
        this.completedListener = completedListener;
    }

    public final void onPurchasesQueried(f_2 billingResult, List<Purchase> list) {
        AppLog.info("Got Billing Response Code [" + billingResult.a + "] for querying productType [" + this.productType + "]");
        // Only a result whose a equals 0 changes anything; any other value is logged and the
        // method returns without touching the flags or querying the remaining types.
        if (billingResult.a == 0) {
            // Strings from the a() list of every purchase go into one set, so an id repeated
            // across purchases is counted once.
            HashSet hashSet = new HashSet();
            for (Purchase purchase : list) {
                for (String str : (ArrayList<String>) purchase.a()) {
                    hashSet.add(str);
                    AppLog.info("Found productId [" + str + "] was purchased! Hooray!");
                }
            }
            // Lifetime product ids and subscription product ids that grant a license
            HashSet hashSet2 = new HashSet();
            HashSet hashSet3 = new HashSet();
            // Weekly and intro ids take a null promo code, so they are accepted even when
            // referrersToCheck is empty; lifetime, monthly and annual ids are added once per promo
            // code. With no promo codes hashSet2 stays empty, so an "inapp" result always clears
            // IS_LIFETIME.
            hashSet3.add(BillingManager.appendSkuSuffix(this.billingManager, "com.calnenia.solverplus.iap.weekly", null));
            hashSet3.add(BillingManager.appendSkuSuffix(this.billingManager, "com.calnenia.solverplus.iap.intro", null));
            Iterator it = this.referrersToCheck.iterator();
            while (it.hasNext()) {
                PromoCode promoCode = (PromoCode) it.next();
                hashSet2.add(BillingManager.appendSkuSuffix(this.billingManager, BillingManager.getSKU_LIFETIME(this.billingManager), promoCode));
                hashSet3.add(BillingManager.appendSkuSuffix(this.billingManager, BillingManager.getSKU_MONTHLY(this.billingManager), promoCode));
                hashSet3.add(BillingManager.appendSkuSuffix(this.billingManager, BillingManager.getSKU_ANNUAL(this.billingManager), promoCode));
            }
            // The scan stops at the first purchased id found in hashSet3; HashSet iteration order
            // decides which id is logged when several match.
            if ("subs".equals(this.productType)) {
                Iterator it2 = hashSet.iterator();
                String str2 = null;
                boolean z = false;
                while (true) {
                    if (it2.hasNext()) {
                        str2 = (String) it2.next();
                        if (hashSet3.contains(str2)) {
                            z = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (z) {
                    AppLog.info("Found a subscription [" + str2 + "]was purchased in list: [" + Arrays.toString(hashSet.toArray()) + "]. Marking subscription purchased.");
                    BillingManager.getLicenseRegistry(this.billingManager).markSubscriptionPurchased();
                } else {
                    AppLog.info("Found no active subscriptions. Revoking license now.");
                    LicenseManager licenseRegistry = BillingManager.getLicenseRegistry(this.billingManager);
                    AppLog.debug("#revokeSubscriptionPurchased");
                    // Clearing writes IS_SUBSCRIPTION false with commit, which saves before
                    // returning; the lifetime flag is left as it was.
                    SharedPreferences.Editor edit = licenseRegistry.getLicenseRegistry().edit();
                    edit.putBoolean("IS_SUBSCRIPTION", false);
                    edit.commit();
                }
            }
            // Mirrors the subscription branch with hashSet2 and IS_LIFETIME; a type that is
            // neither "subs" nor "inapp" changes no flag but still moves the chain on.
            if ("inapp".equals(this.productType)) {
                Iterator it3 = hashSet.iterator();
                String str3 = null;
                boolean z2 = false;
                while (true) {
                    if (it3.hasNext()) {
                        str3 = (String) it3.next();
                        if (hashSet2.contains(str3)) {
                            z2 = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (z2) {
                    AppLog.info("Found a LIFETIME PURCHASE [" + str3 + "] was purchased in list: [" + Arrays.toString(hashSet.toArray()) + "]. Marking lifetime purchased.");
                    BillingManager.getLicenseRegistry(this.billingManager).markLifetimePurchased();
                } else {
                    AppLog.info("Found no active LIFETIME. Revoking license now.");
                    LicenseManager licenseRegistry2 = BillingManager.getLicenseRegistry(this.billingManager);
                    AppLog.debug("#revokeLifetimePurchased");
                    SharedPreferences.Editor edit2 = licenseRegistry2.getLicenseRegistry().edit();
                    edit2.putBoolean("IS_LIFETIME", false);
                    edit2.commit();
                }
            }
            // LinkedList.remove drops only the first matching entry, so a type listed twice stays
            // in the list once more.
            this.productTypes.remove(this.productType);
            this.billingManager.queryPurchases(this.completedListener, this.productTypes);
        }
    }
}
