/*
 * Callback interface with one method, onDismissed, that takes no arguments and returns nothing.
 */
package ac.universal.tv.remote.dialogs;

public interface DismissCallback {
    void onDismissed();
}
