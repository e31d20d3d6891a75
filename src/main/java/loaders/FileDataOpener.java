package loaders;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens a file as data of getDataClass().
 */
public interface FileDataOpener {
    Object open(File file) throws FileNotFoundException;

    void close(Object data) throws IOException;

    Class<?> getDataClass();
}
