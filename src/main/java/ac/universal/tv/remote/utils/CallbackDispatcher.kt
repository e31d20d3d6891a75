package ac.universal.tv.remote.utils

import ac.universal.tv.remote.R
import ac.universal.tv.remote.activity.feedback.RemoteFeedbackActivity
import ac.universal.tv.remote.activity.BannerAdLoadCallback
import ac.universal.tv.remote.application.RemoteApplication
import ac.universal.tv.remote.model.DeviceModel
import com.bradetro.line.adsmanager.NativeAdPair
import com.google.android.gms.ads.nativead.NativeAd
import android.widget.Toast
import functions.ActionFunction
import functions.ResultCallback

/**
 * A universal [ResultCallback] that dispatches to different code based on the runtime [type].
 *
 * Having to implement only one [invoke] function and deduplicate all lambda classes
 **/
class CallbackDispatcher(private val target: Any?, private val type: Int) : ResultCallback {

    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
    override fun invoke(result: Any?): Any? {
        // Each type expects its own target and result classes, and a mismatch throws
        // ClassCastException at the cast. Types 0 and 3 return a value;
        // the rest return Unit.
        when (type) {
            0 -> {
                val item: DeviceModel = result as DeviceModel
                // True when both devices have the same deviceIp, so type 0 acts as a match
                // predicate.
                return (item.deviceIp == (target as DeviceModel).deviceIp)
            }
            2 -> {
                result as String
                target as RemoteFeedbackActivity

                target.isSelectingCategory = false

                Toast.makeText(
                    target,
                    target.getString(R.string.category_has_been_choosen),
                    Toast.LENGTH_SHORT
                ).show()
            }
            3 ->{
                val function = target as ActionFunction
                return function.invoke()
            }
            5 -> {
                val nativeAd = result as NativeAd
                target as RemoteApplication
                target.languageNativeAd = NativeAdPair(nativeAd)
            }
            // The else branch also expects a Boolean result; a null target makes it a no-op.
            6 -> (target as BannerAdLoadCallback).invoke(result as Boolean)
            else -> {
                (target as ResultCallback?)?.invoke(result as Boolean)
            }
        }
        return Unit
    }
}
