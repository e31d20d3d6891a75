/*
 * Turns the subscription's product-details flow into text flows. Each class is a cold Flow: each
 * collect call collects upstream again and feeds every value through a collector that wraps the
 * downstream collector together with the repository. That collector decides what reaches
 * downstream.
 */
package com.norvanex.billing

import com.android.billingclient.api.ProductDetails as Purchase2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The offer text of each product-details value of upstream. */
class OfferTextFlow(val upstream: Flow<Purchase2?>, val repository: BillingRepository) : Flow<Any?> {
    /**
     * Collection ends when upstream completes or throws; no value is buffered here.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(OfferTextCollector(collector, repository))
}

/** The price text of each product-details value of upstream. */
class PriceTextFlow(val upstream: Flow<Purchase2?>, val repository: BillingRepository) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(PriceTextCollector(collector, repository))
}

class OfferTextFlow2(val upstream: Flow<Purchase2?>, val repository: BillingRepository) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(OfferTextCollector2(collector, repository))
}

class PriceTextFlow2(val upstream: Flow<Purchase2?>, val repository: BillingRepository) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(PriceTextCollector2(collector, repository))
}
