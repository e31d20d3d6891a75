/*
 * Starts the consent flow as soon as it is constructed and publishes its progress as a read-only
 * state flow. A remote-config flag can skip the request. Otherwise the SDK's update request is
 * given ConsentCallbacks, which write mutableState, call onSuccess or onFailure and check
 * initialized.
 */
package app.consent

import android.app.Activity
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ConsentController(
    val context: Activity,
    testDeviceHash: String? = null,
    configKey: String? = null,
    val onSuccess: (() -> Unit)? = null,
    val onFailure: (() -> Unit)? = null,
) {

    internal val initialized = AtomicBoolean(false)
    internal val mutableState = MutableStateFlow<AdLoadState>(AdLoadState.Initial)

    val state: StateFlow<AdLoadState> = mutableState.asStateFlow()

    /**
     * Debug settings that force EEA geography are attached only when a test device hash is given.
     */
    private val consentRequest = ConsentRequestParameters.Builder()
        .setConsentDebugSettings(
            testDeviceHash?.let {
                ConsentDebugSettings.Builder(context)
                    .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                    .addTestDeviceHashedId(it)
                    .build()
            }
        ).build()

    internal val consentInformation = UserMessagingPlatform.getConsentInformation(context)

    /**
     * Runs after the property initializers above, so consentRequest and consentInformation already
     * exist when the request starts.
     */
    init {
        // A null configKey or any remote-config error throws inside runCatching and falls back to
        // requesting consent.
        val shouldRequestConsent =
            runCatching { FirebaseRemoteConfig.getInstance().getBoolean(configKey!!) }.getOrElse { true }
        if (shouldRequestConsent) {
            consentInformation.requestConsentInfoUpdate(
                context,
                consentRequest,
                ConsentCallbacks(this),
                ConsentCallbacks(this)
            )
        } else {
            onFailure?.invoke()
            mutableState.value = Failed()
        }
    }

    /**
     * Returns null in every state except Loaded.
     */
    fun getLoadedForm(): ConsentForm? = (state.value as? Loaded)?.form
}
