package androidx.profileinstaller;

import java.io.Serializable;

/**
 * Told the result codes and diagnostics of a profile install.
 */
public interface c_2 {
    default void f(int code, Serializable data) {
    }

    default void n() {
    }
}
