/*
 * Acts as one adapter for several callback roles. Each method casts target to the type it needs: a
 * Roku power-mode RequestCallback, a Thrift PlayerOperation that removes a status callback, an
 * MQTT handler for Hisense pairing messages, an image-casting helper for BrowserActivity, and a
 * three-slot token history. The int-only constructor fills target only for kind 5, with the array
 * that push shifts. The companion holds a lazily built shared instance whose target is a char
 * array. The casts are unchecked, so each method must be paired with a target of the matching
 * type.
 */
package app.remote

import ac.universal.tv.remote.activity.browsemedia.BrowserActivity
import ac.universal.tv.remote.connections.activity.SearchActivity
import ac.universal.tv.remote.connections.activity.SearchResultCallback
import ac.universal.tv.remote.dialogs.HiSenseRemotePairingDialog
import ac.universal.tv.remote.enumation.RemoteType
import ac.universal.tv.remote.fragments.RemoteFragments.EmptyDialogClickListener
import ac.universal.tv.remote.fragments.RemoteFragments.PowerOffClickListener
import ac.universal.tv.remote.fragments.RemoteFragments.RokuRemoteFragment
import ac.universal.tv.remote.model.Media
import ac.universal.tv.remote.widget.HisenseTvController
import android.app.AlertDialog
import android.app.Dialog
import android.util.Log
import app.service.player.RequestContext
import app.fling.player.PlayerOperation
import app.remote.dispatch.AppPrefs
import com.amazon.whisperlink.service.DeviceCallback
import com.amazon.whisperlink.service.fling.media.SimplePlayer
import com.connectsdk.device.ConnectableDevice
import com.calvavex.ecp.core.KeyPressKeyValues
import app.remote2.RemoteState
import java.nio.file.Paths
import logging.AppLogger
import org.eclipse.paho.client.mqttv3.MqttMessage as MqttPayload
import org.apache.thrift.TApplicationException
import org.apache.thrift.protocol.TMessage
import org.apache.thrift.protocol.TProtocol
import org.json.JSONException
import org.json.JSONObject
import roku.Power
import roku.RequestCallback
import F8.TokenHolder

// Shared implementation of several callbacks: [kind] selects the behaviour, [target] holds the object it works on.
open class TaggedAdapter : RequestCallback, PlayerOperation {

