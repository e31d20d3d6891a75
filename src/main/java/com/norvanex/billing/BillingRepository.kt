/*
 * Wraps the process-wide BillingManager and turns product details into display strings for prices
 * and offers. Construction fails fast if no manager is set. It then wires four flow helpers over
 * the manager's purchases, prices, offers and offerPrices flows, and installs a callback that only
 * logs. The companion's formatPrice and offerText are the shared formatters that the collector
 * classes call for each emitted product. loadingState is public and mutable, while loading is its
 * read-only view.
 */
package com.norvanex.billing

import android.content.Context
import com.android.billingclient.api.ProductDetails as Purchase2
import ac.universal.tv.remote.R
import com.bumptech.glide.f_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.AppLogger

class BillingRepository(val context: Context) {
    /**
     * Init blocks run in declaration order, so this one throws IllegalStateException when
     * BillingManager.instance is null, before any field below is set.
     */
    init {
        requireInstance()
    }

    val loadingState = MutableStateFlow(value = false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    init {
        OfferTextFlow(requireInstance().purchases, this)
        PriceTextFlow(requireInstance().prices, this)
        OfferTextFlow2(requireInstance().offers, this)
        PriceTextFlow2(requireInstance().offerPrices, this)
        AppLogger.logger.error("aaa------")
        // Replaces whatever callback the manager held before; this one only writes a log line.
        requireInstance().callback =
            Runnable { AppLogger.logger.error("BillingViewModel.....????    " + 1) }
    }

    val billingManager: BillingManager get() = requireInstance()

    companion object {
        @JvmStatic
        fun requireInstance(): BillingManager {
            return BillingManager.instance
                ?: throw IllegalStateException("BillingManager is not initialized")
        }

        // Formatted price of the subscription, else the plain offer value
        @JvmStatic
        fun formatPrice(repository: BillingRepository, purchase: Purchase2?): String {
            if (purchase != null) {
                val subscriptionProduct = f_2.b(purchase)
                if (subscriptionProduct != null) {
                    AppLogger.logger.error("BillingManager-->1   $purchase ${purchase.subscriptionOfferDetails?.firstOrNull()?.basePlanId} ")
                    return subscriptionProduct.formattedPrice
                }
            }
            // Falls back to the first offer's base plan id. With a null purchase or no offers, the
            // nullable toString gives the text null.
            return purchase?.subscriptionOfferDetails?.firstOrNull()?.basePlanId.toString()
        }

        @JvmStatic
        fun offerText(repository: BillingRepository, purchase: Purchase2?): String {
            if (purchase != null) {
                val subscriptionProduct = f_2.b(purchase)
                if (subscriptionProduct != null) {
                    val context = repository.context
                    val duration = subscriptionProduct.durationWithPrice(context)
                    val trialPeriod = subscriptionProduct.freeTrialPeriod(context)
                    AppLogger.logger.error("offer: $subscriptionProduct")
                    // With a free trial, returns the string built from the trial period and then
                    // the duration; otherwise returns the duration-only offer string.
                    return if (subscriptionProduct.isFreeTrialAvailable) {
                        context.getString(R.string.then_y, trialPeriod, duration)
                    } else {
                        context.getString(R.string.offer_year, duration)
                    }
                }
            }
            // A null product, or a null result from f_2.b, yields an empty string.
            return ""
        }
    }

}
