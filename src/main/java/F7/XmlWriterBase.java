/*
 * Base for XML formatters that provides a helper writing a string to a StringWriter only when the
 * string is non-null.
 */
package F7;

import java.io.IOException;
import java.io.StringWriter;

public abstract class XmlWriterBase extends XmlFormatter implements XmlSerializable {
    public static void writeIfPresent(StringWriter stringWriter, String str) throws IOException {
        if (str == null) {
            return;
        }
        stringWriter.write(str);
    }
}
