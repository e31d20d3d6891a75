/*
 * Holds no state; both constructors ignore their arguments and do nothing.
 */
package ac.universal.tv.remote.utils;

public final class EmptyConfig {
    public EmptyConfig() {
    }

    public EmptyConfig(boolean data, int i, String jsonString) {
    }
}
