/*
 * Callback receiving one product's price information once its details are ready.
 */
package com.calnenia.poker.training.solverplus.billing;

public interface ProductDetailsListener {
    void onDetailsReady(ProductPriceInfo productPriceInfo);
}
