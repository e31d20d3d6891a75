package ac.universal.tv.remote.utils.rokutv

import app.device.CallbackHolder
import java.io.IOException
import roku.RequestCallback

/**
 * Hands an ECP request's outcome on to a Roku screen's RequestCallback.
 */
class ResponseCallbackWrapper(private val callback: RequestCallback) : CallbackHolder {
    override fun onSuccess(result: Any?) {
        callback.onSuccess(result)
    }

    override fun onError(e: IOException) {
        callback.onError(e)
    }
}
