/*
 * Connects to a Sony Bravia TV by probing the candidate ports in turn with a SOAP IRCC request
 * until one answers. It then builds a BraviaRemoteControl on that port and records it, with the
 * device, in the shared remote state. The probe uses blocking OkHttp calls, one port after
 * another. On success the device is saved and the activity finishes; if no port answers,
 * connecting stops and a timeout toast is shown.
 */
package ac.universal.tv.remote.connections.activity

import ac.universal.tv.remote.enumation.RemoteType
import ac.universal.tv.remote.widget.BraviaRemoteControl
import android.widget.Toast
import com.connectsdk.device.ConnectableDevice
import logging.AppLogger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import app.remote2.RemoteState
import app.remote.dispatch.AppPrefs

fun SearchActivity.connectSonyTv(
    ipAddress: String,
    candidatePorts: List<Int>,
    device: ConnectableDevice,
) {
    val client = OkHttpClient()

    // The envelope carries an empty IRCC code, so the probe checks that the endpoint answers
    // without sending a command code.
    val xmlBody = """
<?xml version="1.0"?>
<s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/"
    s:encodingStyle="http://schemas.xmlsoap.org/soap/encoding/">
    <s:Body>
        <u:X_SendIRCC xmlns:u="urn:schemas-sony-com:service:IRCC:1">
            <IRCCCode></IRCCCode>
        </u:X_SendIRCC>
    </s:Body>
</s:Envelope>
""".trimIndent()

    // Tries the ports in list order and returns the first whose reply is successful or 500.
    // Network errors and other codes move on to the next port, and null means none answered.
    fun findWorkingPort(ip: String, ports: List<Int>): Int? {
        // One request body is built once and reused for every port attempt.
        val body = xmlBody.toRequestBody("text/xml".toMediaTypeOrNull())
        for (port in ports) {
            val url = "http://$ip:$port/sony/IRCC"
            val request = Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Content-Type", "text/xml")
                .addHeader("soapaction", "\"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\"")
                .addHeader("x-auth-psk", "0000")
                .build()

            try {
                // use closes the response on every path, including the early return of the port.
                client.newCall(request).execute().use { response ->
                // A 500 reply also means the IRCC endpoint exists on this port
                if (response.isSuccessful || response.code == 500) {
                    println("✅ Sony IRCC endpoint found on port $port")
                    return port
                } else {
                    println("❌ Port $port responded with code ${response.code}")
                }
                }
            } catch (e: Exception) {
                println("❌ Port $port failed: ${e.message}")
            }
        }
        return null
    }

    // For example, with ports [80, 10000], if 80 refuses the connection then 10000 is tried, and a
    // 500 reply there makes 10000 the working port.
    val workingPort = findWorkingPort(ipAddress, candidatePorts)
    if (workingPort != null) {
        AppLogger.info("Sony remote Service working port found")
        // If the device has no IP, the whole function returns at this point without saving the
        // device or changing isConnecting.
        val bravia = BraviaRemoteControl(
            domain = device.ipAddress ?: return,
            port = workingPort,
            authKey = "0000",
            secure = true
        )
        AppPrefs.prefs.edit().putBoolean("isPairingSuccessful", true).apply()
        saveConnectedDevice(device)
        RemoteState.getInstance(this).isConnected = true
        RemoteState.getInstance(this).braviaRemote = bravia

        RemoteState.getInstance(this).remoteType = RemoteType.SONY_TV
        RemoteState.getInstance(this).connectedDevice =
            device
        val remoteState = RemoteState.getInstance(this)
        val deviceName = device.friendlyName ?: ""
        val deviceIp = device.ipAddress ?: ""
        remoteState.deviceName = deviceName
        remoteState.deviceIp = deviceIp
        isConnecting = false
        handleAction("finish", false)
    } else {
        isConnecting = false
        // An empty candidate list also ends up here, because the probe returns null at once.
        Toast.makeText(this, "Connection time out", Toast.LENGTH_SHORT).show()
        AppLogger.info("Sony Bravia Remote🚫 Could not find working Sony Bravia IRCC port")
    }
}
