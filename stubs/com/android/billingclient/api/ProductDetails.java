// Stand-in for Google Play Billing (not served on Maven Central): unpaid, nothing is bought; a purchase flow answers BILLING_UNAVAILABLE.
package com.android.billingclient.api;

import java.util.List;

/** A product as the store describes it; the stand-in store lists none. */
public abstract class ProductDetails {
    public abstract String getProductId();

    /** The plans of a subscription: each with its base plan id and its pricing phases in order. */
    public abstract List<SubscriptionOfferDetails> getSubscriptionOfferDetails();

    public abstract static class SubscriptionOfferDetails {
        public abstract String getBasePlanId();

        public abstract PricingPhases getPricingPhases();
    }

    public abstract static class PricingPhases {
        public abstract List<PricingPhase> getPricingPhaseList();
    }

    /** One phase of a plan: its price (free trial phases cost 0) and its ISO 8601 billing period, such as P1Y. */
    public abstract static class PricingPhase {
        public abstract String getFormattedPrice();

        public abstract long getPriceAmountMicros();

        public abstract String getBillingPeriod();
    }
}
