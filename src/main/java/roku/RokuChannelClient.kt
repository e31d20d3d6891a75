/*
 * Fetches query/apps in a blocking call and builds one Channel for each app element, keeping the
 * order of the XML.
 */
package roku

import com.calvavex.ecp.core.ECPResponse
import java.io.IOException
import java.io.StringReader
import model.Channel
import okhttp3.OkHttpClient
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Lists the channels installed on the Roku: GET <url>/query/apps, one <app id=".."> per channel.
 * url is the device's ECP base ("http://<ip>:8060").
 */
class RokuChannelClient(private val url: String?) {

    @Throws(IOException::class)
    fun requestChannels(): ECPResponse<List<Channel>> {
        val request = Request.Builder().url("$url/query/apps").build()
        val body = OkHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("query/apps answered ${response.code}")
            response.body!!.string()
        }
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setInput(StringReader(body))
        val channels = ArrayList<Channel>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "app") {
                // The id has to be read now, while the parser is still on the start tag, because
                // nextText() moves the parser on to the end tag. A missing id attribute gives
                // null.
                val id = parser.getAttributeValue(null, "id")
                // For example, <app id="12">News</app> becomes Channel("12", "News"). If the app
                // element holds child elements, nextText() throws an XmlPullParserException.
                channels.add(Channel(id, parser.nextText()))
            }
        }
        // If there are no app elements, the result is an empty list, not an error.
        return ECPResponse(channels)
    }
}
