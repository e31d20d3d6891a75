/*
 * Sends a single keypress as an empty POST. Any non-2xx answer becomes an IOException.
 */
package keys

import com.calvavex.ecp.core.ECPRequest
import com.calvavex.ecp.core.ECPResponse
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Presses one key on the Roku: POST <url>/keypress/<key>, with url the device's ECP base
 * ("http://<ip>:8060").
 */
class KeyEventSender(private val url: String?, private val key: String) : ECPRequest() {

    @Throws(IOException::class)
    override fun send(): ECPResponse<*>? {
        val request = Request.Builder().url("$url/keypress/$key").post(ByteArray(0).toRequestBody()).build()
        // A new client is built on each call, and use closes the response whether or not the check
        // throws.
        OkHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("keypress $key answered ${response.code}")
        }
        // On success the returned response carries no data.
        return ECPResponse(null)
    }
}
