/*
 * Sends a blocking ECP launch request for one channel and returns an empty response when it
 * succeeds.
 */
package request

import com.calvavex.ecp.core.ECPRequest
import com.calvavex.ecp.core.ECPResponse
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Starts a channel (app) on the Roku: POST <url>/launch/<channelId>.
 */
class Launcher(private val url: String?, private val channelId: String?) : ECPRequest() {

    @Throws(IOException::class)
    override fun send(): ECPResponse<*>? {
        // The request carries an empty body because OkHttp's post() needs a body even when there
        // is nothing to send.
        val request = Request.Builder().url("$url/launch/$channelId").post(ByteArray(0).toRequestBody()).build()
        OkHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("launch $channelId answered ${response.code}")
        }
        // A successful launch has no data to pass back, so the payload is null.
        return ECPResponse(null)
    }
}
