package com.norvanex.billing.model

import androidx.annotation.Keep

/**
 * BillingPeriod class representing a durationUnit and a durationPeriod.
 */
@Keep
data class BillingPeriod(val durationUnit: Int, val durationPeriod: Int) {
    companion object {
        @JvmField
        val empty = BillingPeriod(0, 0)
    }
}
