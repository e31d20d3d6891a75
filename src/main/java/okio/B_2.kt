@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package okio

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

/**
 * This source uses an [Inflater] to decompress a source.
 */
class B_2(private val a: BufferedSource /* source */, private val b: Inflater) : Source {
    // Bytes of the source's head segment currently handed to the inflater.
    private var c = 0

    // If true, do not allow any more calls to read(), and release inflater resources.
    private var d = false

    constructor(source: Source, inflater: Inflater) : this(source.buffer(), inflater)

    fun a(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        check(!this.d) { "closed" }
        if (byteCount == 0L) return 0

        try {
            val tail = sink.writableSegment(1)
            // Writes are capped at the free space in the tail segment. With tail.limit = 8000, at most
            // 192 bytes are inflated per call.
            val toRead = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()

            // Feed the inflater with the source's head segment when it needs more input.
            if (b.needsInput() && !a.exhausted()) {
                val head = a.buffer.head!!
                // c records how many head bytes were given to the inflater, because the source is
                // only skipped once they are consumed.
                c = head.limit - head.pos
                b.setInput(head.data, head.pos, c)
            }

            val bytesInflated = b.inflate(tail.data, tail.limit, toRead)

            // Take the bytes the inflater consumed out of the source.
            if (c != 0) {
                // If 100 bytes were given and 30 remain, 70 are skipped from the source and c
                // becomes 30.
                val bytesConsumed = c - b.remaining
                c -= bytesConsumed
                a.skip(bytesConsumed.toLong())
            }

            if (bytesInflated > 0) {
                tail.limit += bytesInflated
                sink.size += bytesInflated.toLong()
                return bytesInflated.toLong()
            }

            // Recycle the tail segment if nothing was written to it.
            if (tail.pos == tail.limit) {
                // An empty tail would otherwise stay in the sink as a zero-length segment.
                sink.head = tail.pop()
                SegmentPool.recycle(tail)
            }
            return 0L
        } catch (e: DataFormatException) {
            throw IOException(e)
        }
    }

    @Throws(IOException::class)
    override fun close() {
        if (d) return
        // The inflater is ended before the source is closed. The flag makes repeat calls no-ops.
        b.end()
        d = true
        a.close()
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        while (true) {
            val result = a(sink, byteCount)
            if (result > 0) return result
            // A zero-byte step only means more input is needed. End of stream is reported when the
            // inflater is finished or needs a dictionary.
            if (b.finished() || b.needsDictionary()) return -1
            // The source ran out before the inflater finished, so the stream is truncated.
            if (a.exhausted()) throw EOFException("source exhausted prematurely")
        }
    }

    override fun timeout(): Timeout = a.timeout()
}
