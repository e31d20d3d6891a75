package com.norvanex.billing.model

import ac.universal.tv.remote.R
import android.content.Context
import com.android.billingclient.api.ProductDetails

/**
 * A subscription plan read from its product details: the price of its paid phase, and its free
 * trial when the plan starts with one.
 */
class SubscriptionProduct(
    val formattedPrice: String,
    val billingPeriod: BillingPeriod,
    val trialPeriod: BillingPeriod?,
) {
    val isFreeTrialAvailable: Boolean get() = trialPeriod != null

    /** The price per billing period, for example "€9.99 / 1 year". */
    fun durationWithPrice(context: Context): String = "$formattedPrice / ${periodText(context, billingPeriod)}"

    /** The trial's length, for example "7 days"; empty without a trial. */
    fun freeTrialPeriod(context: Context): String = trialPeriod?.let { periodText(context, it) } ?: ""

    companion object {
        const val DAY = 0
        const val WEEK = 1
        const val MONTH = 2
        const val YEAR = 3

        /** The first plan of the product; null when it has no plan or no paid phase. */
        @JvmStatic
        fun from(details: ProductDetails): SubscriptionProduct? {
            val phases = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList ?: return null
            val paid = phases.lastOrNull { it.priceAmountMicros > 0 } ?: return null
            val trial = phases.firstOrNull { it.priceAmountMicros == 0L }
            return SubscriptionProduct(paid.formattedPrice, parse(paid.billingPeriod), trial?.let { parse(it.billingPeriod) })
        }

        /** An ISO 8601 period such as P1Y, P3M, P1W or P7D. */
        @JvmStatic
        fun parse(period: String): BillingPeriod {
            val match = Regex("P(\\d+)([DWMY])").matchEntire(period) ?: return BillingPeriod.empty
            val unit = when (match.groupValues[2]) {
                "D" -> DAY
                "W" -> WEEK
                "M" -> MONTH
                else -> YEAR
            }
            return BillingPeriod(unit, match.groupValues[1].toInt())
        }

        fun periodText(context: Context, period: BillingPeriod): String {
            val plural = when (period.durationUnit) {
                DAY -> R.plurals.billing_days
                WEEK -> R.plurals.billing_weeks
                MONTH -> R.plurals.billing_months
                else -> R.plurals.billing_years
            }
            return context.resources.getQuantityString(plural, period.durationPeriod, period.durationPeriod)
        }
    }
}
