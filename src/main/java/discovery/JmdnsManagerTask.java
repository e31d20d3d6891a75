/*
 * Runs one discovery lifecycle step against the shared DiscoveryState, chosen by an integer action
 * code: 0 stops discovery, 1 starts a search, 2 stops a search, 3 clears the discovered cache, and
 * any other value clears the cache for discovery manager 2. Each branch first checks the started
 * flag and only logs when it does not match that action's precondition. Stopping tears down the
 * JmDNS responder, reports devices as lost and clears the shared references before it resets
 * started.
 */
package discovery;

import com.amazon.whisperlink.internal.B_2;
import com.amazon.whisperlink.internal.v_2;
import com.amazon.whisperlink.util.Log;

import app.discovery.DiscoveryUtil;
import tasks.RegistryAction;
import util.Logger;

import java.io.IOException;

public final class JmdnsManagerTask implements Runnable {
    /**
     * Any value other than 0 to 3, negatives included, takes the default branch.
     */
    public final int action;
    public final DiscoveryState state;

    public JmdnsManagerTask(DiscoveryState discoveryState, int i) {
        this.action = i;
        this.state = discoveryState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DiscoveryState discoveryState = this.state;
        switch (this.action) {
            case 0:
                // A repeated stop is harmless: once started is false, it only logs and returns.
                if (!discoveryState.started) {
                    Logger.info("JmdnsManager", "Ignoring stop, already stopped.", null);
                    return;
                }
                DiscoveryState explorer = discoveryState;
                explorer.typeListener = null;
                explorer.serviceListener = null;
                try {
                    explorer.jmdns.unregisterAllServices();
                } catch (Exception e) {
                    Logger.error("JmdnsManager", "failed unregistering service", e);
                }
                try {
                    // lets the IOException handler below compile
                    if (false) {
                        throw (IOException) null;
                    }
                    Logger.info("JmdnsManager", "Stopping JMDNS", null);
                    explorer.jmdns.close();
                } catch (IOException e2) {
                    Logger.error("JmdnsManager", "Failed to stop JMDNS", e2);
                    Logger.metric("JMDNS_STOP_FAILURE", Log.LogHandler.Metrics.COUNTER, 1.0d);
                } finally {
                    // Runs whether close succeeds or throws IOException, so the state is always
                    // told the responder stopped before devices are reported lost.
                    explorer.onJmdnsStopped();
                }
                // Must run before the fields below are set to null, because it reads localDevice,
                // registry and discoveryListener.
                DiscoveryUtil.handleDevicesLost(explorer.localDevice, explorer.registry, explorer.discoveryListener);
                explorer.clearDiscoveredCache();
                explorer.jmdns = null;
                explorer.registry = null;
                explorer.registeredService = null;
                explorer.discoveryListener = null;
                explorer.clearCacheForDiscoveryManager2();
                // Cleared last; from here on, actions 1 to 3 and the default only log until
                // discovery is started again.
                discoveryState.started = false;
                return;
            case 1:
                if (!discoveryState.started) {
                    Logger.error("JmdnsManager", "Out of Order search call. This should not happen", null);
                    return;
                } else {
                    discoveryState.search();
                    return;
                }
            case 2:
                if (!discoveryState.started) {
                    Logger.error("JmdnsManager", "Out of Order stopSearch call. This should not happen", null);
                    return;
                }
                DiscoveryState searchExplorer = discoveryState;
                searchExplorer.stopSearch();
                // Reads registry and localDevice, which a stop sets to null, so this depends on
                // the started check above.
                B_2 internalRegistry = searchExplorer.registry.a;
                v_2 localDevice = searchExplorer.localDevice;
                String deviceSN = localDevice.d();
                internalRegistry.n.e(deviceSN);
                internalRegistry.d0(new RegistryAction(localDevice, 27));
                return;
            case 3:
                if (discoveryState.started) {
                    discoveryState.clearDiscoveredCache();
                    return;
                } else {
                    Logger.error("JmdnsManager", "Out of Order clearDiscoveredCache call. This should not happen", null);
                    return;
                }
            default:
                if (discoveryState.started) {
                    discoveryState.clearCacheForDiscoveryManager2();
                    return;
                } else {
                    Logger.error("JmdnsManager", "Out of Order clearCacheForDiscoveryManager2 call. This should not happen", null);
                    return;
                }
        }
    }
}
