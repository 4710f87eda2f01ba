/*
 * Wraps the Play Billing client for one activity. It connects to the store and reconciles the
 * stored license with what the store reports. It also looks up product details for purchase
 * screens and records completed purchases. After initialize opens the connection,
 * updatePurchaseState queries subscriptions and then one-time products, one at a time. Each query
 * marks or revokes one license kind in the LicenseManager, and the completion listener runs after
 * both. The purchase methods fetch one product's details and pass them to an
 * InitiatePurchaseAfterInfoRetrievedListener. Purchase results later arrive at
 * purchasesUpdatedListener, which records the license, notifies the ItemPurchasedListener and
 * acknowledges the purchase. The three resource-loaded ids are shared state that setReferrer
 * changes in place, so queries and matching see suffixed ids only after it has run.
 */
package com.calnenia.poker.training.solverplus.billing;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.util.LicenseManager;
import com.calnenia.poker.training.solverplus.util.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Wrapper for Google's Play Services Billing Class to allow us to pull out our business logic and notify others when things are done.
 */
public class SolverPlusBillingService {

    /**
     * The weekly and introductory ids are fixed constants. Unlike the resource-loaded ids, they
     * never get a referrer suffix, so reconciliation and purchase handling match them only as
     * written.
     */
    private static final String WEEKLY_PRODUCT_ID = "com.calnenia.solverplus.iap.weekly";
    private static final String INTRODUCTORY_OFFER_PRODUCT_ID = "com.calnenia.solverplus.iap.intro";

    private final Activity activity;
    private final ItemPurchasedListener itemPurchasedListener;
    /**
     * Base ids come from string resources in the constructor, and setReferrer appends a suffix in
     * place. Every query, reconciliation and purchase match reads the current value.
     */
    private String skuLifetime;
    private String skuAnnual;
    private String skuMonthly;

    /**
     * Persists which license kinds are held; written both by reconciliation and by handlePurchase.
     */
    private LicenseManager licenseRegistry;
    private BillingClient billingClient;

    /**
     * Uses a listener that only logs a warning, so completed purchases still update the license
     * but no caller is told about them.
     */
    public SolverPlusBillingService(final Activity activity) {
        this(activity, new ItemPurchasedListener() {
            @Override
            public void onPurchased(SolverPlusPurchaseItem purchaseItem) {
                AppLog.warn("#onPurchased on the NULL implementation of the SolverPlusBillingService ... THIS SHOULD NEVER HAPPEN!");
            }
        });
    }

    public SolverPlusBillingService(final Activity activity, ItemPurchasedListener itemPurchasedListener) {
        this.activity = activity;
        this.itemPurchasedListener = itemPurchasedListener;
        skuLifetime = activity.getString(R.string.sku_lifetime);
        skuAnnual = activity.getString(R.string.sku_annual);
        skuMonthly = activity.getString(R.string.sku_monthly);
        licenseRegistry = new LicenseManager(activity);

        // purchasesUpdatedListener is a field initializer, and Java runs field initializers before
        // the constructor body, so it is already set when passed here. Pending purchases are
        // enabled only for one-time products, and the client is told to reconnect itself after a
        // disconnect.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build())
                .enableAutoServiceReconnection()
                .build();
    }

