/*
 * Implements many callback, loader and player interfaces in one class, and its integer kind picks
 * the behaviour in every method that branches on it. The Thrift path in execute writes a play,
 * getMediaInfo or getDuration call to the context's output protocol, flushes it, then reads and
 * checks the reply from its input protocol. The context's sequenceId is the shared counter that
 * ties each request to its response. The loader methods pair up by kind: open and close deal in
 * ParcelFileDescriptor, convert yields an InputStream, and getDataClass reports which of the two
 * applies. The remaining overrides either log install result codes or do nothing.
 */
package app.remote.adapter

import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.core.view.H_2
import androidx.fragment.app.g0_2
import androidx.media3.common.y0_2
import androidx.profileinstaller.c_2
import app.compat.ChannelPair
import app.device.DeviceCallback
import roku.RequestCallback
import app.fling.player.PlayerOperation
import app.service.player.RequestContext
import com.amazon.whisperlink.platform.p_2
import com.amazon.whisperlink.service.fling.media.SimplePlayer.getDuration_args
import com.amazon.whisperlink.service.fling.media.SimplePlayer.getDuration_result
import com.amazon.whisperlink.service.fling.media.SimplePlayer.getMediaInfo_args
import com.amazon.whisperlink.service.fling.media.SimplePlayer.getMediaInfo_result
import com.amazon.whisperlink.service.fling.media.SimplePlayer.play_args
import com.amazon.whisperlink.service.fling.media.SimplePlayer.play_result
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.security.MessageDigest
import keys.CacheKeyUpdater
import lifecycle.DialogActionLambda
import lifecycle.LifecycleCallbacks
import lifecycle.LifecycleTracker
import loaders.BytesDataConverter
import loaders.FileDataOpener
import logging.Logger
import F3.StringPair
import navigation.NavigationHost
import org.apache.thrift.TApplicationException
import org.apache.thrift.protocol.TMessage
import org.apache.thrift.protocol.TMessageType
import resources.ResourceCallback
import seeking.SeekerSource
import androidx.media3.extractor.SeekMap as SeekInfo
import androidx.media3.extractor.ExtractorInput as StreamInput
import androidx.media3.extractor.SeekMap.Unseekable as UnseekableSeekInfo
import text.CompressedText

