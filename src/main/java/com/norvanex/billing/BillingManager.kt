package com.norvanex.billing

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * The app's one connection to Play Billing (BillingInitializer.create makes it): the client, the
 * subscription's product details once the store lists them, and purchase acknowledgement. The client
 * connects when the manager is made; the purchases the store reports are acknowledged.
 */
class BillingManager(context: Context) {
    companion object {
        @Volatile
        var instance: BillingManager? = null
    }

    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                CoroutineScope(Dispatchers.Main).launch { acknowledgePurchaseLoop(purchases, this@BillingManager) }
            }
        }
        .enablePendingPurchases()
        .build()

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                AppLogger.logger.debug("onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private val productDetailsState = MutableStateFlow<ProductDetails?>(null)

    /** Null until the store lists the subscription. */
    val productDetails: StateFlow<ProductDetails?> = productDetailsState.asStateFlow()

    /** The repository turns these into the offer and price texts; all follow the subscription's details. */
    val purchases: Flow<ProductDetails?> get() = productDetails
    val prices: Flow<ProductDetails?> get() = productDetails
    val offers: Flow<ProductDetails?> get() = productDetails
    val offerPrices: Flow<ProductDetails?> get() = productDetails

    /** Run once a purchase is acknowledged. */
    var callback: Runnable? = null

    fun acknowledgePurchase(purchaseToken: String) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
        billingClient.acknowledgePurchase(params) { result ->
            AppLogger.logger.debug("acknowledgePurchase: ${result.responseCode} ${result.debugMessage}")
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                callback?.run()
            }
        }
    }
}
