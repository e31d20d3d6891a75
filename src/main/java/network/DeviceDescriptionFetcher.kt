/*
 * Fetches the Roku's device-info XML over HTTP and turns it into a name-to-text map of every
 * direct child of the root element, wrapped in an ECPResponse. The call blocks the calling thread,
 * and fetch() only delegates to send().
 */
package network

import com.calvavex.ecp.core.ECPRequest
import com.calvavex.ecp.core.ECPResponse
import java.io.IOException
import java.io.StringReader
import model.DeviceDescription
import okhttp3.OkHttpClient
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Reads a Roku's description: GET <host>/query/device-info. An unreachable TV or an answer other
 * than 2xx throws IOException.
 */
class DeviceDescriptionFetcher(private val host: String?) : ECPRequest() {

    @Throws(IOException::class)
    fun fetch(): ECPResponse<DeviceDescription> = send()

    @Throws(IOException::class)
    override fun send(): ECPResponse<DeviceDescription> {
        val request = Request.Builder().url("$host/query/device-info").build()
        // The body is read whole inside use, so the response is closed before any parsing starts.
        val body = OkHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("device-info answered ${response.code}")
            response.body!!.string()
        }
        // A pull parser runs over the saved string, so no network stream stays open while parsing.
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setInput(StringReader(body))
        val fields = HashMap<String, String>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            // The root element sits at depth 1, so depth 2 picks only its direct children; for
            // example, <device-info><model-name>X</model-name></device-info> gives {"model-name":
            // "X"}.
            if (parser.eventType == XmlPullParser.START_TAG && parser.depth == 2) {
                // If a tag name repeats, the later value replaces the earlier one. nextText()
                // leaves the parser on the element's end tag, so the loop continues from there.
                fields[parser.name] = parser.nextText()
            }
        }
        return ECPResponse(DeviceDescription(fields))
    }
}
