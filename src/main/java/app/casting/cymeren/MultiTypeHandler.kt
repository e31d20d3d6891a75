/*
 * Collects many callback and helper interfaces in one class, with the constructor's kind value
 * choosing behaviour in the few members that switch on it. execute runs one blocking Thrift call
 * (stop, getPosition or pause) over a RequestContext and checks the reply against the request's
 * sequence id. The stream helpers open files, wrap bytes and close streams, and getDataClass names
 * the data type for a kind. The logging members build "tag - message" text, with an optional stack
 * trace, and pass it to java.util.logging or Android Log. decodeImageDataUrl turns a base64 image
 * data URL into an in-memory stream.
 */
package app.casting.cymeren

import androidx.media3.common.Format as x_2
import app.device.DeviceListener
import app.fling.player.PlayerOperation
import app.service.rpc.RegistrarCallbackInterface
import buffer.BufferListener
import com.amazon.whisperlink.service.fling.media.SimplePlayer
import control.Controller
import event.EventListener
import frame.FrameListener
import logging.AppLogger
import owner.HandlerOwner
import playback.Sampler
import playback.SeekHandler
import playback.Subscriber
import app.service.player.RequestContext
import stream.DataEncoder
import stream.Flusher
import androidx.media3.extractor.text.SubtitleParser as CaptionParser
import subtitle.CaptionParserFactory
import track.Emitter
import track.Track
import android.util.Base64
import android.util.Log
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.io.Serializable
import java.io.StringWriter
import java.nio.ByteBuffer
import java.util.logging.Logger
import org.apache.thrift.TApplicationException
import org.apache.thrift.protocol.TMessage
import cymeren.connection.ChannelHandle
import cymeren.connection.ConnectionListener
import cymeren.connection.Logger2

/**
 * kind is the only state; only getDataClass, execute, onError and onSuccess read it, and every
 * other member behaves the same for any kind.
 */
