/*
 * Fetches device-info in a blocking call, scans the XML for power-mode and wraps what it finds in
 * a Power. If the request fails or the answer is not 2xx, an IOException is thrown before any
 * parsing.
 */
package requests

import com.calvavex.ecp.core.ECPRequest
import com.calvavex.ecp.core.ECPResponse
import java.io.IOException
import java.io.StringReader
import okhttp3.OkHttpClient
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import roku.Power

/**
 * Reads the Roku's power mode: GET <url>/query/device-info, the text of its <power-mode> element.
 */
class PowerModeRequest(private val url: String?) : ECPRequest() {

    @Throws(IOException::class)
    override fun send(): ECPResponse<*>? {
        val request = Request.Builder().url("$url/query/device-info").build()
        val body = OkHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("device-info answered ${response.code}")
            response.body!!.string()
        }
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setInput(StringReader(body))
        var mode: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            // The name is matched at any depth. If power-mode appears more than once, the last one
            // wins. If it never appears, mode stays null and the result is Power(null).
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "power-mode") {
                mode = parser.nextText()
            }
        }
        return ECPResponse(Power(mode))
    }
}
