package cymeren.connection;

/**
 * String checks used by the WhisperLink code.
 */
public final class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
