package com.calvavex.ecp.core

import app.device.CallbackHolder
import app.device.DeviceListener
import java.io.IOException
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class ECPRequest {

    @Throws(IOException::class)
    abstract fun send(): ECPResponse<*>?

    /**
     * Sends the request in the background and reports the result or the failure to the callback.
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun sendAsync(callback: CallbackHolder) {
        GlobalScope.launch {
            try {
                val response: ECPResponse<*>? = send()
                // A null response still calls onSuccess, passing null.
                withContext(Dispatchers.Main) { callback.onSuccess(response?.value) }
            } catch (ex: IOException) {
                withContext(Dispatchers.Main) {
                    callback.onError(ex)
                }
            }
        }
    }

    // A key press answers with no value, so its listener gets null on success.
    fun sendAsync(listener: DeviceListener) = sendAsync(object : CallbackHolder {
        override fun onSuccess(result: Any?) = listener.onSuccess(null)

        override fun onError(e: IOException) = listener.onError(e)
    })
}
