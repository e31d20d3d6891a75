/*
 * Turns space-separated action names into IRCC codes and sends each one to the TV as a SOAP POST
 * to /sony/IRCC, with the pre-shared key in the x-auth-psk header. An action name first passes
 * through keyAliases, then is looked up in CallbackHolder.callbackMap. Each send suspends until
 * the enqueued call's RequestCallback resumes the coroutine. It then pauses delayMillis, so
 * actions go out one at a time and in order. delayMillis is mutable state that openAppSeq changes
 * between sequences.
 */
package ac.universal.tv.remote.widget

import callbacks.RequestCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.AppLogger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class BraviaRemoteControl(
    private val domain: String,
    private val port: Int,
    private val authKey: String = "0000",
    private val secure: Boolean = false
) {

    // Pause after each IRCC signal, in milliseconds
    var delayMillis: Long = 350

    private val httpClient = OkHttpClient()
    private val keyAliases = mapOf(
        "Enter" to "Confirm"
    )

    // Public function to send one or more actions
    suspend fun sendActionSequence(commandSequence: String) {
        // Splitting on a single space means a double space yields an empty action, which finds no
        // signal.
        val actions = commandSequence.split(" ")

        for (action in actions) {
            // Only "Enter" is renamed, to "Confirm"; every other name is looked up unchanged and
            // case-sensitively.
            val finalAction = keyAliases[action] ?: action
            val signal = CallbackHolder.callbackMap[finalAction]
            if (null == signal ){
                 AppLogger.log("Sony remote Service invalid actions $finalAction"   )
            }

            // A null signal is still passed on: no request is built, but the delay after it still
            // applies.
            sendIRCCSignal(signal )
        }

        AppLogger.log("Sony remote Service sendActionSequence $commandSequence"  )
    }

    // Private function to send HTTP request
    suspend fun sendIRCCSignal( commandValue: String? ) {
        AppLogger.log("Sony remote Service SonyRemoteFragment sendIRCCSignal $commandValue"  )

        // A null code leaves both the body and the request null, so the whole send is skipped.
        val requestBody = commandValue?.let {
            val soapTemplate = """
        <?xml version="1.0"?>
        <s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/"
            s:encodingStyle="http://schemas.xmlsoap.org/soap/encoding/">
            <s:Body>
                <u:X_SendIRCC xmlns:u="urn:schemas-sony-com:service:IRCC:1">
                    <IRCCCode>$it</IRCCCode>
                </u:X_SendIRCC>
            </s:Body>
        </s:Envelope>
        """.trimIndent()
            soapTemplate
        }

        val request = requestBody?.let {
            val url = "http://$domain:$port/sony/IRCC"
            Request.Builder()
                .url(url)
                .post(it.toRequestBody("text/xml".toMediaTypeOrNull()))
                .addHeader("Content-Type", "text/xml")
                .addHeader("soapaction", "\"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\"")
                .addHeader("x-auth-psk", authKey)
                .build()
        }

        request?.let{
            // The coroutine stays suspended until RequestCallback resumes cont, which makes each
            // signal wait for its HTTP call to finish.
            suspendCancellableCoroutine<Unit> { cont ->
                httpClient.newCall(it).enqueue(RequestCallback(17, cont, it))
            }
        }

        AppLogger.log("Sony remote Service SonyRemoteFragment sendIRCCSignal sendHTTPRequest $request"  )

        // Runs whether or not a request went out, so every action costs at least delayMillis.
        delay(delayMillis)
    }

    /**
     * Sends "exit home" with a 3000 ms pause after each of its two actions, then sets the pause to
     * 350 ms for the app sequence and the final confirm.
     */
    private suspend fun openAppSeq(appSequence: String, appName: String) {
        delayMillis = 3000
        sendActionSequence("exit home")
        delayMillis = 350
        sendActionSequence(appSequence)
        sendActionSequence("confirm")
        if (secure) {
            println("$appName was opened")
        }
    }
}