open class MultiCallback(
    val kind: Int
) : PlayerOperation, SeekerSource, ResourceCallback, CacheKeyUpdater, FileDataOpener, BytesDataConverter, DeviceCallback, RequestCallback, ChannelPair, H_2, y0_2, c_2, LifecycleTracker, DialogActionLambda, p_2
{
    companion object { var instance: MultiCallback? = null }

    // Ignores both arguments and fixes kind at 26, so an instance built here takes the else branch
    // in getDataClass, onError, execute and onSuccess.
    constructor(host: NavigationHost, g0: g0_2) : this(26)

    // Kind 13 reports InputStream, the type convert builds; every other kind, 26 included, reports
    // ParcelFileDescriptor, the type open returns and close takes.
    override fun getDataClass(): Class<*> = when (kind) {
        13   -> InputStream::class.java
        else -> ParcelFileDescriptor::class.java
    }

    override fun b(first: Int, second: Int, third: Int, flag: Boolean) { /* no-op */ }

    @Throws(IOException::class)
    override fun close(data: Any?) {
        (data as ParcelFileDescriptor).close()
    }

    override fun update(bytes: ByteArray, value: Any?, digest: MessageDigest) { /* no-op */ }

    override fun createSeekInfo(): SeekInfo = UnseekableSeekInfo(-9223372036854775807L)

    // Maps a result code to its constant name and logs it under the ProfileInstaller tag; a code
    // outside the table, such as 9, is logged with an empty message.
    override fun f(code: Int, data: Serializable?) {
        val s = when (code) {
            1  -> "RESULT_INSTALL_SUCCESS"
            2  -> "RESULT_ALREADY_INSTALLED"
            3  -> "RESULT_UNSUPPORTED_ART_VERSION"
            4  -> "RESULT_NOT_WRITABLE"
            5  -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6  -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7  -> "RESULT_IO_EXCEPTION"
            8  -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 log at error level with data cast to Throwable as the attached cause;
        // every other code logs at debug level and ignores data.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", s, data as Throwable)
        } else {
            Log.d("ProfileInstaller", s)
        }
    }

    // Starts the callback at once instead of keeping it, and removeCallbacks does nothing, so no
    // state links the two calls.
    override fun addCallbacks(callback: LifecycleCallbacks) { callback.onStart() }

    override fun removeCallbacks(callback: LifecycleCallbacks) { /* no-op */ }

    override fun i(first: Int, second: Int, third: Int, fourth: Int) { /* no-op */ }

    // Returns -1 without reading anything from input.
    override fun read(input: StreamInput): Long = -1L

    // Kind 18 drops the error silently; every other kind logs its message.
    override fun onError(e: Exception) {
        when (kind) {
            18   -> { /* no-op */ }
            else -> Logger.instance.log(
                "RokuTV Remote ControlFragment performLaunch launchAppIdRequest onError " +
                        e.message
            )
        }
    }

    override fun startSeek(position: Long) { /* no-op */ }

    // True only for a CompressedText instance; null and any other CharSequence give false.
    fun isCompressedSequence(sequence: CharSequence?): Boolean = sequence is CompressedText

    override fun n() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun execute(context: RequestContext?): Any? {
        // Kind 1 sends play, kind 2 sends getMediaInfo, and any other kind sends getDuration; each
        // branch dereferences context first, so a null context throws before anything is written.
        when (kind) {
            1 -> {
        val ctx       = context!!
        // The incremented id is sent with the request and compared with the reply's seqid at the
        // sequence check, so nothing else may advance sequenceId on this context between the write
        // and the read.
        val messageId = ++ctx.sequenceId
        val message   = TMessage("play", TMessageType.CALL, messageId)
        val output    = ctx.outputProtocol

        output.writeMessageBegin(message)
        play_args().write(output)
        output.writeMessageEnd()
        // Flushing sends the buffered request before the blocking read of the reply.
        output.transport.flush()

        val input    = ctx.inputProtocol
        val response = input.readMessageBegin()
        // A server-side application exception is read and its message closed before it is
        // rethrown, which leaves the input at a message boundary.
        if (response.type == TMessageType.EXCEPTION) {
            val thrift = TApplicationException.read(input)
            input.readMessageEnd()
            throw thrift
        }
        if (response.seqid != ctx.sequenceId) {
            throw TApplicationException(
                TApplicationException.BAD_SEQUENCE_ID,
                "play failed: out of sequence response"
            )
        }

        val result = play_result()
        result.read(input)
        input.readMessageEnd()

        // play returns no value: a ue in the result is thrown, otherwise the call returns null.
        return result.ue?.let { throw it }
            ?: null
    }
            2 -> {
        val ctx       = context!!
        val messageId = ++ctx.sequenceId
        val message   = TMessage("getMediaInfo", TMessageType.CALL, messageId)
        val output    = ctx.outputProtocol

        output.writeMessageBegin(message)
        getMediaInfo_args().write(output)
        output.writeMessageEnd()
        output.transport.flush()

        val input    = ctx.inputProtocol
        val response = input.readMessageBegin()
        if (response.type == TMessageType.EXCEPTION) {
            val thrift = TApplicationException.read(input)
            input.readMessageEnd()
            throw thrift
        }
        if (response.seqid != ctx.sequenceId) {
            throw TApplicationException(
                TApplicationException.BAD_SEQUENCE_ID,
                "getMediaInfo failed: out of sequence response"
            )
        }

        val result = getMediaInfo_result()
        result.read(input)
        input.readMessageEnd()

        // A set success is unpacked into a StringPair of its source, metadata and extra; only when
        // success is absent is ue thrown, or MISSING_RESULT when ue is absent too.
        result.success?.let { info ->
            return StringPair(info.source, info.metadata, info.extra)
        }
        result.ue?.let { throw it }
            ?: throw TApplicationException(
                TApplicationException.MISSING_RESULT,
                "getMediaInfo failed: unknown result"
            )
    }
            else -> {
        val ctx       = context!!
        val messageId = ++ctx.sequenceId
        val message   = TMessage("getDuration", TMessageType.CALL, messageId)
        val output    = ctx.outputProtocol

        output.writeMessageBegin(message)
        getDuration_args().write(output)
        output.writeMessageEnd()
        output.transport.flush()

        val input    = ctx.inputProtocol
        val response = input.readMessageBegin()
        if (response.type == TMessageType.EXCEPTION) {
            val thrift = TApplicationException.read(input)
            input.readMessageEnd()
            throw thrift
        }
        if (response.seqid != ctx.sequenceId) {
            throw TApplicationException(
                TApplicationException.BAD_SEQUENCE_ID,
                "getDuration failed: out of sequence response"
            )
        }

        val result = getDuration_result()
        result.read(input)
        input.readMessageEnd()

        // The presence of success is read from the first isset flag rather than from a null check;
        // when that flag is unset, ue is thrown, or MISSING_RESULT if ue is also absent.
        return if (result.__isset_vector[0]) {
            result.success
        } else {
            result.ue?.let { throw it }
                ?: throw TApplicationException(
                    TApplicationException.MISSING_RESULT,
                    "getDuration failed: unknown result"
                )
        }
    }
        }
    }

    // Kind 18 ignores the result; every other kind logs it after a cast to Void?.
    override fun onSuccess(o: Any?) {
        when (kind) {
            18   -> { /* no-op */ }
            else -> Logger.instance.log(
                "RokuTV Remote ControlFragment performLaunch launchAppIdRequest onSuccess " +
                        (o as Void?)
            )
        }
    }

    // Opens the file read-only; a missing file surfaces as FileNotFoundException.
    @Throws(FileNotFoundException::class)
    override fun open(file: File): Any =
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)

    // Wraps the array in a stream, the type getDataClass reports for kind 13.
    override fun convert(bytes: ByteArray): Any =
        ByteArrayInputStream(bytes)
}
