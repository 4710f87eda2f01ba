/*
 * Maps referral and promo codes to SKU suffixes. Each constant holds a promo code and a suffix.
 * Several constants share a suffix, but no two share a promo code.
 */
package com.calnenia.poker.training.solverplus.billing;

public enum Referrer {
    TIER_2("TIER_2", "tier_2"),
    TIER_3("TIER_3", "tier_3"),
    DUST("DUST", "lip"),
    GOLD("GOLD", "jfp"),
    BEAST("BEAST", "mouse"),
    STREAMER_BLUFF("BLUFF", "bluff"),
    CLP("CLP", "clp"),
    APS("APS", "aps"),
    BTG("BTG", "aps"),
    LIP("LIP", "wurst"),
    STREAMER_NIKKY("MOUSE", "wurst"),
    STREAMER_JFP("JFP", "wurst"),
    STREAMER_HANS("WURST", "wurst"),
    BABYSHARK("BABYSHARK", "babyshark"),
    TRAVIS("TRAVIS", "travis2020"),
    DISCOUNT_10("HELLO", "ten"),
    DISCOUNT_60("SHOVE", "sixty"),
    BETA_MAX("BETAMAX", "betamax"),
    LOYALTY("LOYALTY", "loyalty"),
    LOYALTY_TIER_3("LOYALTY_TIER_3", "loyalty_tier_3");


    private String promoCode;
    private String skuSuffix;

    /**
     * Matches the constant name, not the promo code, ignoring case and surrounding spaces. For
     * example, " streamer_nikky " gives STREAMER_NIKKY, but "MOUSE" gives null.
     */
    public static Referrer valueOfSafely(String val) {
        if (val == null) {
            return null;
        }

        for (Referrer r : Referrer.values()) {
            if (r.name().equalsIgnoreCase(val.trim())) {
                return r;
            }
        }

        return null;
    }

    /**
     * Looks up by promo code in the same way, so "mouse" gives STREAMER_NIKKY; null or unknown
     * input gives null.
     */
    public static Referrer fromPromoCode(String promoCode) {
        if (promoCode == null) {
            return null;
        }

        for (Referrer r : Referrer.values()) {
            if (r.getPromoCode().equalsIgnoreCase(promoCode.trim())) {
                return r;
            }
        }

        return null;
    }

    Referrer(String promoCode, String val) {
        this.promoCode = promoCode;
        this.skuSuffix = val;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getSkuSuffix() {
        return skuSuffix;
    }
}
