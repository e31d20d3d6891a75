// Stand-in for Google Play Billing (not served on Maven Central): unpaid, nothing is bought; a purchase flow answers BILLING_UNAVAILABLE.
package com.android.billingclient.api;

/** A product as the store describes it; the stand-in store lists none. */
public abstract class ProductDetails {
    public abstract String getProductId();
}
