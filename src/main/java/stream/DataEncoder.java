package stream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens files and bytes as data of getDataClass().
 */
public interface DataEncoder {
    Class<?> getDataClass();

    Object openStream(File file) throws FileNotFoundException;

    Object wrapBytes(byte[] bytes);

    void closeStream(Object data) throws IOException;
}
