/*
 * Backs an okio FileHandle with a RandomAccessFile. Each operation is synchronized, because seek
 * and the read or write that follows share the file's single pointer and must not interleave
 * across threads.
 */
package okio

import java.io.IOException
import java.io.RandomAccessFile

/** A file handle that reads and writes a random access file. */
class D_2(readWrite: Boolean, private val e: RandomAccessFile) : FileHandle(readWrite) {
    @Synchronized
    override fun protectedClose() = e.close()

    @Synchronized
    override fun protectedFlush() {
        // Forces written data to the storage device through the file descriptor.
        e.fd.sync()
    }

    @Synchronized
    override fun protectedRead(position: Long, array: ByteArray, offset: Int, byteCount: Int): Int {
        e.seek(position)
        var total = 0
        while (total < byteCount) {
            val result = e.read(array, offset, byteCount - total)
            // Returns -1 only when end of file comes before any byte is read. Otherwise it returns
            // the partial count.
            if (result == -1) {
                return if (total == 0) -1 else total
            }
            total += result
        }
        return total
    }

    @Synchronized
    @Throws(IOException::class)
    override fun protectedSize(): Long = e.length()

    @Synchronized
    override fun protectedWrite(position: Long, array: ByteArray, offset: Int, byteCount: Int) {
        e.seek(position)
        e.write(array, offset, byteCount)
    }

    /**
     * setLength truncates a longer file or extends a shorter one.
     */
    @Synchronized
    override fun protectedResize(size: Long) = e.setLength(size)
}
