/*
 * Probes one device over one channel, and when the probe fails it undoes the found state for that
 * pair. The dispatcher supplies the device, and this task reaches through it to the shared found
 * and lost verifiers and the device manager. On failure, the pending found entry is dropped. Any
 * queued lost checks for the pair are replaced by one fresh check, except on the cloud channel.
 * Each item in the set from o_2.g for the channel is then passed with the device to the manager's
 * c method. A successful probe changes no state.
 */
package devicediscovery;

import cymeren.connection.Logger2;
import cymeren.connection.ServerListener;
import cymeren.connection.CymeRenUtil;

import com.amazon.whisperlink.internal.o_2;
import com.amazon.whisperlink.internal.v_2;
import com.amazon.whisperlink.service.Device;

import java.util.HashSet;
import java.util.Iterator;

public final class DeviceFoundTask extends ServerListener {
    public final DeviceFoundTaskDispatcher dispatcher;
    public final Device device;
    public final String channel;

    public DeviceFoundTask(DeviceFoundTaskDispatcher d, Device device, String channel) {
        this.dispatcher = d;
        this.device = device;
        this.channel = channel;
    }

    @Override
    public final void execute() {
        Device device = this.device;
        String channel = this.channel;
        DeviceFoundTaskDispatcher dispatcher = this.dispatcher;
        boolean success = false;
        // the cloud channel gets a longer timeout
        int commTimeout = 15000;
        if ("cloud".equals(channel)) {
            commTimeout = 20000;
        }
        if (CymeRenUtil.isDeviceManagerReachable(device, channel, commTimeout)) {
            success = true;
        }
        Logger2.log("DeviceFoundTaskDispatcher", "device=" + CymeRenUtil.describeDevice(device) + ", channel=" + channel + ", success=" + success, null);
        String deviceUuid = this.device.getUuid();
        if (!success) {
            DeviceFoundVerifier foundVerifier = dispatcher.foundVerifier;
            String channel2 = this.channel;
            // Removing the timer entry lets the next sighting of this pair be submitted at once
            // instead of waiting for the timer to expire.
            synchronized (foundVerifier) {
                foundVerifier.pendingEntries.remove(new RouteKey(deviceUuid, channel2));
            }
            DeviceLostVerifier lostVerifier = dispatcher.lostVerifier;
            String channel3 = this.channel;
            // Removal and re-adding happen under one lock, so the pair holds only this new entry
            // when the block ends. The entry uses factor 1, so it comes due delayMs, one minute,
            // from now.
            synchronized (lostVerifier) {
                lostVerifier.removePendingTasks(deviceUuid, channel3);
                boolean isCloudChannel = "cloud".equals(channel3);
                if (!isCloudChannel) {
                    lostVerifier.pendingTasks.add(new DeviceLostEntry(lostVerifier.delayMs, deviceUuid, channel3));
                }
            }
            DeviceFoundTaskDispatcher dispatcher2 = this.dispatcher;
            Device device2 = this.device;
            String channel4 = this.channel;
            o_2 manager = dispatcher2.deviceManager;
            Iterator<v_2> it = ((HashSet<v_2>) o_2.g(channel4)).iterator();
            while (it.hasNext()) {
                manager.c(it.next(), device2);
            }
        }
    }
}
