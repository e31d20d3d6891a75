/*
 * Collects unrelated helpers around an abstract Typeface factory. Subclasses supply the two
 * abstract creation methods. The open defaults load a Typeface by copying a stream or font
 * resource into a temporary file, reading it by path and then deleting the file. findBestVariant
 * picks the closest weight and italic match for a style. The companion object holds shared mutable
 * fields and standalone helpers: network checks, regex extraction, WAV chunk scanning, UTF-8
 * multi-byte decoding into a caller's char array, coroutine start and resume wrappers, MediaStore
 * queries that fill AudioModel lists, and transport builders that choose plain, secure or wrapped
 * connections from a service Description's security, flags and access level.
 */
package androidx.work

import ac.universal.tv.remote.model.AudioModel

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.database.SQLException
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View

import androidx.core.view.allViews
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.core.graphics.TypefaceCompatUtil
import androidx.media3.common.ParserException

import cache.CachedEntry
import cache.CachedInstance
import cymeren.connection.Logger2
import cymeren.connection.SecurityUtils
import cymeren.connection.StringUtil
import dom.NodeStreams
import androidx.appcompat.widget.AppCompatDrawableManager as DrawableProvider
import androidx.media3.extractor.ExtractorInput as StreamInput
import font.FontVariant
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry as FontRequest
import media.AudioCursorMapper
import pooling.ViewTagHolder
import selector.ElementEvaluator
import app.sqlite.SqliteConnection
import androidx.work.impl.utils.EnqueueRunnable
import cymeren.transport.AssociatedTransport
import cymeren.transport.CacheTransport
import cymeren.transport.ChannelInfo
import cymeren.transport.ChannelTransport
import cymeren.transport.ChannelTypeA
import cymeren.transport.ExternalTransportType
import cymeren.transport.SecuredChannelWrapper
import androidx.media3.common.util.Log
import androidx.media3.common.util.ParsableByteArray as ParsableBytes
import wav.WavChunkHeader

import com.amazon.whisperlink.platform.m_2
import com.amazon.whisperlink.service.AccessLevel
import com.amazon.whisperlink.service.Description
import com.amazon.whisperlink.service.Flags
import com.amazon.whisperlink.service.Security

import java.io.File
import java.io.InputStream
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.stream.Collectors

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.abs

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

import org.apache.thrift.transport.TTransportException
import org.jsoup.select.Elements
import org.schabi.newpipe.extractor.utils.Parser.RegexException

abstract class M_2 {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(i: Int)

    /**
     * Creates a Typeface from the given font variants for the requested style.
     *
     * @param context the application context
     * @param families list of font family objects
     * @param style the requested style
     */
    abstract fun createFromFontVariants(context: Context, families: Array<FontVariant>, style: Int): Typeface?

    /**
     * Creates a Typeface for the given family request.
     *
     * @param context the application context
     * @param request the family request object
     * @param resources the application resources
     * @param style the Typeface style
     */
    abstract fun createFromFontRequest(context: Context, request: FontRequest?, resources: Resources?, style: Int): Typeface?

