/*
 * Holds a lazily built repository tied to the application context and exposes its loading flow to
 * UI code.
 */
package com.norvanex.billing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.StateFlow

class BillingViewModel(val application1: Application) : AndroidViewModel(application1) {
    private val repository: Lazy<BillingRepository> = lazy {
        BillingRepository(application1)
    }

    /**
     * Reading this during construction forces the lazy, so the repository, and its throw when no
     * manager exists, happens when the view model is built.
     */
    val loading: StateFlow<Boolean> = getRepository().loading
    fun getRepository(): BillingRepository = repository.value
}
