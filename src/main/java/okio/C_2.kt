/*
 * Adapts a blocking InputStream to an okio Source by reading straight into the free space of the
 * sink's tail segment.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package okio

import java.io.IOException
import java.io.InputStream

class C_2(
    private val a: InputStream,
    private val b: Timeout
) : Source {
    override fun read(sink: Buffer, byteCount: Long): Long {
        if (byteCount == 0L) return 0
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        try {
            b.throwIfReached()
            val tail = sink.writableSegment(1)
            // Each read is capped by the segment's 8192-byte size. With tail.limit = 8000, at most
            // 192 bytes are copied.
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            val bytesRead = a.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                // At end of stream, a tail segment that received nothing is unlinked and returned
                // to the pool.
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1
            }
            tail.limit += bytesRead
            sink.size += bytesRead.toLong()
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Only the Android getsockname assertion becomes an IOException, and every other
            // AssertionError is rethrown.
            if (e.isAndroidGetsocknameError) throw IOException(e)
            throw e
        }
    }

    @Throws(IOException::class)
    override fun close() = a.close()

    override fun timeout(): Timeout = b

    override fun toString() = "source($a)"
}