    /**
     * Only supported on API 29 and above.
     */
    open fun createFromFontInfoWithFallback(context: Context, families: List<FontVariant?>?, style: Int): Typeface? {
        // The base implementation rejects every call with IllegalStateException, so only an
        // override can return a Typeface from this method.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * Typeface is built here from a file path, so the stream is first copied into a temp file from
     * TypefaceCompatUtil. The result is null when no temp file is available, when copyToFile
     * reports failure, or when creation throws a RuntimeException. Other Throwables propagate.
     */
    open fun createFromInputStream(context: Context, stream: InputStream): Typeface? {
        val tempFile: File = TypefaceCompatUtil.getTempFile(context) ?: return null
        try {
            return if (TypefaceCompatUtil.copyToFile(tempFile, stream)) {
                Typeface.createFromFile(tempFile.path)
            } else {
                null
            }
        } catch (e: RuntimeException) {
            // Creating the Typeface failed
            return null
        } finally {
            // This runs after the return value has been computed, so the temp file is removed on
            // success as well as on failure. The Typeface has already read it by then.
            tempFile.delete()
        }
    }

    /**
     * Uses the same temp-file route as createFromInputStream, but copies the font resource with
     * the given id. path and style are not read by this default. A failed copy returns null before
     * createFromFile is reached.
     */
    open fun createFromResourcesFontFile(context: Context, resources: Resources, id: Int, path: String, style: Int): Typeface? {
        val tempFile = TypefaceCompatUtil.getTempFile(context)
            ?: return null

        try {
            if (!TypefaceCompatUtil.copyToFile(tempFile, resources, id)) {
                return null
            }
            return Typeface.createFromFile(tempFile.getPath())
        } catch (e: RuntimeException) {
            // Creating the Typeface failed
            return null
        } finally {
            tempFile.delete()
        }
    }

    /**
     * Wraps the single request in a list and builds a WorkContinuationImpl for it. If that
     * continuation is not yet enqueued, an EnqueueRunnable is posted to the work manager's task
     * executor, so the enqueue work runs on that thread and not in the caller. Otherwise only a
     * warning listing the continuation's ids is logged.
     */
    open fun enqueue(request: WorkRequest) {
        val requests = Collections.singletonList(request)
        // This throws ClassCastException unless the instance is a WorkManagerImpl.
        val workManager = this as androidx.work.impl.WorkManagerImpl
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        val continuation = androidx.work.impl.WorkContinuationImpl(workManager, requests)
        // Checking isEnqueued keeps the same continuation from being posted to the executor twice.
        if (!continuation.isEnqueued) {
            val runnable = EnqueueRunnable(continuation)
            continuation.workManagerImpl.workTaskExecutor.executeOnTaskThread(runnable)
        } else {
            val logger = Logger.get()
            val message = "Already enqueued work ids (" + TextUtils.join(", ", continuation.ids) + ")"
            logger.warning(Logger.tagWithPrefix("WorkContinuationImpl"), message)
        }
    }

    /**
     * The target weight is 400 when the BOLD bit of style is clear and 700 when it is set. The
     * target italic flag comes from the ITALIC bit. Each variant scores twice its weight distance
     * plus 1 for an italic mismatch, so weight outweighs slant, and the lowest score wins.
     * Example: with style BOLD the target is 700 and upright; a 600 upright variant scores 200 and
     * a 700 italic one scores 1, so the italic 700 is returned. An empty array returns null.
     */
    open fun findBestVariant(style: Int, families: Array<FontVariant>): FontVariant? {
        com.bumptech.glide.load.data.n_2(17)
        val targetWeight = if ((style and Typeface.BOLD) == 0) 400 else 700
        val targetItalic = (style and Typeface.ITALIC) != 0

        var bestMatch: FontVariant? = null
        var bestScore = Int.MAX_VALUE
        for (variant in families) {
            val score = 2 * abs(variant.weight - targetWeight) + if (variant.italic == targetItalic) 0 else 1
            // The strict comparison keeps the earliest variant when two scores are equal.
            if (bestMatch == null || bestScore > score) {
                bestMatch = variant
                bestScore = score
            }
        }

        return bestMatch
    }

    companion object {
        /**
         * Lowered by decrementActiveCount, which never takes it below zero.
         */
        @JvmField
        var activeCount: Int = 0

        @Volatile
        @JvmField
        var cachedInstance: CachedInstance? = null

        @Volatile
        @JvmField
        var cachedEntry: CachedEntry? = null

        /**
         * Being a nullable Boolean, this field has three states: null, true and false.
         */
        @JvmField
        var cachedFlag: Boolean? = null

        /**
         * The pattern is compiled again on every call. find() returns true for a match anywhere in
         * item, not only a whole-string match. A null pattern or item makes Pattern throw
         * NullPointerException.
         */
        fun containsPattern (pattern:String?, item:String?):Boolean
        {
            return Pattern.compile(pattern).matcher(item).find()
        }

        /** True when the device is online (see isNetworkConnected). */
        fun e(activity: Activity): Boolean = activity.isNetworkConnected()

        /** True when the device is on Wi-Fi (see isOnWifi). */
        fun C(activity: Activity): Boolean = activity.isOnWifi()

        /**
         * On API 29+ it reads the capabilities of the active network. It returns false when there
         * is no active network or no capabilities, and true only for a Wi-Fi, cellular or Ethernet
         * transport, so other transports count as offline. Below API 29 it relies on the
         * deprecated NetworkInfo.isConnected. Only the presence of a transport is checked, not
         * whether the internet is reachable.
         */
        fun Activity.isNetworkConnected(): Boolean {
            val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ (API 29+)
                val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false

                return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } else {
                // Android 9 and below
                @Suppress("DEPRECATION")
                val networkInfo = cm.activeNetworkInfo
                @Suppress("DEPRECATION")
                return networkInfo != null && networkInfo.isConnected
            }
        }

        /**
         * Unlike isNetworkConnected, this returns true only for Wi-Fi, so a device on cellular or
         * Ethernet alone gives false. Below API 29 the legacy NetworkInfo type must be TYPE_WIFI
         * and connected.
         */
        @Suppress("DEPRECATION")
        fun Activity.isOnWifi(): Boolean {
            val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ (API 29+)
                val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false

                return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            } else {
                // Android 9 and below
                val networkInfo = cm.activeNetworkInfo
                return networkInfo != null &&
                        networkInfo.isConnected &&
                        networkInfo.type == ConnectivityManager.TYPE_WIFI
            }
        }