class MultiTypeHandler(private val kind: Int) :
    ChannelHandle, PlayerOperation, EventListener, CaptionParserFactory, FrameListener, BufferListener,
    SeekHandler, Subscriber, Sampler, Emitter, DeviceListener, androidx.profileinstaller.c_2,
    Flusher, DataEncoder, com.amazon.whisperlink.platform.c_2, ConnectionListener {

    /**
     * owner is ignored and kind is fixed at 28, so such an instance reports InputStream, sends
     * pause and logs in onError and onSuccess.
     */
    constructor(owner: HandlerOwner) : this(28)

    /**
     * Kind 13 maps to ByteBuffer, the type wrapBytes returns; every other kind maps to
     * InputStream, the type openStream returns.
     */
    override fun getDataClass(): Class<out Any?> {
        return when (kind) {
            13 -> ByteBuffer::class.java
            else -> InputStream::class.java
        }
    }

    /**
     * Each branch writes the request message and its empty args struct, flushes, then reads the
     * reply from the same context; kind 2 sends stop, kind 3 sends getPosition and any other kind
     * sends pause.
     */
    override fun execute(client: RequestContext): Any? {
        when (kind) {
            2 -> {
                // The pre-increment stores this call's id on the context before sending, so if the
                // id goes from 7 to 8, a reply tagged 7 fails the check below.
                val message = TMessage("stop", 1.toByte(), ++client.sequenceId)
                val output = client.outputProtocol
                output.writeMessageBegin(message)
                SimplePlayer.stop_args().write(output)
                output.writeMessageEnd()
                output.transport.flush()
                val input = client.inputProtocol
                val response = input.readMessageBegin()
                // Type 3 is Thrift's EXCEPTION reply; the message end is read before rethrowing,
                // so the input is left aligned for the next call.
                if (response.type == 3.toByte()) {
                    val exception = TApplicationException.read(input)
                    input.readMessageEnd()
                    throw exception
                }
                // Code 4 is Thrift's BAD_SEQUENCE_ID: the reply is not for this request.
                if (response.seqid != client.sequenceId) {
                    throw TApplicationException(4, "stop failed: out of sequence response")
                }
                val result = SimplePlayer.stop_result()
                result.read(input)
                input.readMessageEnd()
                // ue holds the service's declared exception; a null ue means the void call
                // succeeded.
                val error = result.ue
                if (error != null) {
                    throw error
                }
                return null
            }
            3 -> {
                val message = TMessage("getPosition", 1.toByte(), ++client.sequenceId)
                val output = client.outputProtocol
                output.writeMessageBegin(message)
                SimplePlayer.getPosition_args().write(output)
                output.writeMessageEnd()
                output.transport.flush()
                val input = client.inputProtocol
                val response = input.readMessageBegin()
                if (response.type == 3.toByte()) {
                    val exception = TApplicationException.read(input)
                    input.readMessageEnd()
                    throw exception
                }
                if (response.seqid != client.sequenceId) {
                    throw TApplicationException(4, "getPosition failed: out of sequence response")
                }
                val result = SimplePlayer.getPosition_result()
                result.read(input)
                input.readMessageEnd()
                // The first isset flag shows the primitive success field was sent, since a default
                // zero looks the same as a real position.
                if (result.__isset_vector[0]) {
                    return result.success
                }
                val error = result.ue
                if (error != null) {
                    throw error
                }
                // Code 5 is Thrift's MISSING_RESULT: the reply had neither a position nor an
                // exception.
                throw TApplicationException(5, "getPosition failed: unknown result")
            }
            else -> {
                val message = TMessage("pause", 1.toByte(), ++client.sequenceId)
                val output = client.outputProtocol
                output.writeMessageBegin(message)
                SimplePlayer.pause_args().write(output)
                output.writeMessageEnd()
                output.transport.flush()
                val input = client.inputProtocol
                val response = input.readMessageBegin()
                if (response.type == 3.toByte()) {
                    val exception = TApplicationException.read(input)
                    input.readMessageEnd()
                    throw exception
                }
                if (response.seqid != client.sequenceId) {
                    throw TApplicationException(4, "pause failed: out of sequence response")
                }
                val result = SimplePlayer.pause_result()
                result.read(input)
                input.readMessageEnd()
                val error = result.ue
                if (error != null) {
                    throw error
                }
                return null
            }
        }
    }

    override fun close() {}


    override fun onEvent(code: Int, data: Serializable?) {}


    override fun onProgress(value: Long, text: String?) {}


    /**
     * Kind 18 drops the error; every other kind writes its message to AppLogger.
     */
    override fun onError(error: Exception) {
        when(kind){
            18 -> {

            }
            else -> {
                AppLogger.log("RokuTV Remote RemoteFragment performKeypress onError ${error.message}")
            }
        }
    }

    /**
     * Same split as onError; result is a Void, so it is always null.
     */
    override fun onSuccess(result: Void?) {
        when(kind){
            18 -> {

            }
            else -> {
                AppLogger.log("RokuTV Remote RemoteFragment performKeypress onSuccess $result")
            }
        }

    }


    override fun setSpeed(value: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun getTrackSelector(): Controller {
        throw IllegalStateException("not implemented")
    }


    override fun reset() {}


    /**
     * Starts discovery with the "mdns" explorer; a null target or one of any other type throws at
     * the cast.
     */
    override fun onRegistrarReady(target: Any?) {
        (target as RegistrarCallbackInterface).startExplorer("mdns")
    }


    override fun describe(): String? {
        return null
    }

    override fun isEmpty(): Boolean {
        return true
    }


    override fun priority(format: x_2?): Int = 1

    override fun supports(format: x_2?): Boolean = false

    override fun accepts(track: Track?): Boolean = false

    override fun configure(track: Track?, enabled: Boolean) {}

    /**
     * Throws for every format, in line with supports returning false for all of them.
     */
    override fun createParser(format: x_2?): CaptionParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }


    override fun getMinVolume(): Float {
        return 0F
    }

    override fun getDefaultVolume(): Float {
        return 1F
    }

    /**
     * The caller owns the returned stream and must release it, for example through closeStream; a
     * missing file throws FileNotFoundException.
     */
    @Throws(FileNotFoundException::class)
    override fun openStream(file: File): Any? {
        return FileInputStream(file)
    }

    override fun canSeek(progress: Float): Boolean {
        return false
    }

    override fun wrapBytes(bytes: ByteArray): Any? {
        return ByteBuffer.wrap(bytes)
    }

    /**
     * Only an InputStream such as openStream returns is accepted; a ByteBuffer from wrapBytes or
     * null throws instead.
     */
    @Throws(IOException::class)
    override fun closeStream(data: Any?) {
        (data as InputStream).close()
    }

    override fun onDiscoveryFailed(status: Int) {
        Logger2.log(
            "RegistrarService",
            "Failed to connect to discoverable complete callback: $status",
            null as Throwable?
        )
    }

    companion object {
        /**
         * Without an error the result is "tag - message", so ("A", "b", null) gives "A - b"; with
         * an error, a newline and the stack trace follow.
         */
        @JvmStatic
        fun formatMessage(tag: String?, message: String?, error: Throwable?): String {
            if (error != null) {
                val writer = StringWriter()
                val printWriter = PrintWriter(writer)
                writer.write(tag)
                writer.write(" - ")
                writer.write(message)
                writer.write("\n")
                // The PrintWriter writes into the same StringWriter, and the flush makes the trace
                // visible before toString reads it.
                error.printStackTrace(printWriter)
                printWriter.flush()
                return writer.toString()
            }
            return "$tag - $message"
        }
    }

    /**
     * All four log methods format through formatMessage, then send to the java.util.logging logger
     * "CymeRen" at fine, info, warning or severe level.
     */
    override fun logFine(tag: String?, message: String?, error: Throwable?) {
        Logger.getLogger("CymeRen").fine(formatMessage(tag, message, error))
    }

    override fun logInfo(tag: String?, message: String?, error: Exception?) {
        Logger.getLogger("CymeRen").info(formatMessage(tag, message, error))
    }

    override fun logWarning(tag: String?, message: String?, error: Exception?) {
        Logger.getLogger("CymeRen").warning(formatMessage(tag, message, error))
    }

    override fun logSevere(tag: String?, message: String?, error: Exception?) {
        Logger.getLogger("CymeRen").severe(formatMessage(tag, message, error))
    }

    override fun onUncaughtError(error: Throwable?) {
        // Priority 6 is Log.ERROR, so the error is logged only when the GlideExecutor tag is
        // enabled at error level.
        if (Log.isLoggable("GlideExecutor", 6)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", error)
        }
    }

    /**
     * Checks the data:image prefix, then a comma, then a ";base64" header ending, and throws
     * IllegalArgumentException at the first check that fails; in "data:image/png;base64,..." the
     * comma is at index 21, so the payload starts at 22.
     */
    fun decodeImageDataUrl(dataUrl: String): ByteArrayInputStream {
        if (!dataUrl.startsWith("data:image")) {
            throw IllegalArgumentException("Not a valid image data URL.")
        }

        // data:image/png;base64, 문자열에서 ',' 를 찾아 실제 바이트 데이터 부분만 발라냅니다.
        val commaIndex = dataUrl.indexOf(',')
        if (commaIndex == -1) {
            throw IllegalArgumentException("Missing comma in data URL.")
        }

        val metadata = dataUrl.substring(0, commaIndex)
        if (!metadata.endsWith(";base64")) {
            throw IllegalArgumentException("Not a base64 image data URL.")
        }

        val base64Data = dataUrl.substring(commaIndex + 1)
        // Malformed base64 makes decode throw IllegalArgumentException; an empty payload after the
        // comma yields an empty stream.
        val decodedBytes = Base64.decode(base64Data, Base64.DEFAULT)

        // 디코딩된 바이트 배열을 InputStream 형태로 감싸서 리턴합니다.
        return ByteArrayInputStream(decodedBytes)
    }

}
