/*
 * Picks the price to show for a billing SKU, preferring its introductory price and falling back to
 * the regular price.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import com.android.billingclient.api.SkuDetails;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;

import org.apache.commons.lang3.StringUtils;

public class SkuDetailsPriceExtractor {

    public static String getPrice(SkuDetails skuDetails) {

        String introductoryPrice = skuDetails.getIntroductoryPrice();
        String price = skuDetails.getPrice();

        SolverPlusLogger.d("Found introductary price [" + introductoryPrice +  "] and normal price [" + price +"]");

        // A null, empty or whitespace-only introductory price counts as absent.
        if (StringUtils.isBlank(introductoryPrice)) {
            return price;
        }

        return introductoryPrice;

    }

}