    /**
     * Only an OK setup result goes on to updatePurchaseState. Any other result, or a later
     * disconnect, only logs, and completedListener is not called.
     */
    public void initialize(final BillingInitializationFinishedListener completedListener) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    AppLog.info("The BillingClient is ready. You can query purchases here.");
                    updatePurchaseState(completedListener);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Try to restart the connection on the next request to
                // Google Play by calling the startConnection() method.
                AppLog.info("#onBillingServiceDisconnected ... Try to restart the connection on the next request to Google Play by calling the startConnection() method.");
            }
        });
    }

    /**
     * Subscriptions are checked first and one-time products second, one query at a time. A mutable
     * LinkedList is passed because the recursive step removes each type as it finishes.
     */
    public void updatePurchaseState(final BillingInitializationFinishedListener completedListener) {
        LinkedList<String> productTypes = new LinkedList<>(Arrays.asList(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP));
        updatePurchaseState(completedListener, productTypes);
    }

    private void updatePurchaseState(final BillingInitializationFinishedListener completedListener, final LinkedList<String> productTypes) {
        // Base case of the chain: once both types are processed, the caller is notified once, from
        // inside the last query callback.
        if(productTypes.isEmpty()) {
            completedListener.onComplete();
            return;
        }

        final String productType = productTypes.getFirst();
        AppLog.info("Querying purchases for productType [" + productType + "]");
        // Referral candidates: with referrers A and B the list is [null, A, B], so each resource
        // id is accepted both bare and with each suffix.
        final List<Referrer> referrersToCheck = new ArrayList<>();
        // null is the default referrer so check for it as well before any other ones.
        referrersToCheck.add(null);
        referrersToCheck.addAll(Arrays.asList(Referrer.values()));
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(productType).build();
        billingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult responseCode, List<Purchase> purchases) {
                AppLog.info("Got Billing Response Code [" + responseCode.getResponseCode() + "] for querying productType [" + productType + "]");
                if(responseCode.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // Collects every product id across all returned purchases; a purchase holding
                    // several products contributes each of them.
                    final Set<String> productIdsPurchased = new HashSet<String>();
                    for (Purchase purchase : purchases) {
                        for (String productId : purchase.getProducts()) {
                            productIdsPurchased.add(productId);
                            AppLog.info("Found productId [" + productId + "] was purchased! Hooray!");
                        }
                    }

                    // Builds every id that counts as a lifetime or subscription license. For
                    // example, if skuMonthly is m and a referrer's suffix is r, both m and m.r are
                    // accepted. These use the current field values, so after setReferrer even the
                    // bare candidate is already the suffixed id.
                    final Set<String> lifetimeSkuValues = new HashSet<String>();
                    final Set<String> subscriptionSkuValues = new HashSet<String>();
                    subscriptionSkuValues.add(getSkuFromReferrer(WEEKLY_PRODUCT_ID, null));
                    subscriptionSkuValues.add(getSkuFromReferrer(INTRODUCTORY_OFFER_PRODUCT_ID, null));
                    for(Referrer referrerToCheck : referrersToCheck) {
                        lifetimeSkuValues.add(getSkuFromReferrer(skuLifetime, referrerToCheck));
                        subscriptionSkuValues.add(getSkuFromReferrer(skuMonthly, referrerToCheck));
                        subscriptionSkuValues.add(getSkuFromReferrer(skuAnnual, referrerToCheck));
                    }

                    // One matching id is enough. No match, including an empty purchase list,
                    // revokes the subscription license.
                    if(BillingClient.ProductType.SUBS.equals(productType)) {
                        boolean subscriptionsPurchased = false;
                        String foundSubscriptionId = null;
                        for (String producId : productIdsPurchased) {
                            if (subscriptionSkuValues.contains(producId)) {
                                subscriptionsPurchased = true;
                                foundSubscriptionId = producId;
                                break;
                            }
                        }
                        if (subscriptionsPurchased) {
                            AppLog.info("Found a subscription [" + foundSubscriptionId + "]was purchased in list: [" + Arrays.toString(productIdsPurchased.toArray()) + "]. Marking subscription purchased.");
                            licenseRegistry.markSubscriptionPurchased();
                        } else {
                            AppLog.info("Found no active subscriptions. Revoking license now.");
                            licenseRegistry.revokeSubscriptionPurchased();
                        }
                    }

                    // The same rule applies to one-time products, checked against the lifetime
                    // candidates.
                    if(BillingClient.ProductType.INAPP.equals(productType)) {
                        boolean lifetimePurchased = false;
                        String foundSku = null;
                        for (String productId : productIdsPurchased) {
                            if (lifetimeSkuValues.contains(productId)) {
                                lifetimePurchased = true;
                                foundSku = productId;
                                break;
                            }
                        }
                        if (lifetimePurchased) {
                            AppLog.info("Found a LIFETIME PURCHASE [" + foundSku + "] was purchased in list: [" + Arrays.toString(productIdsPurchased.toArray()) + "]. Marking lifetime purchased.");
                            licenseRegistry.markLifetimePurchased();
                        } else {
                            AppLog.info("Found no active LIFETIME. Revoking license now.");
                            licenseRegistry.revokeLifetimePurchased();
                        }
                    }

                    // Removes the finished type and recurses for the next one. This runs only on
                    // an OK response, so a failed query ends the chain: completedListener is not
                    // called and the remaining type's license is left as stored.
                    productTypes.remove(productType);
                    updatePurchaseState(completedListener, productTypes);
                }
            }
        });
    }

    /**
     * Closes the connection opened by initialize; the null check makes this a no-op when no client
     * is present.
     */
    public void cleanup() {
        AppLog.debug("#cleanup: start");
        if(billingClient != null) {
            AppLog.debug("#cleanup: billingClient is present... ending connection");
            billingClient.endConnection();
        }
    }

    /**
     * Queries the market for the weekly subscription option and starts the purchase once the details arrive.
     */
    public void purchaseWeekly() {
        // Builds a fresh listener on each call, giving it the activity and client it needs to act
        // on the details that come back.
        final InitiatePurchaseAfterInfoRetrievedListener listener = new InitiatePurchaseAfterInfoRetrievedListener(activity, billingClient);
        queryForWeeklyUpgrade(listener);
    }

    /**
     * Queries the market for the lifetime upgrade and starts the purchase once the details arrive.
     */
    public void purchaseLifetime() {
        final InitiatePurchaseAfterInfoRetrievedListener lifetimeUpgradePurchaseListener = new InitiatePurchaseAfterInfoRetrievedListener(activity, billingClient);
        queryForLifetimeUpgrade(lifetimeUpgradePurchaseListener);
    }

    /**
     * Queries the market for the monthly subscription option and starts the purchase once the details arrive.
     */
    public void purchaseMonthly() {
        final InitiatePurchaseAfterInfoRetrievedListener subscriptionPurchaseListener = new InitiatePurchaseAfterInfoRetrievedListener(activity, billingClient);
        queryForMonthlyUpgrade(subscriptionPurchaseListener);
    }

    /**
     * Queries the market for the yearly subscription option and starts the purchase once the details arrive.
     */
    public void purchaseAnnual() {
        final InitiatePurchaseAfterInfoRetrievedListener subscriptionPurchaseListener = new InitiatePurchaseAfterInfoRetrievedListener(activity, billingClient);
        queryForAnnualUpgrade(subscriptionPurchaseListener);
    }

    /**
     * Queries the market for the introductory offer and starts the purchase once the details arrive.
     */
    public void purchaseIntroductoryOffer() {
        final InitiatePurchaseAfterInfoRetrievedListener subscriptionPurchaseListener = new InitiatePurchaseAfterInfoRetrievedListener(activity, billingClient);
        queryForIntroductoryOffer(subscriptionPurchaseListener);
    }

    /**
     * Queries Google Play for the weekly subscription details.
     * @param listener will be notified when the details are received
     */
    public void queryForWeeklyUpgrade(final UpgradeInfoRetrievedListener listener) {
        queryForProducts(listener, WEEKLY_PRODUCT_ID, BillingClient.ProductType.SUBS);
    }

    /**
     * The introductory offer is queried as a subscription under its fixed id, with no referrer
     * suffix.
     */
    public void queryForIntroductoryOffer(final UpgradeInfoRetrievedListener listener) {
        queryForProducts(listener, INTRODUCTORY_OFFER_PRODUCT_ID, BillingClient.ProductType.SUBS);
    }

    /**
     * Lifetime is a one-time product, so it is queried with the INAPP type. Its id includes any
     * referrer suffix already applied.
     */
    public void queryForLifetimeUpgrade(final UpgradeInfoRetrievedListener listener) {
        AppLog.debug("#queryForLifetimeUpgrade");
        queryForProducts(listener, getSkuLifetime(), BillingClient.ProductType.INAPP);
    }

    public void queryForMonthlyUpgrade(final UpgradeInfoRetrievedListener listener) {
        AppLog.debug("#queryForMonthlyUpgrade");
        queryForProducts(listener, getSkuMonthly(), BillingClient.ProductType.SUBS);
    }

    public void queryForAnnualUpgrade(final UpgradeInfoRetrievedListener listener) {
        AppLog.debug("#queryForAnnualUpgrade");
        queryForProducts(listener, getSkuAnnual(), BillingClient.ProductType.SUBS);
    }

    /**
     * Requests details for exactly one product id. The listener is called at most once: only when
     * the response is OK, the list is non-empty and the type is SUBS or INAPP. Failures and
     * unknown ids only log.
     */
    private void queryForProducts(final UpgradeInfoRetrievedListener listener, final String productId, final String productType) {
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                Arrays.asList(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(productId)
                                                .setProductType(productType)
                                                .build()))
                        .build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult,
                                                         QueryProductDetailsResult queryProductDetailsResult) {
                        List<ProductDetails> productDetailsList = queryProductDetailsResult.getProductDetailsList();
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if(productDetailsList.isEmpty()) {
                                AppLog.warn("#onProductDetailsResponse No Product IDs found ... ignoring.");
                            } else {
                                AppLog.debug("#onProductDetailsResponse Found at least one Product ... Using the first one.");
                                // Only the first result is used, which fits the single product
                                // that was requested.
                                ProductDetails targetDetail = productDetailsList.get(0);
                                if(BillingClient.ProductType.SUBS.equals(targetDetail.getProductType())) {
                                    // The offer without an offer id is the base plan; any other one is the discounted offer.
                                    ProductDetails.SubscriptionOfferDetails baseDetail = null;
                                    ProductDetails.SubscriptionOfferDetails discountDetail = null;
                                    // If several offers of one kind exist, the last one in the
                                    // list wins. Either variable stays null when no offer of that
                                    // kind is present, and both are passed on as they are.
                                    for(ProductDetails.SubscriptionOfferDetails offerDetail : targetDetail.getSubscriptionOfferDetails()) {
                                        if(offerDetail.getOfferId() == null) {
                                            baseDetail = offerDetail;
                                        } else {
                                            discountDetail = offerDetail;
                                        }
                                    }
                                    notifyOfferDetailFound(listener, targetDetail, baseDetail, discountDetail);
                                } else if(BillingClient.ProductType.INAPP.equals(targetDetail.getProductType())) {
                                    ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails =
                                            targetDetail.getOneTimePurchaseOfferDetails();
                                    notifyOneTimeDetailFound(listener, targetDetail, oneTimePurchaseOfferDetails);
                                }

                            }
                        } else {
                            AppLog.warn("#onProductDetailsResponse failed with response code [" + billingResult.getResponseCode() + "]. Not calling back.");
                        }
                    }
                }
        );
    }

    private void notifyOfferDetailFound(UpgradeInfoRetrievedListener listener, ProductDetails productDetails, ProductDetails.SubscriptionOfferDetails baseDetail, ProductDetails.SubscriptionOfferDetails discountDetail) {
        // Building and delivering the wrapper are posted to the activity's UI thread, so the
        // listener runs there whatever thread the store callback used.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PokerAppSubscription subscription = new PokerAppSubscription(baseDetail, discountDetail, productDetails);
                listener.onReceived(subscription);
            }
        });
    }

    private void notifyOneTimeDetailFound(UpgradeInfoRetrievedListener listener, ProductDetails productDetail, ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails) {
        // Uses the same UI-thread hand-off for one-time products; the offer details are passed
        // through unchanged.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PokerAppOneTime oneTime = new PokerAppOneTime(oneTimePurchaseOfferDetails, productDetail);
                listener.onReceived(oneTime);
            }
        });
    }


    /**
     * Sets the referrer ID so we can increment the SKU appropriately when performing actions.
     * @param referrer
     */
    public void setReferrer(Referrer referrer) {
        // A null referrer leaves the ids unchanged. A non-null one appends "." plus its suffix to
        // each current value, so annual id a with suffix r becomes a.r.
        if(referrer != null) {
            String oldSkuLifetime = skuLifetime;
            skuLifetime = skuLifetime + "." + referrer.getSkuSuffix();
            AppLog.info("Overriding skuLifetime of [" + oldSkuLifetime + "] to new one [" + skuLifetime + "]");

            String oldSkuAnnual = skuAnnual;
            skuAnnual = skuAnnual + "." + referrer.getSkuSuffix();
            AppLog.info("Overriding oldSkuAnnual of [" + oldSkuAnnual + "] to new one [" + skuAnnual + "]");

            String oldSkuMonthly = skuMonthly;
            skuMonthly = skuMonthly + "." + referrer.getSkuSuffix();
            AppLog.info("Overriding oldSkuMonthly of [" + oldSkuMonthly + "] to new one [" + skuMonthly + "]");
        }
    }

    /**
     * Receives purchase-flow results from the client. Only an OK result with a non-null list is
     * processed; every other response code is dropped.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            if ((billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    && purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        }
    };

    private void handlePurchase(Purchase purchase) {
        int purchaseState = purchase.getPurchaseState();
        // Only completed purchases are handled. Pending ones are skipped here and are neither
        // recorded nor acknowledged.
        if (purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Each product is matched against the current, possibly suffixed, ids. A product that
            // matches none of them is ignored, but the purchase is still acknowledged below.
            for(String sku : purchase.getProducts()) {
                if(getSkuAnnual().equals(sku)) {
                    licenseRegistry.markSubscriptionPurchased();
                    itemPurchasedListener.onPurchased(SolverPlusPurchaseItem.SUBSCRIPTION_ANNUAL);
                } else if(getSkuMonthly().equals(sku)) {
                    licenseRegistry.markSubscriptionPurchased();
                    itemPurchasedListener.onPurchased(SolverPlusPurchaseItem.SUBSCRIPTION_MONTHLY);
                } else if(getSkuLifetime().equals(sku)) {
                    licenseRegistry.markLifetimePurchased();
                    itemPurchasedListener.onPurchased(SolverPlusPurchaseItem.LIFETIME);
                } else if(WEEKLY_PRODUCT_ID.equals(sku)) {
                    licenseRegistry.markSubscriptionPurchased();
                    itemPurchasedListener.onPurchased(SolverPlusPurchaseItem.SUBSCRIPTION_WEEKLY);
                } else if(INTRODUCTORY_OFFER_PRODUCT_ID.equals(sku)) {
                    licenseRegistry.markSubscriptionPurchased();
                    itemPurchasedListener.onPurchased(SolverPlusPurchaseItem.SUBSCRIPTION_WEEKLY);
                }
            }
            // Acknowledging tells Play that the purchase was granted, and Play Billing refunds
            // purchases left unacknowledged. This step comes after the license is recorded;
            // already acknowledged purchases skip it.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        AppLog.info("Purchase acknowledged.");
                    }
                };

                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }

    /**
     * These getters return the live field and log it, so callers see any referrer suffix applied
     * so far.
     */
    private String getSkuLifetime() {
        String lifetimeSku = skuLifetime;
        AppLog.debug("SKU for lifetime upgrade is : [" + lifetimeSku + "]");
        return lifetimeSku;
    }

    private String getSkuAnnual() {
        String annualSku = skuAnnual;
        AppLog.debug("SKU for annual subscription is : [" + annualSku + "]");
        return annualSku;
    }

    private String getSkuMonthly() {
        String monthlySku = skuMonthly;
        AppLog.debug("SKU for monthly subscription is : [" + monthlySku + "]");
        return monthlySku;
    }

    /**
     * A null referrer returns the root as is. Otherwise the result is root plus "." plus the
     * suffix, so root L with suffix r gives L.r.
     */
    private String getSkuFromReferrer(String rootSku, Referrer referrer) {
        if(referrer == null) {
            return rootSku;
        }
        return rootSku + "." + referrer.getSkuSuffix();
    }

}
