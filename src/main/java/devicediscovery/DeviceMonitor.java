/*
 * Builds the found and lost verifiers around one device manager. The lost one comes first because
 * the found verifier holds a reference to it, and running starts false.
 */
package devicediscovery;

import com.amazon.whisperlink.internal.o_2;

public final class DeviceMonitor {
    public final DeviceFoundVerifier foundVerifier;
    public DeviceLostVerifier lostVerifier;
    public volatile boolean running;

    public DeviceMonitor(o_2 deviceManager) {
        this.lostVerifier = new DeviceLostVerifier(deviceManager);
        this.foundVerifier = new DeviceFoundVerifier(deviceManager, this.lostVerifier);
        this.running = false;
    }
}
