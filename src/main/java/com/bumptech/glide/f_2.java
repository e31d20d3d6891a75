package com.bumptech.glide;

import com.android.billingclient.api.ProductDetails;
import com.norvanex.billing.model.SubscriptionProduct;

/** Static helpers the code calls under this name. */
public final class f_2 {
    private f_2() {
    }

    /** The subscription plan of the product details, or null when it has none. */
    public static SubscriptionProduct b(ProductDetails details) {
        return SubscriptionProduct.from(details);
    }
}
