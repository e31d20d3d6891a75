package wav

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ExtractorInput

/** The 8-byte header of a RIFF chunk: its id and the size of its body. */
class WavChunkHeader(val id: Int, val size: Long) {
    companion object {
        /** Peeks a chunk header at the input's peek position, using scratch to read it. */
        @JvmStatic
        fun peek(input: ExtractorInput, scratch: ParsableByteArray): WavChunkHeader {
            input.peekFully(scratch.data, 0, 8)
            scratch.setPosition(0)
            val id = scratch.readInt()
            val size = scratch.readLittleEndianUnsignedInt()
            return WavChunkHeader(id, size)
        }
    }
}