        /**
         * Compiles pattern and delegates to extractGroup, so a missing match throws the same
         * RegexException. Example: group 1, pattern "id=(\\d+)" and item "a id=42" return "42".
         */
        fun searchGroup(group: Int, pattern: String, item: String): String {
            val compiledPattern = Pattern.compile(pattern)
            return extractGroup(compiledPattern, item, group)
        }

        /**
         * Only the first match found by find() is used. When nothing matches, the exception
         * message includes the searched data only if it is at most 1024 characters, which keeps
         * large inputs out of the message. A group index beyond the pattern's groups makes
         * Matcher.group throw IndexOutOfBoundsException.
         */
        fun extractGroup(mCurrentParsingPattern: Pattern, data: String, inputGroup: Int): String {
            val matcher = mCurrentParsingPattern.matcher(data)
            if (!matcher.find()) {
                throw if (data.length > 1024) {
                    RegexException("Failed to find pattern \"" + mCurrentParsingPattern.pattern() + "\"")
                } else {
                    RegexException("Failed to find pattern \"" + mCurrentParsingPattern.pattern() + "\"" + " inside of \"" + data + "\"")
                }
            } else {
                return matcher.group(inputGroup)
            }
        }
        /**
         * Patterns are tried in array order, and the returned Matcher is already positioned on the
         * first match of the first pattern that finds one. A null element fails at the !! with
         * NullPointerException before any later pattern is tried.
         */
        fun  findFirstMatch(mPatterns: Array<Pattern?>, input: String):Matcher
        {

            // Define error outside of loop in order to use it in case of failed execution.
            var error: RegexException? = null

            // Searching for all patterns in the current item and returning the first valid match.
            for (pattern in mPatterns) {
                val matcher: Matcher = pattern!!.matcher(input)

                if (matcher.find()) {
                    // Return the first valid match
                    return matcher
                }

                // Only the first failed pattern gets a RegexException.
                if (error == null) {
                    // Input longer than 1024 characters is left out of the message.
                    if (input.length > 1024) {
                        error = RegexException("Failed to find pattern \"" + pattern.pattern() + "\"")
                    } else {
                        error = RegexException("Failed to find pattern \"" + pattern.pattern() + "\" inside of \"" + input + "\"")
                    }
                }
            }

            // Double check in case the method is called with an empty array of patterns.
            if (error == null) {
                throw RegexException("Empty patterns array passed to matchMultiplePatterns")
            }

            // If the method didn't return until now, all patterns have failed, so throwing the created error in the code above.
            throw error
        }
        /**
         * Peeks a chunk header at the current position and keeps skipping until its id equals
         * requestedId, logging each skipped id. The skip covers the 8-byte header, the body and
         * one pad byte for odd sizes. Example: a chunk of size 13 skips 8 + 13 + 1 = 22 bytes. The
         * loop has no limit of its own, so it ends only on a match or on a failure raised by the
         * input or the size check.
         */
        fun findWavChunk(
            requestedId: Int, input: StreamInput, scratch: ParsableBytes
        ): WavChunkHeader {
            var chunkHeader = WavChunkHeader.peek(input, scratch)
            while (chunkHeader.id != requestedId) {
                androidx.collection.q_2.u(chunkHeader.id, "Ignoring unknown WAV chunk: ", "WavHeaderReader")
                // Skip the 8-byte chunk header and the chunk body.
                var bytesToSkip = 8L + chunkHeader.size
                if (chunkHeader.size % 2 != 0L) {
                    // Odd-sized chunks are followed by a pad byte.
                    bytesToSkip++
                }
                // The bytes are skipped as an Int, so any larger total is rejected first. Example:
                // a size of 2147483640 gives 2147483648 bytes, one past Int.MAX_VALUE, and the
                // method throws.
                if (bytesToSkip > Int.MAX_VALUE) {
                    throw ParserException.createForUnsupportedContainerFeature(
                        "Chunk is too large (~2GB+) to skip; id: " + chunkHeader.id
                    )
                }

                // Skipping guaranteed to be <= Int.MAX_VALUE due to the check above
                input.skipFully(bytesToSkip.toInt())
                chunkHeader = WavChunkHeader.peek(input, scratch)
            }
            return chunkHeader
        }

