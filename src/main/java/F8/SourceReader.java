package F8;

/**
 * Reads a script's text from a start position onward.
 */
public final class SourceReader {
    public final String source;
    public int position;

    public SourceReader(String source, int position) {
        this.source = source;
        this.position = position;
    }
}
