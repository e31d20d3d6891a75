/*
 * Drives SearchActivity against loopback servers that act as each brand's TV and checks which
 * protocol the tapped TV is connected with. Each test begins with fresh(), which resets prefs,
 * remote state and discovery. announce() then serves a UPnP description over HTTP and answers SSDP
 * with its location, so discovery finds exactly one TV, which is then tapped. Servers start before
 * the announce so they are already listening when the app connects, and each one adds its shutdown
 * to closers; stop() runs those after every test, and fresh() runs them between brands. waitFor()
 * polls while pumping the main looper, because replies arrive on background threads.
 */
package ac.universal.tv.remote.connections.activity

import ac.universal.tv.remote.Host
import ac.universal.tv.remote.activity.browsemedia.RendererStandIn
import ac.universal.tv.remote.activity.wifiremotebrand.RemoteActivity
import ac.universal.tv.remote.enumation.RemoteType
import android.content.Context
import android.os.Looper
import app.remote.dispatch.AppPrefs
import app.remote2.RemoteState
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * D2: the tapped TV is connected by its brand's protocol. Each TV answers SSDP on loopback with its
 * description; the brand's stand-in listens where the app looks for it (Sony's IRCC on 8009 after 80
 * refuses, Samsung's WebSocket on 8001 after wss 8002 refuses; Panasonic is not contacted).
 */
@RunWith(RobolectricTestRunner::class)
class SearchActivityConnectTest {
    /**
     * Shutdown actions for every server and socket a test opens, run in the order they were added.
     */
    private val closers = ArrayList<() -> Unit>()

    @After
    fun stop() {
        // Wrapped so that a failure here does not skip the closers below.
        runCatching { DiscoveryManager.getInstance().stop() }
        // Each closer is wrapped on its own, so one failing close does not keep the later ones
        // from running.
        closers.forEach { runCatching { it() } }
        Host.stopMediaServer()
    }

