package app.device

import java.io.IOException

/**
 * Receives the outcome of an ECP request sent with ECPRequest.sendAsync, on the main thread.
 */
interface CallbackHolder {
    fun onSuccess(result: Any?)

    fun onError(e: IOException)
}
