/*
 * Owns the billing client and the current lifetime, annual and monthly SKUs. The constructor reads
 * the base SKUs from string resources and builds the client around purchasesUpdatedListener;
 * connect starts the connection, and on success BillingClientListener runs queryPurchases. Query
 * methods send one product id and type to queryProductDetails with a listener, which by default is
 * a new PurchaseLauncher, and the static post helpers run price-info delivery on the UI thread.
 * Purchase updates go through handlePurchase, which matches SKUs, records the license and
 * acknowledges the purchase if needed. setReferrer changes the SKUs that every later query and
 * match uses.
 */
package com.calnenia.poker.training.solverplus.billing;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.calnenia.poker.training.solverplus.util.LicenseManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class BillingManager {
    /**
     * The weekly and introductory ids are fixed constants, so setReferrer never adds a promo
     * suffix to them and handlePurchase compares them as written.
     */
    private static final String WEEKLY_PRODUCT_ID = "com.calnenia.solverplus.iap.weekly";
    private static final String INTRODUCTORY_OFFER_PRODUCT_ID = "com.calnenia.solverplus.iap.intro";

    private final PurchaseListener itemPurchasedListener;
    private final Activity activity;
    /**
     * These three start from string resources and are rewritten by setReferrer; the queries,
     * handlePurchase and the static getters read their current values.
     */
    private String skuLifetime;
    private String skuAnnual;
    private String skuMonthly;
    private LicenseManager licenseRegistry;

    private j1.b_2 billingClient;

    /**
     * Ignores the update when the result code is nonzero or the list is null; otherwise each
     * element is cast to Purchase and handled in list order.
     */
    private j1.l_2 purchasesUpdatedListener = new j1.l_2() {
            @Override
            public final void a(j1.f_2 billingResult, List purchases) {
                if(billingResult.a != 0 || purchases == null){
                    return;
                }

                for(Object untyped : purchases){
                    Purchase purchase = (Purchase)untyped;
                    handlePurchase(BillingManager.this, purchase);
                }
            }
        };

    /**
     * With this listener purchases are still recorded in the LicenseManager, but no caller learns
     * of them, because the listener only logs a warning.
     */
    public BillingManager(Activity activity) {
        this(activity, new PurchaseListener(){
            @Override
            public final void onPurchased(PurchaseType type) {
                AppLog.warn("#onPurchased on the NULL implementation " +
                        "of the SolverPlusBillingService ... THIS SHOULD NEVER HAPPEN!");
            }
        });
    }

    public BillingManager(Activity activity, PurchaseListener itemPurchasedListener) {
        this.activity = activity;
        this.itemPurchasedListener = itemPurchasedListener;
        this.skuLifetime = activity.getString(R.string.sku_lifetime);
        this.skuAnnual = activity.getString(R.string.sku_annual);
        this.skuMonthly = activity.getString(R.string.sku_monthly);
        this.licenseRegistry = new LicenseManager(activity);
        j1.a_2 clientBuilder = new j1.a_2(activity);
        // The field initializer for the listener runs before this constructor body, so the value
        // is non-null and the null check below does not throw.
        clientBuilder.c = purchasesUpdatedListener;
        clientBuilder.a = new z2.j_2(15);
        clientBuilder.d = true;
        if (clientBuilder.c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (clientBuilder.a == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        j1.c_2 client;
        if (clientBuilder.c != null) {
            z2.j_2 pendingPurchasesParams = clientBuilder.a;
            j1.l_2 updatesListener = clientBuilder.c;
            client = clientBuilder.a()
                    ? new j1.w_2(pendingPurchasesParams, activity, updatesListener, clientBuilder)
                    : new j1.c_2(pendingPurchasesParams, activity, updatesListener, clientBuilder);
        } else {
            z2.j_2 pendingPurchasesParams = clientBuilder.a;
            client = clientBuilder.a()
                    ? new j1.w_2(pendingPurchasesParams, activity, clientBuilder)
                    : new j1.c_2(pendingPurchasesParams, activity, clientBuilder);
        }
        billingClient = client;
    }

    public final void cleanup() {
        AppLog.debug("#cleanup: start");
        if (billingClient != null) {
            AppLog.debug("#cleanup: billingClient is present... ending connection");
            billingClient.b();
        }
    }

    /**
     * Returns the monthly SKU with any suffix added by setReferrer; handlePurchase and both
     * monthly queries read it through here, so it logs on each call.
     */
    public final String getMonthlySku() {
        String result = skuMonthly;
        AppLog.debug("SKU for monthly subscription is : [" + result + "]");
        return result;
    }

    /**
     * Only starts the connection; completedListener is passed through BillingClientListener to
     * queryPurchases, so it is not called when the connection result code is nonzero.
     */
    public final void connect(final BillingCompletionCallback completedListener) {
        billingClient.e(new BillingClientListener(this, completedListener));
    }

    /**
     * Each upgrade query creates a new PurchaseLauncher, so once details arrive the purchase flow
     * starts without further calls.
     */
    public final void queryAnnualUpgrade() {
        queryAnnualSubscription(new PurchaseLauncher(activity, billingClient));
    }

    /**
     * Same query as queryMonthlyUpgrade, only without its log line.
     */
    public final void queryMonthlyProducts() {
        queryProductDetails(new PurchaseLauncher(activity, billingClient), getMonthlySku(), "subs");
    }

    public final void queryLifetimeUpgrade() {
        queryLifetimeProduct(new PurchaseLauncher(activity, billingClient));
    }

    public final void queryMonthlyUpgrade() {
        queryMonthlySubscription(new PurchaseLauncher(activity, billingClient));
    }

    /**
     * The weekly id is queried as written, without a promo suffix.
     */
    public final void queryWeeklyProduct() {
        queryProductDetails(new PurchaseLauncher(activity, billingClient), WEEKLY_PRODUCT_ID, "subs");
    }

    public final void queryAnnualSubscription(ProductDetailsListener detailsListener) {
        AppLog.debug("#queryForAnnualUpgrade");
        String productDetailsId = skuAnnual;
        AppLog.debug("SKU for annual subscription is : [" + productDetailsId + "]");
        queryProductDetails(detailsListener, productDetailsId, "subs");
    }

    /**
     * Lifetime is the only product here queried as "inapp"; annual, monthly and weekly use "subs".
     */
    public final void queryLifetimeProduct(ProductDetailsListener detailsListener) {
            AppLog.debug("#queryForLifetimeUpgrade");
            String lifetimeUpgradeSkuDetails = skuLifetime;
            AppLog.debug("SKU for lifetime upgrade is : [" + lifetimeUpgradeSkuDetails + "]");
            queryProductDetails(detailsListener, lifetimeUpgradeSkuDetails, "inapp");
        }

    public final void queryMonthlySubscription(ProductDetailsListener detailsListener) {
        AppLog.debug("#queryForMonthlyUpgrade");
        queryProductDetails(detailsListener, getMonthlySku(), "subs");
    }

    /**
     * Sets the promo code to the new promoCode purchasing referrer, thus
     * overriding all SKUs. All queries after this update will be using the new SKUs
     * @param promoCode the new promoCode referrer for the purchase
     */
    public void setReferrer(PromoCode promoCode) {
        // Each call appends one more suffix: with the base "lifetime", two calls with GOLD give
        // "lifetime.jfp.jfp". A null code leaves all three SKUs unchanged.
        if(promoCode != null) {
            String oldSkuLifetime = skuLifetime;
            skuLifetime = skuLifetime + "." + promoCode.getSkuSuffix();
            AppLog.info("Overriding skuLifetime of [" + oldSkuLifetime + "] to new one [" + skuLifetime + "]");

            String oldSkuAnnual = skuAnnual;
            skuAnnual = skuAnnual + "." + promoCode.getSkuSuffix();
            //overriding the skuAnnual by appending the promocode to the original sku
            AppLog.info("Overriding oldSkuAnnual of [" + oldSkuAnnual + "] to new one [" + skuAnnual + "]");

            String oldSkuMonthly = skuMonthly;
            skuMonthly = skuMonthly + "." + promoCode.getSkuSuffix();
            AppLog.info("Overriding oldSkuMonthly of [" + oldSkuMonthly + "] to new one [" + skuMonthly + "]");
        }
    }

    /**
     * Builds parameters for exactly one product from the given id and type and hands them to the
     * client, together with a ProductDetailsCallback that wraps the listener. A null id or the
     * "first_party" type throws IllegalArgumentException before any client call.
     */
    public final void queryProductDetails(final ProductDetailsListener purchaseListener, final String skuDetails, final String skuType) {
        j1.m_2 paramsBuilder = new j1.m_2();
        j1.n_2 productBuilder = new j1.n_2();
        productBuilder.a = skuDetails;
        productBuilder.b = skuType;
        if ("first_party".equals(skuType)) {
            throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
        }
        if (productBuilder.a == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }

        List productDetailsList = Arrays.asList(new j1.o_2[]{new j1.o_2(productBuilder)});
        if (productDetailsList == null || productDetailsList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet productTypes = new HashSet<>();
        for (j1.o_2 newSkuDetail : (List<j1.o_2>) productDetailsList) {
            if (!"play_pass_subs".equals(newSkuDetail.b)) {
                productTypes.add(newSkuDetail.b);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        if ((paramsBuilder.a = com.google.android.gms.internal.play_billing.s_2.s(productDetailsList)) == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        j1.m_2 skuDetailsParams = new j1.m_2();
        skuDetailsParams.a = paramsBuilder.a;
        billingClient.d(skuDetailsParams, new ProductDetailsCallback(this, purchaseListener));
    }


    /**
     * Handles one product type per call. An empty pipeline ends the sequence by calling
     * onInitCompleted. Otherwise the head is queried (for example "subs" from ["subs", "inapp"]),
     * and the pipeline and receiver go to PurchaseRestoreCallback. The head is read here, not
     * removed.
     */
    public final void queryPurchases(final BillingCompletionCallback receiver, LinkedList<String> pipeline) {
        if(pipeline.isEmpty()){
            receiver.onInitCompleted();
            return;
        }

        final String productType = pipeline.getFirst();
        AppLog.info("Querying purchases for productType [" + productType + "]");

        // null stands for the SKUs without a promo code suffix
        ArrayList qualifiersToCheck = new ArrayList();
        qualifiersToCheck.add(null);
        // The unsuffixed case plus all 20 promo codes gives 21 qualifiers, which are handed to the
        // restore callback together with the pipeline.
        qualifiersToCheck.addAll(Arrays.asList(PromoCode.values()));
        j1.b_2 billingClient = this.billingClient;
        // A null head type throws here, after it has already been logged.
        if (productType == null) {
            throw new IllegalArgumentException("Product type must be set");
        }
        PurchaseRestoreCallback receiverQuery = new PurchaseRestoreCallback(this, productType, qualifiersToCheck, pipeline, receiver);
        j1.c_2 clientImpl = (j1.c_2) billingClient;
        // When this call returns null, receiverQuery is invoked here directly with a result
        // obtained from the client, so the restore callback runs on that path as well.
        if (j1.c_2.g(new j1.q_2(clientImpl, receiverQuery, productType), 30000L,
                new com.google.firebase.iid.g_2(8, clientImpl, receiverQuery), clientImpl.t(), clientImpl.f()) == null) {
            j1.f_2 billingResult = clientImpl.w();
            clientImpl.B(25, 9, billingResult);
            com.google.android.gms.internal.play_billing.q_2 emptyList = com.google.android.gms.internal.play_billing.s_2.d;
            receiverQuery.a(billingResult, com.google.android.gms.internal.play_billing.w_2.g_3);
        }
    }

    /**
     * Builds the SKU a promo code would give without changing any state: ("annual", GOLD) gives
     * "annual.jfp", and a null code returns the SKU unchanged. The manager argument is not read.
     */
    public static String appendSkuSuffix(BillingManager manager, String sku, PromoCode promoCode) {
        if (promoCode == null) {
            return sku;
        }
        return sku + "." + promoCode.getSkuSuffix();
    }

    /**
     * Both post helpers queue their delivery runnable with runOnUiThread on the manager's
     * activity, so it runs on the UI thread whatever thread calls them.
     */
    public static void postTrialOfferDetails(BillingManager billingManager, j1.j_2 offerDetails, j1.j_2 trialDetails, j1.k_2 productDetails, ProductDetailsListener detailsListener) {
        billingManager.activity.runOnUiThread(new SubscriptionDetailsDelivery(billingManager, offerDetails, trialDetails, productDetails, detailsListener));
    }

    public static void postBaseOfferDetails(BillingManager billingManager, j1.g_2 offerDetails, j1.k_2 productDetails, ProductDetailsListener detailsListener) {
        billingManager.activity.runOnUiThread(new LifetimeDetailsDelivery(billingManager, offerDetails, productDetails, detailsListener));
    }

    /**
     * The static getters expose a manager's private state; the SKU getters return the current
     * values, including any suffix set by setReferrer.
     */
    public static LicenseManager getLicenseRegistry(BillingManager manager) {
        return manager.licenseRegistry;
    }

    public static String getSkuAnnual(BillingManager manager) {
        return manager.skuAnnual;
    }

    public static String getSkuLifetime(BillingManager manager) {
        return manager.skuLifetime;
    }

    public static String getSkuMonthly(BillingManager manager) {
        return manager.skuMonthly;
    }

    /**
     * For each SKU of a purchase that is not pending, the first match among the annual, monthly,
     * lifetime, weekly and introductory ids marks the license and notifies itemPurchasedListener;
     * SKUs that match none are skipped. A purchase whose acknowledged flag is false is then
     * acknowledged with its token.
     */
    public static void handlePurchase(BillingManager manager, Purchase purchase) {
        JSONObject json = purchase.c;
        JSONObject purchaseJson = purchase.c;
        // purchase state 4 marks a pending purchase
        if (json.optInt("purchaseState", 1) != 4) {
            // Matching uses the current SKUs: after setReferrer(GOLD), "annual.jfp" matches the
            // annual case, but a plain "annual" purchase matches nothing.
            for (String sku : (ArrayList<String>) purchase.a()) {
                String skuAnnual = manager.skuAnnual;
                AppLog.debug("SKU for annual subscription is : [" + skuAnnual + "]");
                if (skuAnnual.equals(sku)) {
                    manager.licenseRegistry.markSubscriptionPurchased();
                    manager.itemPurchasedListener.onPurchased(PurchaseType.SUBSCRIPTION_ANNUAL);
                } else if (manager.getMonthlySku().equals(sku)) {
                    manager.licenseRegistry.markSubscriptionPurchased();
                    manager.itemPurchasedListener.onPurchased(PurchaseType.SUBSCRIPTION_MONTHLY);
                } else {
                    String skuLifetime = manager.skuLifetime;
                    AppLog.debug("SKU for lifetime upgrade is : [" + skuLifetime + "]");
                    if (skuLifetime.equals(sku)) {
                        manager.licenseRegistry.markLifetimePurchased();
                        manager.itemPurchasedListener.onPurchased(PurchaseType.LIFETIME);
                    } else if (WEEKLY_PRODUCT_ID.equals(sku)) {
                        manager.licenseRegistry.markSubscriptionPurchased();
                        manager.itemPurchasedListener.onPurchased(PurchaseType.SUBSCRIPTION_WEEKLY);
                    } else if (INTRODUCTORY_OFFER_PRODUCT_ID.equals(sku)) {
                        manager.licenseRegistry.markSubscriptionPurchased();
                        manager.itemPurchasedListener.onPurchased(PurchaseType.SUBSCRIPTION_WEEKLY);
                    }
                }
            }
            // Runs once per purchase after all its SKUs, even if none matched. A missing
            // acknowledged flag counts as true, so only an explicit false leads to
            // acknowledgement.
            if (!purchaseJson.optBoolean("acknowledged", true)) {
                String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                w4.d_2 acknowledgePurchaseParams = new w4.d_2();
                acknowledgePurchaseParams.c = purchaseToken;
                manager.billingClient.a(acknowledgePurchaseParams, new PurchaseAcknowledgedHandler(manager));
            }
        }
    }

}