        /**
         * Resumes cont with Unit through its interceptor in cancellable mode. If dispatching
         * throws, the failure is first delivered to rc and then rethrown, so both the coroutine
         * and the caller observe it.
         */
        @OptIn(InternalCoroutinesApi::class)
        fun resumeSafely(
            cont: Continuation<Unit>,
            rc: kotlinx.coroutines.AbstractCoroutine<*>
        ) {
            try {
                cont.intercepted().resumeCancellableWith(Result.success(Unit))
            } catch (e: Throwable) {
                rc.resumeWith(Result.failure(e))
                throw e
            }
        }

        /**
         * This always throws. The message part is appended only when message is non-null. Example:
         * (5, "busy") gives "Error code: 5, message: busy", and (5, null) gives "Error code: 5".
         */
        fun throwSqlError(errorCode: Int, message: String?) {
            val sb = StringBuilder()
            sb.append("Error code: $errorCode")
            message?.let { sb.append(", message: $it") }
            throw SQLException(sb.toString())
        }

        /**
         * Bytes 2 to 4 must be continuation bytes. The shifted sum of byte1 and byte2 must be
         * zero, which in standard UTF-8 limits the sequence to F0 90 through F4 8F and rejects
         * overlong forms and code points above U+10FFFF. The code point is written as two chars,
         * so resultArr needs room at resultPos and resultPos + 1. Example: F0 9F 98 80 gives
         * U+1F600, stored as 0xD83D and 0xDE00.
         */
        fun decodeUtf8FourBytes(byte1: Byte, byte2: Byte, byte3: Byte, byte4: Byte, resultArr: CharArray, resultPos: Int) {
            if (!isNotTrailingByte(byte2) && (byte1.toInt() shl 28) + (byte2 + 112) shr 30 == 0 &&
                !isNotTrailingByte(byte3) && !isNotTrailingByte(byte4)
            ) {
                val codePoint = (
                        (byte1.toInt() and 7) shl 18 or
                                ((byte2.toInt() and 63) shl 12) or
                                ((byte3.toInt() and 63) shl 6) or
                                (byte4.toInt() and 63)
                        )
                // Split the code point into a high and a low surrogate
                resultArr[resultPos] = ((codePoint ushr 10) + 55232).toChar()
                // 56320 is 0xDC00. The low ten bits of the code point become the low surrogate.
                resultArr[resultPos + 1] = ((codePoint and 1023) + 56320).toChar()
            } else {
                throw InvalidProtocolBufferException("Protocol message had invalid UTF-8.")
            }
        }