    /**
     * kind picks which interface behaviour applies to target: 20 for the Roku power mode answer, 5
     * for the token history that push keeps.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped so one class can serve every role; set by a constructor or by getInstance, and read
     * through casts in the methods below.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Only kind 5 gets a prepared target, three null slots for push; any other kind leaves target
     * null until it is assigned.
     */
    constructor(i: Int) {
        this.kind = i
        when (i) {
            5 -> {
                this.target = arrayOfNulls<TokenHolder?>(3)
            }
            else -> {}
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: TaggedAdapter? = null

        // Lazily creates the shared keystore holder.
        @JvmStatic
        fun getInstance(): TaggedAdapter {
            // The fast path reads the volatile field without locking, so calls after the first
            // avoid synchronization.
            val elvisResult: TaggedAdapter? = instance
            if (elvisResult != null) {
                return elvisResult
            }
            synchronized(TaggedAdapter::class.java) {
                // Checked again under the class lock so two threads racing past the fast path
                // create only one instance.
                if (instance == null) {
                    val localCertificateStore = TaggedAdapter(0)
                    Paths.get("androidtv.keystore").toFile()
                    localCertificateStore.target = "KeyStore_Password".toCharArray()
                    instance = localCertificateStore
                }
                return instance!!
            }
        }
    }

    fun playImageUrls(url: String) {
        val browserActivity2: BrowserActivity = this.target as BrowserActivity
        // Because mediaType is set to 0 first, the extension test inside the loop picks .jpg for
        // every link.
        browserActivity2.mediaType = 0
        // Takes the url of each image link in order; currentIndex indexes this list.
        val list3 = BrowserActivity.imageLinks()?.map { it.url }?.toMutableList() as ArrayList<String>
        val array: ArrayList<Media> = ArrayList()
        for (imageUrl in list3) {
            val i3: Int = browserActivity2.mediaType
            var str: String = ".mp3"
            if (i3 == 0) {
                str = ".jpg"
            } else if (i3 == 1) {
                str = ".mp4"
            }
            // The link fills four of the Media slots and the extension fills another; the rest are
            // zero or empty.
            val media = Media(
                0L,
                "",
                0L,
                imageUrl,
                "",
                "",
                imageUrl,
                imageUrl,
                0L,
                0,
                0,
                str,
                imageUrl
            )
            array.add(media)
        }
        // indexOf gives -1 when url is not among the links, and coerceIn clamps that to the first
        // position. For example, with 4 links and url absent, -1 becomes 0, while url at position
        // 2 stays 2.
        browserActivity2.currentIndex = list3.indexOf(url).coerceIn(IntRange(0, list3.size - 1))
        // Casts the chosen url together with the whole list. The loading dialog is dismissed only
        // after this call returns.
        browserActivity2.castMedia(url, "Videos", url, array)
        browserActivity2.loadingDialog?.dismiss()
        AppLogger.logger.debug("get the images urls-->>3 " + url)
    }

    override fun onError(e: Exception) {
        AppLogger.logger.debug("RokuTV Remote RemoteFragment obtainPowerMode onError " + e.message)
    }

    // Sends removeStatusCallback over the Thrift client and reads the reply.
    override fun execute(client: RequestContext): Any? {
        Log.d("PlayerDeviceImpl", "removeStatusListener - connected, calling client" + client)
        // Pre-increments sequenceId so the outgoing message and the reply check below use the same
        // new number; the request goes out as message type 1.
        val message = TMessage("removeStatusCallback", 1.toByte(), ++client.sequenceId)
        val output: TProtocol = client.outputProtocol
        output.writeMessageBegin(message)
        SimplePlayer.removeStatusCallback_args(this.target as DeviceCallback).write(output)
        output.writeMessageEnd()
        // Flushing sends the buffered request before the blocking read of the reply.
        output.transport.flush()
        val input: TProtocol = client.inputProtocol
        val response = input.readMessageBegin()
        // A reply of type 3 carries a TApplicationException. It is read, the message is ended so
        // the protocol stays aligned, and the exception is rethrown to the caller.
        if (response.type.toInt() == 3) {
            val exception: TApplicationException = TApplicationException.read(input)
            input.readMessageEnd()
            throw exception
        }
        // A reply whose seqid differs from the number just sent is rejected instead of being taken
        // as this call's result.
        if (response.seqid != client.sequenceId) {
            throw TApplicationException(4, "removeStatusCallback failed: out of sequence response")
        }
        // The result struct is read only to consume the reply body; nothing from it is kept, so
        // success returns null.
        SimplePlayer.removeStatusCallback_result().read(input)
        input.readMessageEnd()
        Log.d("PlayerDeviceImpl", "removeStatusListener - returning")
        return null
    }

    override fun onSuccess(o: Any?) {
        // A null answer skips both actions and reaches only the final log line.
        val power: Power? = o as Power?
        val remoteFragment2: RokuRemoteFragment = this.target as RokuRemoteFragment
        if (power != null) {
            AppLogger.logger.debug("RokuTV Remote RemoteFragment performPowerAction " + power.mode)
            // When the TV reports PowerOn, a dialog asks for confirmation, and OK hands off to
            // PowerOffClickListener while cancel does nothing. Any other mode is answered directly
            // with a POWER_ON keypress.
            if (power.mode == "PowerOn") {
                val builder: AlertDialog.Builder = AlertDialog.Builder(remoteFragment2.context)
                builder.setTitle(2131952201)
                builder.setMessage(2131952200)
                builder.setCancelable(true)
                builder.setNegativeButton(android.R.string.cancel, EmptyDialogClickListener())
                builder.setPositiveButton(android.R.string.ok, PowerOffClickListener(remoteFragment2))
                val dialog: Dialog = builder.create()
                dialog.show()
            } else {
                remoteFragment2.performKeypress(KeyPressKeyValues.POWER_ON)
            }
        }
        AppLogger.logger.debug("RokuTV Remote RemoteFragment obtainPowerMode onSuccess " + power)
    }

    fun onConnectionLost(e: Exception?) {
        // The message part is null when no exception is given, so the log then reads "null".
        AppLogger.logger.error("MQTT connection lost: " + (if (e != null) e.message else null))
        this.target as HisenseTvController
    }

    // Handles the Hisense pairing messages received over MQTT.
    @Throws(JSONException::class)
    fun onMessage(topic: String?, message: MqttPayload?) {
        if (message != null) {
            val bArr: ByteArray? = message.payload
            if (bArr != null) {
                // The payload is decoded as UTF-8 and must be a JSON object; a parse error reaches
                // the caller as JSONException.
                val str = String(bArr, Charsets.UTF_8)
                val jSONObject = JSONObject(str)
                val hisenseTvController = this.target as HisenseTvController
                // Topic suffixes are matched case-sensitively; messages on any other topic are
                // ignored.
                if (topic != null && topic.endsWith("/status", false)) {
                    // optString yields an empty string for a missing key, so only an explicit
                    // "required" opens the pairing dialog.
                    if (jSONObject.optString("auth") == "required") {
                        // With no callback set on the controller, the message is dropped silently.
                        val lockInfo = hisenseTvController.callback
                        if (lockInfo != null) {
                            val searchActivity2 = lockInfo.activity as SearchActivity
                            // A failure while showing the pairing dialog is logged and ends the
                            // connection attempt, and the log line below still runs.
                            runCatching {
                                val callback = SearchResultCallback(searchActivity2, 0)
                                HiSenseRemotePairingDialog(callback).show(
                                    searchActivity2.supportFragmentManager,
                                    "HiSense_Pair_Dialog"
                                )
                            }.onFailure { e ->
                                AppLogger.logger.error("SearchActivity Service hisense pairing dialog failed: " + e.message)
                                searchActivity2.isConnecting = false
                            }
                            AppLogger.logger.debug(
                                "SearchActivity Service hisense onAuthRequired: " +
                                    (lockInfo.device as ConnectableDevice).friendlyName
                            )
                        }
                    }
                } else if (topic != null && topic.endsWith("/auth_response", false)) {
                    // Only "ok" and "fail" lead to any action; a missing result or any other value
                    // is ignored.
                    val optString: String = jSONObject.optString("result")
                    if (optString == "ok") {
                        val lockInfo2 = hisenseTvController.callback
                        if (lockInfo2 != null) {
                            val device = lockInfo2.device as ConnectableDevice
                            AppLogger.logger.debug("SearchActivity Service hisense onAuthSuccess: " + device.friendlyName)
                            // preferences must already be initialised, or the !! throws here.
                            AppPrefs.preferences!!.edit().putBoolean("isPairingSuccessful", true).apply()
                            val searchActivity3 = lockInfo2.activity as SearchActivity
                            searchActivity3.saveConnectedDevice(device)
                            // RemoteState.getInstance is given the same activity each time, and
                            // these fields record the device as connected with the Hisense remote
                            // type.
                            RemoteState.getInstance(searchActivity3).isConnected = true
                            RemoteState.getInstance(searchActivity3).hisenseController = searchActivity3.hisenseController
                            RemoteState.getInstance(searchActivity3).remoteType = RemoteType.HISESNSE_TV
                            RemoteState.getInstance(searchActivity3).device = device
                            val a6 = RemoteState.getInstance(searchActivity3)
                            // A missing name or address is stored as an empty string rather than
                            // null.
                            val str3: String = device.friendlyName ?: ""
                            val str4: String = device.ipAddress ?: ""
                            a6.deviceName = str3
                            a6.ipAddress = str4
                            searchActivity3.isConnecting = false
                            searchActivity3.handleAction("finish", false)
                        }
                    } else if (optString == "fail") {
                        val lockInfo3 = hisenseTvController.callback
                        if (lockInfo3 != null) {
                            val searchActivity = lockInfo3.activity as SearchActivity
                            searchActivity.isConnecting = false
                            // On failure, the shared remote state and the device list are reset
                            // and the cast dialog is hidden, undoing the connection attempt.
                            RemoteState.getInstance(searchActivity).reset()
                            searchActivity.clearDevices()
                            searchActivity.hideCastConnectedDialog()
                            AppLogger.logger.debug(
                                "SearchActivity Service hisense onAuthFailed: " +
                                    (lockInfo3.device as ConnectableDevice).friendlyName
                            )
                        }
                    }
                }
            }
        }
    }

    // Puts the token first and shifts the older ones back, dropping the oldest.
    fun push(token: TokenHolder?) {
        // current carries the displaced entry into the next slot on each pass.
        var current: TokenHolder? = token
        var i = 0
        // For example, pushing D onto [A, B, C] gives [D, A, B], and C falls off after the third
        // pass. target must be an array with at least three slots, as the int constructor sets up
        // for kind 5. Pushing null stores null in the first slot.
        while (i < 3) {
            val handler = this.target as Array<TokenHolder?>
            val previous: TokenHolder? = handler[i]
            handler[i] = current
            i = i + 1
            current = previous
        }
    }
}
