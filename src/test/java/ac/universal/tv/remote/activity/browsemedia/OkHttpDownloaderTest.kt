/*
 * Checks that the client from OkHttpDownloader lets NewPipe's StreamInfo read pages from a local
 * JDK HttpServer. The /watch page embeds a ytInitialPlayerResponse with a title, a length, a
 * thumbnail and three formats, one of which has only a signatureCipher. The /empty page has no
 * player data, and /busy answers 429 with no body.
 */
package ac.universal.tv.remote.activity.browsemedia

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.schabi.newpipe.extractor.NewPipe
import org.schabi.newpipe.extractor.exceptions.ParsingException
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException
import org.schabi.newpipe.extractor.stream.StreamInfo

class OkHttpDownloaderTest {
    private lateinit var server: HttpServer
    private lateinit var base: String
    private val userAgents = ArrayList<String?>()

    @Before
    fun serve() {
        // Port 0 lets the system pick a free port. base is built from the bound port after start.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/watch") { exchange ->
            userAgents.add(exchange.requestHeaders.getFirst("User-Agent"))
            val page = "<html><script>var ytInitialPlayerResponse = {\"videoDetails\":{\"title\":\"Local clip\"," +
                "\"lengthSeconds\":\"42\",\"thumbnail\":{\"thumbnails\":[{\"url\":\"http://127.0.0.1/t.jpg\"}]}}," +
                "\"streamingData\":{\"formats\":[{\"url\":\"http://127.0.0.1/360.mp4\",\"qualityLabel\":\"360p\"}," +
                "{\"url\":\"http://127.0.0.1/720.mp4\",\"qualityLabel\":\"720p\"},{\"signatureCipher\":\"s=x\"}]}};</script></html>"
            val body = page.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/empty") { exchange ->
            val body = "<html><body>no player here</body></html>".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/busy") { exchange ->
            exchange.sendResponseHeaders(429, -1)
            exchange.close()
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
        // NewPipe is given the client before each test, once the server is up.
        NewPipe.init(OkHttpDownloader.getClient())
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun streamsOfALocalVideoPageAreRead() {
        val info = StreamInfo.getInfo("$base/watch?v=local")

        assertEquals("Local clip", info.name)
        assertEquals(42L, info.duration)
        // Only the two formats with a direct url become streams; the cipher-only format is left
        // out, so the list is 360p then 720p.
        assertEquals(listOf("360p", "720p"), info.videoStreams.map { it.resolution })
        assertEquals("http://127.0.0.1/720.mp4", info.videoStreams[1].url)
        // single() also requires that exactly one request reached /watch, and its agent must start
        // with Mozilla/5.0.
        assertEquals(true, userAgents.single()!!.startsWith("Mozilla/5.0"))
    }

    @Test
    fun pageWithoutPlayerAndRefusedRequestAreErrors() {
        // A page without player data raises ParsingException.
        assertThrows(ParsingException::class.java) { StreamInfo.getInfo("$base/empty") }
        // A 429 answer surfaces as ReCaptchaException.
        assertThrows(ReCaptchaException::class.java) { StreamInfo.getInfo("$base/busy") }
    }
}
