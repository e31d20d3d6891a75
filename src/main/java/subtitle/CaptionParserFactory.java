package subtitle;

import androidx.media3.common.Format;
import androidx.media3.extractor.text.SubtitleParser;

/**
 * Makes subtitle parsers for the formats it supports.
 */
public interface CaptionParserFactory {
    int priority(Format format);

    boolean supports(Format format);

    SubtitleParser createParser(Format format);
}
