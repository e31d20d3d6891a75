/*
 * Creates the BillingManager singleton at app startup through androidx.startup, using
 * double-checked locking on the BillingManager companion so concurrent callers share one instance,
 * which BillingRepository requires.
 */
package com.norvanex.billing.initializer

import android.content.Context
import com.norvanex.billing.BillingManager
import androidx.startup.Initializer
import java.util.ArrayList

class BillingInitializer : Initializer<BillingManager> {
    override fun create(context: Context): BillingManager =
        BillingManager.instance ?: synchronized(BillingManager) {
            // The second check inside the lock stops a caller that waited from building a second
            // manager.
            BillingManager.instance
                ?: BillingManager(context).also { BillingManager.instance = it }
        }

    // No dependencies on other libraries.
    override fun dependencies(): List<Class<out Initializer<*>>> = ArrayList()
}
