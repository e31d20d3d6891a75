package E7;

/**
 * XML output options; indent is the text written per nesting level.
 */
public class FormatOptions {
    public String indent = "  ";
}
