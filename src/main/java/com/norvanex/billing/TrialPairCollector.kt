package com.norvanex.billing

import com.android.billingclient.api.ProductDetails as Purchase2
import kotlinx.coroutines.flow.FlowCollector

class TrialPairCollector(val upstream: FlowCollector<Any?>, val repository: BillingRepository) :
    FlowCollector<Purchase2?> {
    override suspend fun emit(value: Purchase2?) {
        // Emits (free trial period, duration with price), or two empty strings without a product
        val offer = with(repository) {
            // The fallback is reached only for a null value or a missing subscription product, so
            // the emitted pair is never null.
            value?.let { com.bumptech.glide.f_2.b(it) }?.run {
                val duration = durationWithPrice(context)
                val trialPeriod = freeTrialPeriod(context)
                trialPeriod to duration
            } ?: "" to ""
        }
        upstream.emit(offer)
    }
}
