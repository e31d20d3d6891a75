/*
 * Forwards offer text downstream for every product details value it receives, including null,
 * using BillingRepository.offerText with its repository's context.
 */
package com.norvanex.billing

import com.android.billingclient.api.ProductDetails as Purchase2
import kotlinx.coroutines.flow.FlowCollector

class OfferTextCollector2(val upstream: FlowCollector<Any?>, val repository: BillingRepository) :
    FlowCollector<Purchase2?> {
    override suspend fun emit(value: Purchase2?) {
        val offer = BillingRepository.offerText(repository, value)
        upstream.emit(offer)
    }
}
