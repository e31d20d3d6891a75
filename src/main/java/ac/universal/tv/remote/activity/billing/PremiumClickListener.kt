/*
 * Handles clicks on the two views of PremiumActivity, choosing the action by type: 0 closes the
 * activity, and any other value starts a Play Billing purchase. The purchase path reads the
 * billing manager's productDetails value once and builds BillingFlowParams around that single
 * product. It then calls launchBillingFlow on the manager's client with the activity and logs the
 * returned response code and debug message.
 */
package ac.universal.tv.remote.activity.billing

import android.view.View
import com.android.billingclient.api.BillingFlowParams
import logging.AppLogger

class PremiumClickListener(private val activity: PremiumActivity, private val type : Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> activity.finish()
            else -> {
                val billingManager = activity.viewModel.getRepository().billingManager
                val productDetails = billingManager.productDetails.value
                // A null value means no details have been received yet, so the click only logs and
                // no flow is launched.
                if (productDetails == null) {
                    AppLogger.debug("launchFlow, Could not find product details.")
                } else {
                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(
                            listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
                                    .setOfferToken("").build()
                            )
                        ).build()
                    val billingClient = billingManager.billingClient
                    // A client that is not ready is only logged here, and the launch call below
                    // runs either way.
                    if (!billingClient.isReady()) {
                        AppLogger.tag("BillingManager")
                        AppLogger.debug("launchBillingFlow: BillingClient is not ready")
                    }
                    val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
                    val responseCode = billingResult.responseCode
                    val debugMessage = billingResult.debugMessage
                    AppLogger.tag("BillingManager")
                    AppLogger.info("launchBillingFlow: BillingResponse $responseCode $debugMessage")
                }
            }
        }
    }
}
