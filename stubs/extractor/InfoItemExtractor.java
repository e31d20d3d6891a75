// Stand-in for NewPipe Extractor (JitPack only, not on Maven Central): reads one item of a list.
package extractor;

import java.util.List;

import org.schabi.newpipe.extractor.exceptions.ParsingException;

public interface InfoItemExtractor {
    String getUrl() throws ParsingException;

    String getName() throws ParsingException;

    List getThumbnails() throws ParsingException;
}
