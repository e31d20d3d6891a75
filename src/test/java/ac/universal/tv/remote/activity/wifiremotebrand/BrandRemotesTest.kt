/*
 * Exercises every brand's remote page in one test. The RemoteActivity hub is built once. A local
 * tap helper sets the connected flag and remote type in RemoteState, emits "startingRemote" so the
 * hub swaps page zero to that brand's fragment, and clicks a button there. Each brand's traffic
 * goes to a loopback server: one HTTP handler for Sony IRCC, Roku and Panasonic, the Hisense
 * broker, WebSocket servers for Samsung and webOS, and an SSL socket for Android TV. Each server
 * records what arrives in a blocking queue, which poll drains while it idles the main looper. The
 * finally block stops every server, so their ports are free again even when an assertion fails.
 */
package ac.universal.tv.remote.activity.wifiremotebrand

import ac.universal.tv.remote.Host
import ac.universal.tv.remote.R
import ac.universal.tv.remote.enumation.RemoteType
import ac.universal.tv.remote.fragments.RemoteFragments.HiSenseRemoteFragment
import ac.universal.tv.remote.fragments.RemoteFragments.PanasonicRemoteFragment
import ac.universal.tv.remote.fragments.RemoteFragments.RemoteFragment
import ac.universal.tv.remote.fragments.RemoteFragments.RokuRemoteFragment
import ac.universal.tv.remote.fragments.RemoteFragments.SonyRemoteFragment
import ac.universal.tv.remote.connections.activity.SearchActivity
import ac.universal.tv.remote.dialogs.HiSenseRemotePairingDialog
import ac.universal.tv.remote.fragments.navigationfragments.RemoteKeypadFragment
import ac.universal.tv.remote.model.DeviceModel
import androidx.fragment.app.Fragment
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DLNAService
import com.connectsdk.service.WebOSTVService
import com.connectsdk.service.config.ServiceDescription
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import ac.universal.tv.remote.model.SamsungTVRemoteTest
import ac.universal.tv.remote.viewmodel.SharedEvents
import ac.universal.tv.remote.widget.BraviaRemoteControl
import ac.universal.tv.remote.widget.HisenseTvControllerTest
import ac.universal.tv.remote.widget.PanasonicVieraTVRemote
import android.content.Context
import android.os.Looper
import android.view.View
import app.device.UrlHolder
import app.remote.RemoteController
import app.remote.RemoteEventBridge
import app.remote.dispatch.AppPrefs
import app.remote2.RemoteState
import com.example.myapplication.kunal52.remote.RemoteSession
import com.example.myapplication.kunal52.remote.RemoteSessionTest
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocket
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import ac.universal.tv.remote.dialogs.RemoteTextSendingDialog
import ac.universal.tv.remote.dialogs.KeyboardInputDialog
import ac.universal.tv.remote.dialogs.TextInputDialog
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each brand's remote page, as the hub swaps it in, sends a tapped key to a loopback stand-in of that TV. */
@RunWith(RobolectricTestRunner::class)
class BrandRemotesTest {
    /**
     * Waits up to ten seconds, idling the main looper between 20 ms waits on the queue, because
     * much of what fills these queues needs main-thread work first. It returns null on timeout, so
     * the callers' !! or assertEquals fails instead of hanging.
     */
    private fun <T> poll(queue: LinkedBlockingQueue<T>): T? {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            queue.poll(20, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return null
    }

    @Test
    fun tappingEachBrandsVolumeUpReachesItsTv() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.setPrefs(app.getSharedPreferences("Preferences", Context.MODE_PRIVATE))
        // Started here and paired with Host.stopMediaServer in the finally block.
        Host.startProviders()
        val state = RemoteState.getInstance(app)
        // Connected before the hub opens, so its onResume hands the Android TV controller to the app.
        state.isConnected = true
        val activity = Robolectric.buildActivity(RemoteActivity::class.java).setup().get()
        // The same idle-and-sleep loop as poll, but for a condition. It returns silently on
        // timeout and leaves the next assertion to fail.
        fun waitFor(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10000
            while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
        // The search screen's tap on a TV that a DLNA renderer's description names.
        fun tapOnSearch(name: String, maker: String, model: String) = Robolectric.buildActivity(SearchActivity::class.java).setup().get().also {
            val description = ServiceDescription().apply { ipAddress = "127.0.0.1"; serviceID = DLNAService.ID; friendlyName = name; manufacturer = maker; modelName = model }
            it.onDeviceClicked(DeviceModel().apply { deviceIp = "127.0.0.1"; connectableDevice = ConnectableDevice("127.0.0.1").apply { addService(DLNAService(description)) } }, 0)
        }
        // The emit goes through runBlocking, so the event is delivered before the looper idles.
        // Page zero is read only after idling, so it is the fragment swapped in for this type.
        fun tap(type: RemoteType, button: (Fragment) -> View) {
            state.isConnected = true
            state.remoteType = type
            runBlocking { SharedEvents.events.emit("startingRemote") }
            shadowOf(Looper.getMainLooper()).idle()
            button(activity.pagerAdapter!!.fragments[0]).performClick()
        }

        // HTTP TVs: Sony IRCC and Roku ECP on one free port, Panasonic on the port its settings name.
        val http = LinkedBlockingQueue<String>()
        // Fixed XML answers Roku's apps and device-info queries, with device-info reporting
        // PowerOff for the power check later. Every other request is recorded as its path, a space
        // and the text of an IRCCCode or X_KeyEvent element. When the body has neither element,
        // only the path and the space are recorded, as in "/keypress/Up ".
        val handler = com.sun.net.httpserver.HttpHandler { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            val answer = when (exchange.requestURI.path) {
                "/query/apps" -> "<apps></apps>".toByteArray()
                "/query/device-info" -> "<device-info><power-mode>PowerOff</power-mode></device-info>".toByteArray()
                else -> ByteArray(0)
            }
            if (answer.isEmpty()) http.add(exchange.requestURI.path + " " + (Regex("<(IRCCCode|X_KeyEvent)>(.*)</").find(body)?.groupValues?.get(2) ?: ""))
            // A length of -1 tells HttpServer there is no body; otherwise the exact answer length
            // is sent before the bytes are written.
            exchange.sendResponseHeaders(200, if (answer.isEmpty()) -1 else answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        val tv = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { createContext("/", handler); start() }
        // Bound to 55000 because the Panasonic remote below is given only an address. Sharing the
        // handler puts its requests in the same http queue.
        val viera = HttpServer.create(InetSocketAddress("127.0.0.1", 55000), 0).apply { createContext("/", handler); start() }
        val broker = HisenseTvControllerTest.Broker(36669).apply { isDaemon = true; start() }
        // Port 8001 is the ws port that the Samsung pairing below ends on; isReuseAddr lets the
        // port be bound again right after an earlier server.
        val samsung = SamsungTVRemoteTest.Tv(8001).apply { isReuseAddr = true; start() }
        val webOs = WebOs().apply { isReuseAddr = true; start() }
        val androidTv = RemoteSessionTest()
        val androidTvServer = androidTv.tvServer()
        val androidTvKeys = LinkedBlockingQueue<Map<Int, Any>>()
        try {
            // Android TV: the session the pairing flow opens, to the stand-in's port.
            Thread {
                (androidTvServer.accept() as SSLSocket).use { s ->
                    androidTv.send(s.outputStream) { writeByteArray(1, ByteArray(0)) }
                    androidTv.read(s.inputStream)
                    androidTv.send(s.outputStream) { writeByteArray(2, ByteArray(0)) }
                    androidTv.read(s.inputStream)
                    // After two exchanges, each sending a message with an empty byte field and
                    // reading the client's reply, the next four client messages are queued for the
                    // key and text checks. The socket then closes.
                    repeat(4) { androidTvKeys.add(androidTv.read(s.inputStream)) }
                }
            }.start()
            val controller = RemoteController.getInstance(app)
            // The session is pointed straight at the local server's port and set on the controller
            // singleton that the hub hands over on resume.
            controller.remoteSession = RemoteSession(app, "127.0.0.1", androidTvServer.localPort, RemoteEventBridge(controller), true)
            controller.remoteSession.connect()
            // A fixed pause lets the session get through the server's opening exchanges before the
            // first key is tapped.
            Thread.sleep(500)
            tap(RemoteType.CHROME_CAST_TV) { (it as RemoteFragment).binding.button17 }
            // Field 10 of the first queued message is decoded, and its fields 1 and 2 must hold
            // exactly these values.
            assertEquals(mapOf(1 to 24, 2 to 3), androidTv.fields(poll(androidTvKeys)!![10] as ByteArray))
            // Its keyboard button opens the text dialog; what is typed there reaches the TV's text field.
            val remoteFragment = activity.pagerAdapter!!.fragments[0] as RemoteFragment
            // Each brand page shows its own make's keys alone.
            assertFalse(remoteFragment.requireView().findViewById<View>(R.id.dpadUp).isShown)
            remoteFragment.binding.button11.performClick()
            val dialogs = LinkedBlockingQueue<RemoteTextSendingDialog>()
            // The dialog is added on the fragment's child manager after the tap. So a background
            // thread looks for it on the UI thread every 50 ms, up to 200 times, and queues only
            // the first instance it finds.
            Thread { repeat(200) { Thread.sleep(50); activity.runOnUiThread { if (remoteFragment.isAdded) (remoteFragment.childFragmentManager.findFragmentByTag("RemoteTextSendingDialogTag") as? RemoteTextSendingDialog)?.let { if (dialogs.isEmpty()) dialogs.add(it) } } } }.start()
            // Typed one character at a time: the field refuses several at once as a paste.
            poll(dialogs)!!.binding.inputField.apply { append("h"); append("i") }
            // Up to three queued messages are read as ISO-8859-1, and any one containing "hi"
            // passes. Each must hold exactly one field, or single() throws.
            assertTrue(generateSequence { poll(androidTvKeys) }.take(3).any { String(it.values.single() as ByteArray, Charsets.ISO_8859_1).contains("hi") })

            // Pointed at the shared HTTP server's port, with the delay set to zero.
            state.braviaRemote = BraviaRemoteControl("127.0.0.1", tv.address.port).apply { delayMillis = 0 }
            tap(RemoteType.SONY_TV) { (it as SonyRemoteFragment).binding.button14 }
            assertEquals("/sony/IRCC AAAAAQAAAAEAAAASAw==", poll(http))
            // Its keypad page sends a digit as its IRCC code.
            (activity.pagerAdapter!!.fragments[1] as RemoteKeypadFragment).binding.subtitleText.performClick()
            assertEquals("/sony/IRCC AAAAAQAAAAEAAAAAAw==", poll(http))

            state.panasonicRemote = PanasonicVieraTVRemote().apply { settings.ipAddress = "127.0.0.1" }
            tap(RemoteType.PANASONIC_TV) { (it as PanasonicRemoteFragment).binding.button14 }
            assertEquals("/nrc/control_0 NRC_VOLUP-ONOFF", poll(http))

            // Roku gets its base URL on the shared server. Its requests carry neither matched
            // element, so each recorded line ends in a bare space.
            state.deviceUrl = UrlHolder("http://127.0.0.1:${tv.address.port}")
            tap(RemoteType.ROKU_TV) { (it as RokuRemoteFragment).binding.btnOk }
            assertEquals("/keypress/Select ", poll(http))
            // A tap on an arrow sends its key once.
            val roku = activity.pagerAdapter!!.fragments[0] as RokuRemoteFragment
            roku.binding.btnUp.performClick()
            assertEquals("/keypress/Up ", poll(http))
            // Its keyboard types each character as a literal key.
            roku.binding.btnKeyboard.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The keyboard dialog is tagged with its class name on the Roku fragment's child
            // manager.
            val keyboard = (roku.childFragmentManager.findFragmentByTag(TextInputDialog::class.java.name) as TextInputDialog).binding.inputField
            keyboard.append("a")
            assertEquals("/keypress/Lit_a ", poll(http))
            // A paste sends only what it adds.
            keyboard.append("bc")
            // After "a" was sent, appending "bc" must record a single Lit_bc request and not
            // resend "a".
            assertEquals("/keypress/Lit_bc ", poll(http))
            // The touchpad key swaps the arrows for the touchpad, where a swipe sends its direction.
            roku.binding.btnTouchpad.performClick()
            // Both visibilities are compared as one pair: the touchpad is shown and the up arrow
            // is hidden.
            assertEquals(View.VISIBLE to View.INVISIBLE, roku.binding.touchpad.visibility to roku.binding.btnUp.visibility)
            // Down at x 10, a move to 150 and up at 300, with y only drifting from 10 to 14, make
            // a 290-pixel horizontal swipe over 100 ms.
            roku.binding.touchpad.apply {
                val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
                dispatchTouchEvent(down)
                dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 150f, 12f, 0))
                dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 300f, 14f, 0))
            }
            assertEquals("/keypress/Right ", poll(http))
            // Power on a TV that is off switches it on.
            roku.binding.btnPower.performClick()
            // PowerOn, rather than a toggle, is expected because device-info answers PowerOff.
            assertEquals("/keypress/PowerOn ", poll(http))
            // A tap on mute sends one mute toggle, so the next key is the next one tapped.
            roku.binding.btnMuteToggle.performClick()
            assertEquals("/keypress/VolumeMute ", poll(http))
            roku.binding.btnUp.performClick()
            // Up arriving right after the mute check shows that the mute tap queued exactly one
            // request.
            assertEquals("/keypress/Up ", poll(http))

            // Hisense: tapped on the search screen, paired with the code typed in its dialog; the paired controller gets the keys.
            val hisense = tapOnSearch("Living Room TV", "Hisense", "55A6G")
            waitFor { hisense.supportFragmentManager.findFragmentByTag("HiSense_Pair_Dialog") != null }
            (hisense.supportFragmentManager.findFragmentByTag("HiSense_Pair_Dialog") as HiSenseRemotePairingDialog).binding.apply { inputField.setText("5317"); subtitleView.performClick() }
            // The enum constant is spelled HISESNSE_TV.
            waitFor { state.remoteType == RemoteType.HISESNSE_TV }
            // Each pair names the expected key and the Hisense button that sends it. For each tap,
            // broker messages without "sendkey" are skipped, and the first sendkey must carry that
            // key on the fixed path.
            for ((key, button) in listOf<Pair<String, (HiSenseRemoteFragment) -> View>>(
                "KEY_VOLUMEUP" to { it.binding.button14 }, "KEY_UP" to { it.binding.button11 }, "KEY_POWER" to { it.binding.button8 })) {
                tap(RemoteType.HISESNSE_TV) { button(it as HiSenseRemoteFragment) }
                assertEquals("/remoteapp/tv/remote_service/XX:XX:XX:XX:XX:XY\$normal/actions/sendkey {\"key\":\"$key\"}",
                    generateSequence { poll(broker.received) }.firstOrNull { it.contains("sendkey") })
            }

            // Samsung: tapped on the search screen; wss 8002 refuses, ws 8001 pairs, and the TV's answer to the
            // installed-apps request leaves it connected.
            tapOnSearch("[TV] Samsung 7 Series", "Samsung Electronics", "UE55TU7100")
            // Waits until the Samsung remote holds a non-empty installed-apps list. The short
            // sleep and idle then let the remote type settle before it is asserted.
            waitFor { state.samsungRemote?.getAppsList()?.isNotEmpty() == true }
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(RemoteType.SAMSUNG_TV, state.remoteType)
            tap(RemoteType.SAMSUNG_TV) { it.requireView().findViewById(R.id.buttonVolumeUp) }
            // Messages that are not JSON with params.DataOfCmd map to null and are passed over by
            // firstOrNull. The sequence ends when poll times out.
            val keys = generateSequence { poll(samsung.messages) }
                .map { runCatching { JSONObject(it).getJSONObject("params").getString("DataOfCmd") }.getOrNull() }
            assertEquals("KEY_VOLUP", keys.firstOrNull { it == "KEY_VOLUP" })
            // Channel up sends the channel-up key, not its neighbour's.
            activity.pagerAdapter!!.fragments[0].requireView().findViewById<View>(R.id.buttonChannelUp).performClick()
            val next = generateSequence { poll(samsung.messages) }
                .map { runCatching { JSONObject(it).getJSONObject("params").getString("DataOfCmd") }.getOrNull() }
            // Both channel keys are searched for, so a swapped mapping fails on the value instead
            // of being skipped.
            assertEquals("KEY_CHUP", next.firstOrNull { it == "KEY_CHUP" || it == "KEY_CHDOWN" })
            // The arrows, OK, Source and TV keys; the keyboard's text reaches the TV.
            val samsungPage = activity.pagerAdapter!!.fragments[0]
            // On the Samsung page, remoteKeyRepeat1 must be hidden and remoteKeyMenu shown.
            assertEquals(false to true, samsungPage.requireView().run { findViewById<View>(R.id.remoteKeyRepeat1).isShown to findViewById<View>(R.id.remoteKeyMenu).isShown })
            for ((id, key) in listOf(R.id.samsungUp to "KEY_UP", R.id.samsungDown to "KEY_DOWN", R.id.samsungLeft to "KEY_LEFT",
                    R.id.samsungRight to "KEY_RIGHT", R.id.samsungOk to "KEY_ENTER", R.id.samsungSource to "KEY_SOURCE", R.id.samsungTv to "KEY_TV")) {
                samsungPage.requireView().findViewById<View>(id).performClick()
                // firstNotNullOfOrNull takes the next message that carries any DataOfCmd, so each
                // tap's key must be the first key sent after it.
                assertEquals(key, generateSequence { poll(samsung.messages) }
                    .firstNotNullOfOrNull { runCatching { JSONObject(it).getJSONObject("params").getString("DataOfCmd") }.getOrNull() })
            }
            samsungPage.requireView().findViewById<View>(R.id.samsungKeyboard).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            (samsungPage.childFragmentManager.findFragmentByTag("SamsungTextDialogTag") as KeyboardInputDialog).binding.apply {
                inputField.setText("news")
                subtitleView.performClick()
            }
            // Typed text goes out as a SendInputString message with a Base64 Cmd, which must
            // decode to the typed "news".
            assertEquals("news", generateSequence { poll(samsung.messages) }
                .firstNotNullOfOrNull { m -> JSONObject(m).optJSONObject("params")?.takeIf { it.optString("TypeOfRemote") == "SendInputString" } }
                ?.let { String(java.util.Base64.getDecoder().decode(it.getString("Cmd"))) })

            // LG: the webOS service connects to the stand-in's SSAP socket and registers.
            WebOSTVService.port = webOs.port
            state.device = ConnectableDevice("127.0.0.1").apply {
                addService(WebOSTVService(ServiceDescription().apply { ipAddress = "127.0.0.1"; UUID = "lg-1" }))
                connect()
            }
            // The server answers a register message with a client key; after that, each request is
            // recorded by its uri.
            assertEquals("register", poll(webOs.messages))
            tap(RemoteType.LG_TV) { it.requireView().findViewById(R.id.dpadVolumeUp) }
            assertEquals("ssap://audio/volumeUp", poll(webOs.messages))
            // On the LG page, neither the Samsung volume button nor the menu key may be shown.
            assertFalse(activity.pagerAdapter!!.fragments[0].requireView().run { findViewById<View>(R.id.buttonVolumeUp).isShown || findViewById<View>(R.id.remoteKeyMenu).isShown })
        } finally {
            // The servers are stopped in finally, so ports 55000, 8001 and the broker's 36669 are
            // freed even after a failed assertion.
            tv.stop(0)
            viera.stop(0)
            samsung.stop(1000)
            broker.server.close()
            webOs.stop(1000)
            androidTvServer.close()
            Host.stopMediaServer()
        }
    }

    /** A webOS TV's SSAP socket: it registers any client and notes each request's uri. */
    private class WebOs : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
        /**
         * Holds "register" for each registration and the uri of every other request, or an empty
         * string when a request has no uri.
         */
        val messages = LinkedBlockingQueue<String>()
        override fun onMessage(conn: WebSocket, message: String) {
            val json = JSONObject(message)
            if (json.optString("type") == "register") {
                // The reply's id matches the register request, and it carries a client key so the
                // service counts as registered.
                conn.send("""{"type":"registered","id":"register","payload":{"client-key":"K-1"}}""")
                messages.add("register")
            } else messages.add(json.optString("uri"))
        }
        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {}
        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {}
        override fun onError(conn: WebSocket?, ex: Exception) {}
        override fun onStart() {}
    }
}
