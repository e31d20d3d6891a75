package loaders;

/**
 * Converts bytes to data of getDataClass().
 */
public interface BytesDataConverter {
    Object convert(byte[] bytes);

    Class<?> getDataClass();
}
