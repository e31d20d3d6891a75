/*
 * Adapts the billing manager's product-details flow into the text triple that PremiumActivity
 * displays, emitting exactly one triple downstream for each upstream value.
 */
package ac.universal.tv.remote.activity.billing

import ac.universal.tv.remote.R
import com.android.billingclient.api.ProductDetails as Purchase2
import com.bumptech.glide.f_2
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailsCollector(private val downstream: FlowCollector<Triple<String, String,Boolean>>, private val activity: PremiumActivity) : FlowCollector<Purchase2?> {
    override suspend fun emit(value: Purchase2?) {

        // A non-null value goes through f_2.b. If the value or that result is null, the fallback
        // triple of default_free_trial, yearly_plan and true is emitted, so the activity shows
        // trial wording.
        val triple = (if (value != null) {
            f_2.b(value)?.let { notNullProduct ->
                val durationWithPrice = notNullProduct.durationWithPrice(activity)
                val freeTrialPeriod = notNullProduct.freeTrialPeriod(activity)

                Triple(freeTrialPeriod, durationWithPrice,notNullProduct.isFreeTrialAvailable)
            }
        } else {
            null
        }) ?: run {
            // Fallback texts when no product details are available
            val title = activity.getString(R.string.default_free_trial)
            val yearlyPlan = activity.getString(R.string.yearly_plan)

            Triple(title, yearlyPlan,true)
        }

        downstream.emit(triple)
    }
}
