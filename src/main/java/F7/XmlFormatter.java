package F7;

/**
 * Base of the XML writers in this package.
 */
public abstract class XmlFormatter {
}
