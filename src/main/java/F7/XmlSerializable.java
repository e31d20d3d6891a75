package F7;

/**
 * Marks a writer that turns XML content into text.
 */
public interface XmlSerializable {
}
