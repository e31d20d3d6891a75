package app.service.rpc;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;

/**
 * What the registrar calls back: services found and routes lost on remote devices, and the end
 * of discovery and of a search.
 */
public interface RegistrarCallbackInterface {
    void serviceAdded(Device device, Description description, String explorerId);

    void routeRemoved(Device device, Description description, String explorerId);

    void discoveryComplete(String explorerId);

    void searchComplete(String explorerId);

    /** Starts the explorer with this protocol; only the registrar itself has explorers. */
    default void startExplorer(String protocol) {
    }
}