    /**
     * Polls done every 20 ms until it holds or the given seconds pass, and does not fail on
     * timeout; the caller's asserts report that instead. The main looper is idled on each turn
     * because Robolectric does not run posted main-thread work by itself, and results from the
     * servers' threads are delivered there.
     */
    private fun waitFor(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One last idle, so that work posted just as done became true has also run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers M-SEARCH for st with a description naming the TV. */
    private fun announce(st: String, description: String) {
        // Port 0 lets the system pick a free port; it is read back below for the LOCATION header.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/description.xml") { exchange ->
            val bytes = ("<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>$description</device></root>").toByteArray()
            // The body is built in full first, so its exact length can be sent before it.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        http.start()
        // The responder answers M-SEARCH for st with this LOCATION header line, ended by CRLF,
        // pointing at the HTTP server above.
        val socket = RendererStandIn.ssdpResponder(st, "LOCATION: http://127.0.0.1:${http.address.port}/description.xml\r\n")
        // Both are closed by stop() after the test, or by the next fresh().
        closers += { http.stop(0) }
        closers += { socket.close() }
    }

    /** Starts the search screen as a returning user, taps the one TV found, waits for its remote type. */
    private fun tapTheTv(expected: RemoteType): SearchActivity {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Allows up to 15 seconds for SSDP discovery and the description fetch to add the TV to
        // devices.
        waitFor(15) { activity.devices.isNotEmpty() }
        // single() throws unless exactly one device was found; fresh() makes that hold by closing
        // the previous brand's responders.
        activity.onDeviceClicked(activity.devices.single(), 0)
        // Waits for both the brand's remote type and the RemoteActivity launch, since the type can
        // be set before the activity starts. peek leaves the intent in place, and
        // nextStartedActivity below takes it.
        waitFor(15) { RemoteState.getInstance(activity).remoteType == expected && shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(expected, RemoteState.getInstance(activity).remoteType)
        assertEquals(RemoteActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        return activity
    }

    /**
     * Clears everything the previous brand left behind so that the next brand is discovered and
     * connected on its own.
     */
    private fun fresh() {
        val app = RuntimeEnvironment.getApplication()
        // AppPrefs gets the app's store before anything below reads or clears it.
        AppPrefs.setPrefs(app.getSharedPreferences("Preferences", Context.MODE_PRIVATE))
        Host.startProviders()
        // Clearing drops the previous brand's saved state, such as the Samsung token, while the
        // user stays marked as returning. commit writes at once.
        AppPrefs.prefs.edit().clear().putBoolean("USER_ENTERED_FIRST_TIME", false).commit()
        // Without this, the previous brand's remoteType could satisfy the next brand's wait.
        RemoteState.getInstance(app).reset()
        // Closes the last brand's servers and stops discovery; closers is cleared afterwards so
        // those actions do not run a second time in @After.
        stop()
        closers.clear()
        // The discovery manager is dropped so that devices found for the previous brand do not
        // carry over into the next round.
        DiscoveryManager.destroy()
    }

    @Test
    fun eachBrandIsConnectedByItsOwnProtocol() {
        // Sony: a DLNA renderer named BRAVIA; the IRCC probe finds the TV on 8009.
        fresh()
        // The HTTP server thread adds entries while the test thread reads them, so the list is
        // synchronized.
        val ircc = Collections.synchronizedList(ArrayList<String>())
        // Fixed port 8009, where the class comment says the app's IRCC probe lands.
        val sony = HttpServer.create(InetSocketAddress("127.0.0.1", 8009), 0)
        sony.createContext("/sony/IRCC") { exchange ->
            ircc.add(exchange.requestHeaders.getFirst("x-auth-psk") + " " + exchange.requestBody.readBytes().decodeToString())
            // A length of -1 means the response has no body.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        sony.start()
        closers += { sony.stop(0) }
        announce("urn:schemas-upnp-org:device:MediaRenderer:1",
            "<friendlyName>BRAVIA KD-55X80J</friendlyName><manufacturer>Sony</manufacturer><modelName>BRAVIA</modelName>")
        tapTheTv(RemoteType.SONY_TV)
        // single() also proves the TV received exactly one IRCC request. That request must carry
        // 0000 as its PSK and an X_SendIRCC body.
        assertTrue(ircc.single().startsWith("0000 ") && ircc.single().contains("X_SendIRCC"))

        // Samsung: a DLNA renderer with a Samsung model name; wss 8002 refuses, ws 8001 pairs.
        fresh()
        // Messages the Samsung server receives from the app.
        val sent = Collections.synchronizedList(ArrayList<String>())
        val samsung = object : WebSocketServer(InetSocketAddress("127.0.0.1", 8001)) {
            override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
                // Every connection is answered at once with a connect event carrying the token
                // T-1, which the app must store.
                conn.send("""{"event":"ms.channel.connect","data":{"token":"T-1"}}""")
            }
            override fun onMessage(conn: WebSocket, message: String) { sent.add(message) }
            override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {}
            override fun onError(conn: WebSocket?, ex: Exception) {}
            override fun onStart() {}
        }
        // Reuse lets port 8001 bind again even if an earlier run's socket on it is still closing.
        samsung.isReuseAddr = true
        samsung.start()
        // stop waits up to 1000 ms for open connections to close.
        closers += { samsung.stop(1000) }
        announce("urn:schemas-upnp-org:device:MediaRenderer:1",
            "<friendlyName>[TV] Samsung 7 Series</friendlyName><manufacturer>Samsung Electronics</manufacturer><modelName>UE55TU7100</modelName>")
        tapTheTv(RemoteType.SAMSUNG_TV)
        // The token sent on open must be saved in prefs under this key.
        assertEquals("T-1", AppPrefs.prefs.getString("SAMSUNG_TV_TOKEN", null))
        // The app must send this text to the TV once the connection is up.
        assertTrue(sent.contains("Ready to send keys"))

        // Panasonic: found as a Viera remote controller; the app keeps it without a handshake.
        fresh()
        // A different search target from the renderers above, so this TV is found as a remote
        // controller.
        announce("urn:panasonic-com:device:p00RemoteController:1",
            "<friendlyName>Panasonic Viera</friendlyName><manufacturer>Panasonic</manufacturer><modelName>VIERA</modelName>")
        val activity = tapTheTv(RemoteType.PANASONIC_TV)
        // The Panasonic remote kept in RemoteState must point at the loopback address the TV was
        // found on.
        assertEquals("127.0.0.1", RemoteState.getInstance(activity).panasonicRemote?.settings?.ipAddress)
    }

    /** R10 LG: the TV asks for a PIN; the one typed in the LG pairing dialog reaches the TV, which then registers the app. */
    @Test
    fun theLgPinTypedInTheDialogReachesTheTv() {
        fresh()
        val pins = Collections.synchronizedList(ArrayList<String>())
        // Binds a free port and closes it right away, only to learn a number that the WebSocket
        // server below can take.
        val port = java.net.ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        val lg = object : WebSocketServer(InetSocketAddress("127.0.0.1", port)) {
            override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {}
            override fun onMessage(conn: WebSocket, message: String) {
                val m = org.json.JSONObject(message)
                // A register request is answered with PIN pairing, which leads the app to ask the
                // user for a PIN.
                if (m.optString("type") == "register") {
                    conn.send("""{"type":"response","id":"register","payload":{"pairingType":"PIN","returnValue":true}}""")
                } else if (m.optString("uri") == "ssap://pairing/setPin") {
                    pins.add(m.getJSONObject("payload").getString("pin"))
                    conn.send("""{"type":"response","id":"${m.getString("id")}","payload":{"returnValue":true}}""")
                    conn.send("""{"type":"registered","id":"register","payload":{"client-key":"K-1"}}""")
                }
            }
            override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {}
            override fun onError(conn: WebSocket?, ex: Exception) {}
            override fun onStart() {}
        }
        lg.isReuseAddr = true
        lg.start()
        closers += { lg.stop(1000) }
        // The app's WebOS service is pointed at the chosen port before discovery, so its
        // connection reaches this server.
        com.connectsdk.service.WebOSTVService.port = port
        announce("urn:lge-com:service:webos-second-screen:1",
            "<friendlyName>LG webOS TV</friendlyName><manufacturer>LG Electronics</manufacturer><modelName>OLED55C1</modelName>")

        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        waitFor(15) { activity.devices.isNotEmpty() }
        activity.onDeviceClicked(activity.devices.single(), 0)
        // The PIN pairing answer opens the LG pairing dialog, which the test finds by its tag.
        waitFor(10) { activity.supportFragmentManager.findFragmentByTag("LGRemotePairingDialogTag") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("LGRemotePairingDialogTag") as ac.universal.tv.remote.dialogs.LGRemotePairingDialog
        // The PIN is typed first; the click on subtitleView below then submits it.
        dialog.binding.inputField.setText("4821")
        dialog.binding.subtitleView.performClick()
        waitFor(10) { RemoteState.getInstance(activity).remoteType == RemoteType.LG_TV }

        // Exactly one PIN reached the TV, and it is the one that was typed.
        assertEquals(listOf("4821"), pins)
        assertEquals(RemoteType.LG_TV, RemoteState.getInstance(activity).remoteType)
        assertEquals(RemoteActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /**
     * R10 HiSense: a Hisense renderer's MQTT broker (36669) asks for a code on its status topic; the code
     * typed in the HiSense dialog is published to the TV, which answers ok and the Hisense remote is chosen.
     */
    @Test
    fun theHisenseCodeTypedInTheDialogReachesTheTv() {
        fresh()
        // A blocking queue, so the test thread can wait up to a second for the code that the
        // server thread receives.
        val codes = java.util.concurrent.LinkedBlockingQueue<String>()
        // Bound before the announce so the broker is already listening when the app connects to
        // port 36669.
        val server = java.net.ServerSocket(36669, 1, InetAddress.getByName("127.0.0.1"))
        closers += { server.close() }
        // A minimal MQTT broker for a single client. It reads packets in a loop and answers by
        // packet type until the stream ends or a DISCONNECT arrives. runCatching ends the thread
        // quietly once stop() closes the socket.
        Thread {
            runCatching {
                server.accept().use { socket ->
                    val input = java.io.DataInputStream(socket.getInputStream())
                    val out = socket.getOutputStream()
                    // Sends a QoS 0 PUBLISH: header 0x30, remaining length, a two-byte topic
                    // length, then the topic and the payload. Both lengths are written as single
                    // bytes, so 2 plus the topic plus the payload must stay under 128 bytes, and
                    // the topic under 256 bytes.
                    fun publish(topic: String, payload: String) {
                        val t = topic.toByteArray()
                        val p = payload.toByteArray()
                        synchronized(out) { out.write(byteArrayOf(0x30, (2 + t.size + p.size).toByte(), 0, t.size.toByte()) + t + p); out.flush() }
                    }
                    while (true) {
                        val header = input.read()
                        // read returns -1 at the end of the stream, which ends the thread.
                        if (header < 0) return@Thread
                        // MQTT remaining length uses seven bits per byte, lowest group first, and
                        // continues while the top bit is set. For the bytes 0xC1 0x02 it is 65 + 2
                        // * 128 = 321.
                        var length = 0
                        var shift = 0
                        do {
                            val b = input.readUnsignedByte()
                            length = length or ((b and 127) shl shift)
                            shift += 7
                        } while (b and 128 != 0)
                        val body = ByteArray(length).also { input.readFully(it) }
                        // The packet type is the header's high four bits.
                        when (header shr 4) {
                            // CONNECT: the broker replies with a CONNACK (no session, return code
                            // 0). Half a second later it publishes a status asking for
                            // authentication.
                            1 -> {
                                synchronized(out) { out.write(byteArrayOf(0x20, 2, 0, 0)); out.flush() }
                                Thread.sleep(500)
                                publish("/remoteapp/mobile/broadcast/ui_service/status", """{"auth":"required"}""")
                            }
                            // SUBSCRIBE: the SUBACK echoes the packet id from the first two body
                            // bytes and grants QoS 0 for a single topic.
                            8 -> synchronized(out) { out.write(byteArrayOf(0x90.toByte(), 3, body[0], body[1], 0)); out.flush() }
                            3 -> {
                                // The topic length is big-endian in the first two body bytes.
                                val topicLength = ((body[0].toInt() and 255) shl 8) or (body[1].toInt() and 255)
                                val topic = String(body, 2, topicLength)
                                // The QoS sits in bits 1 and 2 of the header.
                                val qos = (header shr 1) and 3
                                // With a QoS above 0, a two-byte packet id follows the topic, so
                                // the payload begins after it.
                                val payloadStart = 2 + topicLength + if (qos > 0) 2 else 0
                                // PUBACK echoes that packet id.
                                if (qos > 0) synchronized(out) { out.write(byteArrayOf(0x40, 2, body[2 + topicLength], body[3 + topicLength])); out.flush() }
                                // The code's payload is queued for the test. The TV then publishes
                                // a result of 1 on the code topic and an ok on the auth response
                                // topic.
                                if (topic.endsWith("/authenticationcode")) {
                                    codes.add(String(body, payloadStart, body.size - payloadStart))
                                    publish("/remoteapp/mobile/client/ui_service/data/authenticationcode", """{"result":1}""")
                                    publish("/remoteapp/mobile/client/ui_service/auth_response", """{"result":"ok"}""")
                                }
                            }
                            // PINGREQ is answered with a PINGRESP, and DISCONNECT ends the thread.
                            12 -> synchronized(out) { out.write(byteArrayOf(0xD0.toByte(), 0)); out.flush() }
                            14 -> return@Thread
                        }
                    }
                }
            }
        }.start()
        announce("urn:schemas-upnp-org:device:MediaRenderer:1",
            "<friendlyName>Living Room TV</friendlyName><manufacturer>Hisense</manufacturer><modelName>55A6G</modelName>")

        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        waitFor(15) { activity.devices.isNotEmpty() }
        activity.onDeviceClicked(activity.devices.single(), 0)
        // The TV's request for a code opens the HiSense pairing dialog, which the test finds by
        // its tag.
        waitFor(10) { activity.supportFragmentManager.findFragmentByTag("HiSense_Pair_Dialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("HiSense_Pair_Dialog") as ac.universal.tv.remote.dialogs.HiSenseRemotePairingDialog
        dialog.binding.inputField.setText("5317")
        dialog.binding.subtitleView.performClick()
        waitFor(10) { RemoteState.getInstance(activity).remoteType == RemoteType.HISESNSE_TV }

        // The typed code must reach the TV as a JSON payload; poll waits up to one second for it.
        assertEquals("""{"authNum":"5317"}""", codes.poll(1, java.util.concurrent.TimeUnit.SECONDS))
        assertEquals(RemoteType.HISESNSE_TV, RemoteState.getInstance(activity).remoteType)
        assertEquals(RemoteActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** A rotation while a pairing dialog shows closes it, as it lost its TV, instead of crashing; the Roku hints stay. */
    @Test
    fun aRotationWhileAPairingDialogShowsClosesIt() {
        // The controller is kept so that the same activity can be recreated below.
        val controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val manager = controller.get().supportFragmentManager
        // Opens the LG dialog through the activity's own method, for a device known only by a
        // loopback address.
        controller.get().showLgPairingDialog(com.connectsdk.device.ConnectableDevice("127.0.0.1"))
        // These two dialogs are shown directly with empty callbacks.
        ac.universal.tv.remote.dialogs.HiSenseRemotePairingDialog { }.show(manager, "HiSense_Pair_Dialog")
        ac.universal.tv.remote.dialogs.InstructionsDialog { }.show(manager, "ROKU_DIALOG_TAG")
        shadowOf(Looper.getMainLooper()).idle()
        val tags = listOf("LGRemotePairingDialogTag", "HiSense_Pair_Dialog", "ROKU_DIALOG_TAG")
        // All three dialogs are showing before the rotation.
        assertEquals(tags, tags.filter { manager.findFragmentByTag(it) != null })

        // recreate takes the activity through destroy and create, as a rotation does.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The new activity's fragment manager is read, because the old one belonged to the
        // destroyed activity.
        assertEquals(listOf("ROKU_DIALOG_TAG"), tags.filter { controller.get().supportFragmentManager.findFragmentByTag(it) != null })
    }

    /** An Android TV's TLS side on 127.0.0.1:port, with its own certificate, asking for the phone's. */
    private fun androidTvSocket(port: Int): javax.net.ssl.SSLServerSocket {
        val app = RuntimeEnvironment.getApplication()
        // A fresh temp directory keeps this key store apart from any other store.
        val dir = java.nio.file.Files.createTempDirectory("tv").toFile()
        // The manager is built only for its effect on disk: with filesDir pointed at the temp
        // directory, the androidtv.keystore file loaded next must end up there.
        com.example.myapplication.kunal52.pairing.KeyStoreManager(object : android.content.ContextWrapper(app) { override fun getFilesDir(): java.io.File = dir })
        // This must match the password the store was written with, or load throws.
        val password = "KeyStore_Password".toCharArray()
        val keys = java.security.KeyStore.getInstance("PKCS12").apply { java.io.File(dir, "androidtv.keystore").inputStream().use { load(it, password) } }
        // Accepts any client chain, so the phone's certificate needs no CA. Only its public key is
        // used below.
        val trustAll = object : javax.net.ssl.X509TrustManager {
            override fun checkClientTrusted(chain: Array<java.security.cert.X509Certificate>, authType: String) {}
            override fun checkServerTrusted(chain: Array<java.security.cert.X509Certificate>, authType: String) {}
            override fun getAcceptedIssuers() = arrayOf<java.security.cert.X509Certificate>()
        }
        val ssl = javax.net.ssl.SSLContext.getInstance("TLS").apply {
            // The server presents the key and certificate from the loaded store; a null
            // SecureRandom leaves the default source in place.
            init(javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }.keyManagers, arrayOf(trustAll), null)
        }
        val server = ssl.serverSocketFactory.createServerSocket(port, 1, InetAddress.getByName("127.0.0.1")) as javax.net.ssl.SSLServerSocket
        // A client certificate is required, so session.peerCertificates holds the phone's
        // certificate for the hash.
        server.needClientAuth = true
        closers += { server.close() }
        return server
    }

    /**
     * Parses one protobuf message into a map from field number to value.
     */
    private fun fields(bytes: ByteArray): Map<Int, Any> {
        val input = com.google.protobuf.CodedInputStream.newInstance(bytes)
        val fields = HashMap<Int, Any>()
        while (true) {
            val tag = input.readTag()
            // readTag returns 0 at the end of the input.
            if (tag == 0) return fields
            // The field number is tag >>> 3 and the wire type is tag & 7. Type 0 is read as an
            // int32 and any other type as length-delimited bytes. A repeated field number keeps
            // its last value.
            fields[tag ushr 3] = if (tag and 7 == 0) input.readInt32() else input.readByteArray()
        }
    }

    /**
     * Reads one message framed by a varint length. The first byte is read here and handed to
     * readRawVarint32, which reads any further length bytes; for 300 that is AC 02. readFully then
     * takes exactly that many body bytes.
     */
    private fun read(input: java.io.InputStream): Map<Int, Any> =
        fields(ByteArray(com.google.protobuf.CodedInputStream.readRawVarint32(input.read(), input)).also { java.io.DataInputStream(input).readFully(it) })

    private fun send(out: java.io.OutputStream, write: com.google.protobuf.CodedOutputStream.() -> Unit) {
        // The body is serialized into a buffer first, because its size has to be written before
        // it.
        val body = java.io.ByteArrayOutputStream().also { com.google.protobuf.CodedOutputStream.newInstance(it).apply(write).flush() }.toByteArray()
        // Writes the varint length and then the body, which is the framing that read() expects.
        com.google.protobuf.CodedOutputStream.newInstance(out).apply { writeUInt32NoTag(body.size); writeRawBytes(body); flush() }
    }

    /**
     * R10 Android TV: an unknown renderer goes to the Android TV remote protocol; the TV shows a code
     * (pairing on 6467), the code typed in the pairing dialog reaches it, then the remote session (6466) opens.
     */
    @Test
    fun theAndroidTvCodeTypedInTheDialogReachesTheTv() {
        fresh()
        // Both TLS servers are bound before the announce: 6467 for pairing and 6466 for the remote
        // session.
        val pairing = androidTvSocket(6467)
        val remote = androidTvSocket(6466)
        // shown carries the code the TV displays to the test thread, and secrets records whether
        // the phone's secret matched the hash.
        val shown = LinkedBlockingQueue<String>()
        val secrets = LinkedBlockingQueue<Boolean>()
        // Pairing side: reads the phone's first three messages and acks each one, then works out
        // the code, shows it and checks the secret the phone sends back.
        Thread {
            runCatching {
                (pairing.accept() as javax.net.ssl.SSLSocket).use { tv ->
                    val input = tv.inputStream
                    val out = tv.outputStream
                    // Each ack carries 2 in field 1 and 200 in field 2, plus an empty field whose
                    // number depends on the step.
                    fun ack(field: Int) = send(out) { writeInt32(1, 2); writeInt32(2, 200); writeByteArray(field, ByteArray(0)) }
                    read(input); ack(11)
                    read(input); ack(20)
                    read(input); ack(31)
                    // BigInteger.toByteArray adds a leading zero byte when the top bit is set, so
                    // that byte is dropped and the plain unsigned bytes are hashed.
                    fun unsigned(v: java.math.BigInteger) = v.toByteArray().let { if (it[0] == 0.toByte()) it.copyOfRange(1, it.size) else it }
                    val phone = tv.session.peerCertificates[0].publicKey as java.security.interfaces.RSAPublicKey
                    val own = tv.session.localCertificates[0].publicKey as java.security.interfaces.RSAPublicKey
                    // The hash covers the phone's modulus and exponent, then the TV's, and finally
                    // the code bytes 1A 2B as the last input.
                    val hash = java.security.MessageDigest.getInstance("SHA-256").run {
                        listOf(phone.modulus, phone.publicExponent, own.modulus, own.publicExponent).forEach { update(unsigned(it)) }
                        digest(byteArrayOf(0x1A, 0x2B))
                    }
                    // The code shown is the hash's first byte as two hex digits followed by 1A2B;
                    // if hash[0] is 0x7F, the code is 7F1A2B.
                    shown.add("%02X1A2B".format(hash[0]))
                    // The secret is field 1 inside the bytes of field 40 of the phone's next
                    // message, and it must equal the whole hash.
                    val secret = fields(read(input)[40] as ByteArray)[1] as ByteArray
                    secrets.add(secret.contentEquals(hash))
                    // The answer carries status 200 if the secret matches and 402 otherwise, plus
                    // an empty field 41.
                    send(out) { writeInt32(1, 2); writeInt32(2, if (secret.contentEquals(hash)) 200 else 402); writeByteArray(41, ByteArray(0)) }
                }
            }
        }.start()
        // Remote side: sends a message with an empty field 1 and reads the reply, then sends one
        // with an empty field 2 and reads again. It then holds the socket open for three seconds
        // before use closes it.
        Thread {
            runCatching {
                (remote.accept() as javax.net.ssl.SSLSocket).use { tv ->
                    send(tv.outputStream) { writeByteArray(1, ByteArray(0)) }
                    read(tv.inputStream)
                    send(tv.outputStream) { writeByteArray(2, ByteArray(0)) }
                    read(tv.inputStream)
                    Thread.sleep(3000)
                }
            }
        }.start()
        announce("urn:schemas-upnp-org:device:MediaRenderer:1",
            "<friendlyName>Bedroom Streamer</friendlyName><manufacturer>Acme</manufacturer><modelName>Streamer</modelName>")

        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // A step held for the session (nothing in the app holds one yet) runs once the session connects.
        val held = LinkedBlockingQueue<Boolean>()
        // Set before the tap, so it is already held when the session connects.
        activity.pendingWakeTarget = Runnable { held.add(true) }
        waitFor(15) { activity.devices.isNotEmpty() }
        activity.onDeviceClicked(activity.devices.single(), 0)
        // Waits for both the dialog and the code, because the pairing thread adds the code only
        // after it has read the phone's third message.
        waitFor(10) { activity.supportFragmentManager.findFragmentByTag("RemotePairingDialogTag") != null && shown.isNotEmpty() }
        val dialog = activity.supportFragmentManager.findFragmentByTag("RemotePairingDialogTag") as ac.universal.tv.remote.dialogs.RemotePairingDialog
        dialog.binding.inputField.setText(shown.poll())
        dialog.binding.subtitleView.performClick()
        waitFor(10) { RemoteState.getInstance(activity).remoteType == RemoteType.CHROME_CAST_TV }

        // true means the typed code led the phone to send a secret equal to the TV's hash.
        assertEquals(true, secrets.poll(1, java.util.concurrent.TimeUnit.SECONDS))
        assertEquals(RemoteType.CHROME_CAST_TV, RemoteState.getInstance(activity).remoteType)
        // The held step runs only once the remote session connects, which can come after the
        // remote type is set.
        waitFor(5) { held.isNotEmpty() }
        assertEquals(true, held.poll())
    }
}