        /**
         * Bytes are signed, so values 0 to 127 are exactly the single-byte range 0x00 to 0x7F.
         */
        fun isAscii(value: Byte): Boolean {
            return value >= 0
        }

        /**
         * Continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes, so true means the byte
         * is not a continuation byte.
         */
        fun isNotTrailingByte(value: Byte): Boolean {
            return value > -65
        }

        /**
         * Lead bytes below 0xC2 (signed -62) are rejected, which excludes the overlong leads 0xC0
         * and 0xC1. Example: C3 A9 gives (3 shl 6) or 41 = 0xE9, which is 'é'.
         */
        fun decodeUtf8TwoBytes(byte1: Byte, byte2: Byte, resultArr: CharArray, resultPos: Int) {
            if (byte1 < -62 || isNotTrailingByte(byte2)) {
                throw InvalidProtocolBufferException("Protocol message had invalid UTF-8.")
            }
            resultArr[resultPos] = (((byte1.toInt() and 31) shl 6) or (byte2.toInt() and 63)).toChar()
        }

        /**
         * After lead 0xE0 (signed -32), the second byte must be at least 0xA0 (signed -96) to
         * reject overlong forms. After lead 0xED (signed -19), it must be below 0xA0, which keeps
         * out surrogates U+D800 to U+DFFF. Example: E2 82 AC gives 0x20AC, which is '€'.
         */
        fun decodeUtf8ThreeBytes(byte1: Byte, byte2: Byte, byte3: Byte, resultArr: CharArray, resultPos: Int) {
            if (!isNotTrailingByte(byte2) && (byte1.toInt() != -32 || byte2 >= -96) &&
                (byte1.toInt() != -19 || byte2 < -96) &&
                !isNotTrailingByte(byte3)) {
                resultArr[resultPos] = (((byte1.toInt() and 15) shl 12) or
                        ((byte2.toInt() and 63) shl 6) or (byte3.toInt() and 63)).toChar()
            } else {
                throw InvalidProtocolBufferException("Protocol message had invalid UTF-8.")
            }
        }

