/*
 * Sends TV remote-control key presses as SOAP requests over HTTP. The shared settings supply the
 * host, port and path: sendKey builds a URL from them, puts the key's name in a SOAP envelope and
 * posts it with OkHttp. The other methods send one key, or a timed sequence of keys, through
 * sendKey. Nothing is sent until settings.ipAddress is set, and each request blocks the calling
 * thread until the TV answers or the call fails.
 */
package ac.universal.tv.remote.widget

import app.remote.key.NrcChgInputOnOffKey
import app.remote.key.NrcEnterOnOffKey
import app.remote.key.NrcGuideOnOffKey
import app.remote.key.NrcKey
import app.remote.key.NrcRightOnOffKey
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class PanasonicVieraTVRemote {
    val settings = Options()

    companion object {

        val keyCommands = listOf(
            "NRC_POWER-ONOFF", "NRC_MUTE-ONOFF", "NRC_AD_CHANGE-ONOFF", "NRC_CHG_INPUT-ONOFF",
            "NRC_VOLDOWN-ONOFF", "NRC_VOLDOWN-ON", "NRC_VOLDOWN-OFF", "NRC_VOLUP-ONOFF",
            "NRC_VOLUP-ON", "NRC_VOLUP-OFF", "NRC_CH_DOWN-ONOFF", "NRC_CH_UP-ONOFF",
            "NRC_APPS-ONOFF", "NRC_HOME-ONOFF", "NRC_CANCEL-ONOFF", "NRC_RIGHT-ONOFF",
            "NRC_RIGHT-ON", "NRC_RIGHT-OFF", "NRC_LEFT-ONOFF", "NRC_LEFT-ON",
            "NRC_LEFT-OFF", "NRC_DOWN-ONOFF", "NRC_DOWN-ON", "NRC_DOWN-OFF",
            "NRC_UP-ONOFF", "NRC_UP-ON", "NRC_UP-OFF", "NRC_ENTER-ONOFF",
            "NRC_RETURN-ONOFF", "NRC_SUBMENU-ONOFF", "NRC_3D-ONOFF", "NRC_DISP_MODE-ONOFF",
            "NRC_MENU-ONOFF", "NRC_EPG-ONOFF", "NRC_TEXT-ONOFF", "NRC_STTL-ONOFF",
            "NRC_INFO-ONOFF", "NRC_GUIDE-ONOFF", "NRC_D1-ONOFF", "NRC_D2-ONOFF",
            "NRC_D3-ONOFF", "NRC_D4-ONOFF", "NRC_D5-ONOFF", "NRC_D6-ONOFF",
            "NRC_D7-ONOFF", "NRC_D8-ONOFF", "NRC_D9-ONOFF", "NRC_D0-ONOFF",
            "NRC_R_TUNE-ONOFF", "NRC_BLUE-ONOFF", "NRC_YELLOW-ONOFF", "NRC_GREEN-ONOFF",
            "NRC_RED-ONOFF", "NRC_REW-ONOFF", "NRC_PLAY-ONOFF", "NRC_FF-ONOFF",
            "NRC_SKIP_PREV-ONOFF", "NRC_PAUSE-ONOFF", "NRC_SKIP_NEXT-ONOFF", "NRC_STOP-ONOFF",
            "NRC_REC-ONOFF"
        )
    }

    fun sendKey(command: NrcKey) {
        if (settings.ipAddress.isNullOrEmpty()) {
            println("VieraTVRemote->sendCommand() Invalid IP: ${settings.ipAddress}")
            return
        }

        val url = "http://${settings.ipAddress}:${settings.port}/${settings.path}"
        val headers = mapOf(
            "Content-Type" to "text/xml; charset=\"utf-8\"",
            "SOAPACTION" to "\"urn:panasonic-com:service:p00NetworkControl:1#X_SendKey\""
        )
        // command.name goes into X_KeyEvent unescaped. trimIndent drops the blank first line and
        // the shared indent, so the XML declaration opens the body.
        val body = """
        <?xml version="1.0" encoding="utf-8"?>
        <s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/"
                    s:encodingStyle="http://schemas.xmlsoap.org/soap/encoding/">
            <s:Body>
                <u:X_SendKey xmlns:u="urn:panasonic-com:service:p00NetworkControl:1">
                    <X_KeyEvent>${command.name}</X_KeyEvent>
                </u:X_SendKey>
            </s:Body>
        </s:Envelope>
    """.trimIndent()

        val client = OkHttpClient()
        val requestBuilder = Request.Builder()
            .url(url)
            .method("POST", body.toRequestBody("text/xml; charset=utf-8".toMediaType()))

        // Add headers to the request
        headers.forEach { (key, value) ->
            requestBuilder.addHeader(key, value)
        }

        val request = requestBuilder.build()

        try {
            // execute() is synchronous. The isSuccessful result is discarded and use closes the
            // response, so any failure surfaces only as a printed stack trace.
            val response = client.newCall(request).execute()
            response.use { it.isSuccessful }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The guide key opens the TV's channel list.
    fun showChannelList() = sendKey(NrcGuideOnOffKey)

    /**
     * Sends three keys in order, pausing 800 ms after the input-change key and 400 ms after the
     * right key. Each sendKey still blocks the thread it runs on.
     */
    suspend fun switchToHdmi1() {
        sendKey(NrcChgInputOnOffKey)
        delay(800)
        sendKey(NrcRightOnOffKey)
        delay(400)
        sendKey(NrcEnterOnOffKey)
    }
}
