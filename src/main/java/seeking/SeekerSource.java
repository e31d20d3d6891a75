package seeking;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SeekMap;
import java.io.IOException;

/**
 * Reads the seek data of a stream and hands out its seek map.
 */
public interface SeekerSource {
    long read(ExtractorInput input) throws IOException;

    SeekMap createSeekInfo();

    void startSeek(long position);
}
