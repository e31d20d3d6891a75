/*
 * Bridges the consent SDK's asynchronous callbacks into a ConsentController. Each callback runs
 * one of the controller's optional hooks and moves its state flow to Loaded or Failed. A
 * successful info update either initializes ads once or goes on to load the consent form, and that
 * load reports back through fresh instances of this class.
 */
package app.consent

import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class ConsentCallbacks(
    private val controller: ConsentController
) : UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentFormLoadFailure(error: FormError?) {
        controller.onFailure?.invoke()
        // The hook runs before the state changes, so it still sees the previous state.
        controller.mutableState.value = Failed(error)
    }

    override fun onConsentFormLoadSuccess(form: ConsentForm?) {
        controller.onSuccess?.invoke()
        // Throws if the SDK reports success with a null form.
        controller.mutableState.value = Loaded(form!!)
    }

    override fun onConsentInfoUpdateFailure(error: FormError?) {
        controller.onFailure?.invoke()
        controller.mutableState.value = Failed(error)
    }

    override fun onConsentInfoUpdateSuccess() {
        val activity = controller.context
        if (controller.consentInformation.canRequestAds()) {
            // getAndSet makes initialization happen only once per controller, even if this path
            // runs again.
            if (!controller.initialized.getAndSet(true)) {
                MobileAds.initialize(controller.context)
            }
            controller.mutableState.value = Failed()
            controller.onFailure?.invoke()
        } else {
            // The form load is asynchronous, and its result arrives in onConsentFormLoadSuccess or
            // onConsentFormLoadFailure.
            UserMessagingPlatform.loadConsentForm(
                activity,
                ConsentCallbacks(controller),
                ConsentCallbacks(controller)
            )
        }
    }
}