        /**
         * Creates the coroutine for block with receiver as its receiver and completion as its
         * completion. It then starts the coroutine through its interceptor with a cancellable
         * resume of Unit. A throw during creation or dispatch is reported to completion and
         * rethrown to the caller.
         */
        @OptIn(InternalCoroutinesApi::class)
        fun <R, T> startCoroutineSafely(
            block: suspend R.() -> T,
            receiver: R,
            completion: Continuation<T>
        ) {
            try {
                block.createCoroutineUnintercepted(receiver, completion).intercepted()
                    .resumeCancellableWith(Result.success(Unit))
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        /**
         * Bridges this Deferred into a ListenableFuture through CallbackToFutureAdapter.getFuture,
         * which passes a Completer to the resolver built from this Deferred.
         */
        fun Deferred<*>.toListenableFuture() = androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(
            androidx.privacysandbox.ads.adservices.java.internal.a_2(this, "Deferred.asListenableFuture")
        )

        /**
         * Describes a half-open range. Example: from 1 and to 1 give "Random range is empty: [1,
         * 1).", a range with no values.
         */
        fun randomRangeError(from: Number, to: Number): String = "Random range is empty: [$from, $to)."

        /**
         * Makes sure every view in the hierarchy rooted at this [View] carries a [ViewTagHolder]
         * and hands on the last entry of each holder.
         */
        fun View.removeViewTags() {
            // allViews visits this view and every descendant.
            for (view in this.allViews) {
                var holder = view.getTag(2131362641) as ViewTagHolder?
                if (holder == null) {
                    // A missing holder is created and stored under the same tag key, so a later
                    // call finds it and does not make a new one.
                    holder = ViewTagHolder()
                    view.setTag(2131362641, holder)
                }
                val entries = holder.entries
                val lastIndex = entries.lastIndex
                if (-1 < lastIndex) {
                    androidx.collection.q_2.y(entries[lastIndex])
                    throw NullPointerException()
                }
            }
        }

        /**
         * Accepts the input only when the first chunk id is one of the two RIFF ids and the next
         * four bytes hold the WAVE form type. Any other form type is logged and gives false.
         */
        fun isWavFile(input: StreamInput): Boolean {
            val scratch = ParsableBytes(8)
            val chunkId = WavChunkHeader.peek(input, scratch).id

            // "RIFF" or "RF64"
            if (chunkId != 1380533830 && chunkId != 1380333108) {
                return false
            }

            // The passed false lets ExtractorInput.peekFully throw at end of input instead of
            // returning quietly. The bytes land at the start of scratch.data.
            input.peekFully(scratch.data, 0, 4, false)
            // The position is reset because the earlier header peek may have moved it. readInt
            // must start at the four bytes just peeked.
            scratch.setPosition(0)
            val riffFormat = scratch.readInt()
            // "WAVE"
            if (riffFormat != 1463899717) {
                Log.w(
                    "WavHeaderReader", "Unsupported form type: $riffFormat"
                )
                return false
            }

            return true
        }

        /**
         * reset is called once, before any matches call. Each element streamed by NodeStreams from
         * currentElement is then tested with currentElement as the root. The elements that pass
         * are collected, in stream order, into a new Elements list.
         */
        fun selectElements(curSelector: ElementEvaluator, currentElement: org.jsoup.nodes.Element): Elements {
            curSelector.reset()
            return NodeStreams.stream(currentElement, org.jsoup.nodes.Element::class.java)
                .filter { element -> curSelector.matches(currentElement, element) }
                .collect(Collectors.toCollection { Elements() })
        }

        /**
         * Splits on & and then on =. Parts without an = are dropped, and only the first two pieces
         * are used, so "a=b=c" maps a to b. Duplicate keys keep the last value. No URL decoding is
         * done. Example: "x=1&y&x=2" gives {x=2}, and an empty query gives an empty map.
         */
        fun parseQuery(query: String): Map<String, String> {
            return Arrays.stream(query.split("&").toTypedArray())
                .map { p -> p.split("=") }
                .filter { p -> p.size > 1 }
                .collect(
                    Collectors.toMap<List<String>, String, String>(
                        { p -> p[0] }, { p -> p[1] },
                        { _, v2 -> v2 })
                )
        }

        /**
         * A call when the count is already zero leaves it at zero.
         */
        fun decrementActiveCount() {
            if (activeCount > 0) activeCount--
        }

        /**
         * Builds one F_2 for each running process with this app's uid. Each F_2 takes the process
         * name, the pid, the importance, and whether the name equals this app's own process name.
         * A missing ActivityManager or a null process list gives an empty list.
         */
        fun getSameUidProcesses(context: Context): ArrayList<com.google.firebase.sessions.F_2> {
            val myUid = context.applicationInfo.uid
            val myProcessName = context.applicationInfo.processName

            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val procs = am?.runningAppProcesses ?: emptyList()

            val sameUid = procs.filterNotNull()
                .filter { proc -> proc.uid == myUid }
            val result = ArrayList<com.google.firebase.sessions.F_2>(sameUid.size)
            for (proc in sameUid) {
                result.add(
                    com.google.firebase.sessions.F_2(
                        proc.processName,
                        proc.pid,
                        proc.importance,
                        proc.processName == myProcessName
                    )
                )
            }
            return result
        }

        /**
         * Runs the prepared statement for one step only. use closes the statement even when step
         * throws.
         */
        fun SqliteConnection.executeSql(sql: String) {
            prepare(sql).use { statement ->
                statement.step()
            }
        }

        /**
         * Queries music files only (IS_MUSIC != 0), newest modified first. The bucket display name
         * column is added on API 29+, where the external volume URI is also used. The list is
         * handed to AudioCursorMapper together with the album-art base URI and then returned. With
         * a null context no query runs and the list comes back empty.
         */
        fun queryAudioFiles(context: Context?): ArrayList<AudioModel> {
            val artworkUri = Uri.parse("content://media/external/audio/albumart")
            val tempAudioList = ArrayList<AudioModel>()

            val projection = arrayListOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.TRACK,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DATE_MODIFIED,
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                projection.add(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
            }

            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            } else {
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }

            if (context != null) {
                com.bumptech.glide.f_2.a0(
                    context,
                    uri,
                    projection.toTypedArray(),
                    "${MediaStore.Audio.Media.IS_MUSIC} != 0",
                    null,
                    "${MediaStore.Audio.Media.DATE_MODIFIED} DESC",
                    AudioCursorMapper(artworkUri, tempAudioList, 1)
                )
            }

            return tempAudioList
        }

        /**
         * A null context returns null here, not an empty list as in queryAudioFiles. Every album
         * column is queried, sorted by album name in ascending order. A row with a null artist or
         * album throws NullPointerException at the !! checks.
         */
        fun queryAlbums(context: Context?): ArrayList<AudioModel>? {
            Uri.parse("content://media/external/audio/albumart")
            val tempAudioList = ArrayList<AudioModel>()
            val contentResolver = context?.getContentResolver()?: return  null


            val uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI

            val cursor =
                contentResolver.query(uri, null, null, null, "album ASC")

            // finally closes the cursor even when reading a row throws. An empty or null cursor
            // leaves the list empty.
            try {
            if (cursor != null && cursor.moveToFirst()) {
                val idColumn = cursor.getColumnIndex(MediaStore.Audio.Albums._ID)

                val artistColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)

                val albumName = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM)


                do {

                    val id = cursor.getLong(idColumn)
                    val album = cursor.getString(albumName)
                    val artst = cursor.getString(artistColumn)

                    tempAudioList.add(
                        AudioModel(
                            0, 0L, "", artst!!, "", 0, album!!, id, "", 0, 0, 0, "", 0, ""
                        )
                    )
                } while (cursor.moveToNext())

            }
            } finally {
                cursor?.close()
            }

