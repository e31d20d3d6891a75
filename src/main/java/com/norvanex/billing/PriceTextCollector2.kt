/*
 * For every product details value, or null, emits the string from BillingRepository.formatPrice to
 * the wrapped collector, unchanged in order.
 */
package com.norvanex.billing

import com.android.billingclient.api.ProductDetails as Purchase2
import kotlinx.coroutines.flow.FlowCollector

class PriceTextCollector2(val upstream: FlowCollector<Any?>, val repository: BillingRepository) :
    FlowCollector<Purchase2?> {
    override suspend fun emit(value: Purchase2?) {
        val offer = BillingRepository.formatPrice(repository, value)
        upstream.emit(offer)
    }
}
