package com.norvanex.billing

import com.android.billingclient.api.Purchase

/**
 * Purchases are handled in list order, and an empty list acknowledges nothing.
 */
suspend fun acknowledgePurchaseLoop(purchases: List<Purchase>, manager: BillingManager) {
    for (purchase in purchases) {
        // Purchases that are still pending are skipped
        if (purchase.purchaseState != Purchase.PurchaseState.PENDING) {

            // Acknowledge every purchase that is no longer pending
            val purchaseToken = purchase.purchaseToken
            // Only the purchase token is passed on.
            manager.acknowledgePurchase(purchaseToken)
        }
    }
}
