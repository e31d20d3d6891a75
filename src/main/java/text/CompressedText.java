package text;

/**
 * A character sequence held compressed.
 */
public interface CompressedText {
}