            return tempAudioList
        }

        /**
         * Resolves the id through the shared AppCompatDrawableManager returned by get(), not
         * through Context.getDrawable.
         */
        fun getDrawable(
            mContext: Context,
            drawableId: Int
        ): Drawable? {
            return DrawableProvider.get().getDrawable(mContext, drawableId)
        }

        /**
         * d must be non-null, because d!! throws otherwise. Negative timeouts are clamped to 0.
         * INTERNAL_ENCRYPTION opens a secure transport. Any other security opens a plain
         * transport, and that transport is wrapped in SecuredChannelWrapper when both the
         * REQUIRE_DEVICE flag and LOCAL access match.
         */
        @Throws(TTransportException::class)
        fun createTransport(d: Description?, channel: ChannelInfo, timeout: Int): org.apache.thrift.transport.c_2? {
            var conn: org.apache.thrift.transport.c_2?
            if (SecurityUtils.matches(
                    d!!.getSecurity(),
                    Security.INTERNAL_ENCRYPTION
                )
            ) {
                conn = channel.openSecureTransport(
                    (if (timeout < 0) 0 else timeout),
                    d.getSid()
                )
            } else {
                conn = channel.openTransport(
                    (if (timeout < 0) 0 else timeout),
                    d.getSid()
                )
                if (SecurityUtils.matches(d.getFlags(), Flags.REQUIRE_DEVICE) &&
                    SecurityUtils.matches(d.getAccessLevel(), AccessLevel.LOCAL)
                ) {
                    conn = SecuredChannelWrapper(conn)
                }
            }
            // A ChannelTypeA or CacheTransport connection is returned as it is. Any other
            // connection is wrapped in ChannelTransport with the channel name, unless
            // EXTERNAL_ENCRYPTION is set.
            if (conn !is ChannelTypeA && conn !is CacheTransport) {
                if (SecurityUtils.matches(
                        d.getSecurity(),
                        Security.EXTERNAL_ENCRYPTION
                    )
                ) {
                    // With EXTERNAL_ENCRYPTION, every path in this branch ends in an exception.
                    // TTransportException is thrown when the ExternalTransportType check returns
                    // false.
                    if (m_2.g()
                            .i(ExternalTransportType::class.java)
                    ) {
                        if (m_2
                                .g()
                                .e(ExternalTransportType::class.java) == null
                        ) {
                            throw NullPointerException()
                        }
                        throw ClassCastException()
                    }
                    throw TTransportException("Secure Transport not supported")
                } else {
                    conn = ChannelTransport(conn, channel.channelName(), true, true)
                }
            }
            return conn
        }

        fun createInternalTransport(
            d: Description,
            transportName: String?,
            timeout: Int,
            factoriesToExclude: HashSet<*>
        ): AssociatedTransport? {
            // The parameter is shadowed so that an empty name can be replaced by "memory".
            var transportName = transportName
            val pm = m_2.g()
            var channelFactory: ChannelInfo?
            if (StringUtil.isEmpty(transportName)) {
                m_2.g().c()
                transportName = "memory"
            }
            // An explicit lookup by description and name comes first. The fallback below runs only
            // when that lookup returns null.
            channelFactory = pm.f(d, transportName)
            if (channelFactory == null) {
                // Fall back to the first available channel factory that is not excluded
                val channelFactories = TreeSet<ChannelInfo>()
                // Skips null entries, unavailable factories and factories whose channel name is in
                // factoriesToExclude.
                for (value in m_2.g().c.values) {
                    val candidate = value as ChannelInfo?
                    if (candidate == null || !candidate.isAvailable() || factoriesToExclude.contains(candidate.channelName())) {
                        continue
                    }
                    channelFactories.add(candidate)
                }
                // A TreeSet iterates in sorted order, so the smallest candidate by ChannelInfo's
                // ordering is chosen. No candidates leaves the factory null.
                channelFactory = if (channelFactories.iterator().hasNext()) {
                    channelFactories.iterator().next()
                } else {
                    null
                }
            }
            // Without a factory, the failure is logged and null is returned instead of throwing.
            if (channelFactory == null) {
                Logger2.error(
                    "TTransportManager",
                    "Unable to get internal transport, channel factory is null",
                    null
                )
                return null
            } else {
                // A server transport is opened, secure only for INTERNAL_ENCRYPTION, with a
                // negative timeout clamped to 0. It is paired with the chosen factory's channel
                // name.
                val conn: org.apache.thrift.transport.e_2?
                conn =
                    if (SecurityUtils.matches(d.getSecurity(), Security.INTERNAL_ENCRYPTION)) channelFactory.openSecureServerTransport(
                        (if (timeout < 0) 0 else timeout),
                        d.getSid()
                    ) else channelFactory.openServerTransport(
                        (if (timeout < 0) 0 else timeout),
                        d.getSid()
                    )
                return AssociatedTransport(conn, channelFactory.channelName())
            }
        }

    }
}
