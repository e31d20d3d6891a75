/*
 * Re-checks a device once its lost entry comes due, then either hands it to the manager or
 * schedules a later check. It reads the device from the manager's registry while holding that
 * registry's lock and the entry's lock. When the entry's o() is true, it drops the entry's route
 * ids from the device. A missing or unrouted device ends the check. A reachable one is passed to
 * the manager's b method, and an unreachable one is requeued with a doubled factor.
 */
package devicediscovery;

import cymeren.connection.Logger2;
import cymeren.connection.ServerListener;
import cymeren.connection.StringUtil;
import cymeren.connection.CymeRenUtil;

import com.amazon.whisperlink.internal.j_2;
import com.amazon.whisperlink.internal.o_2;
import com.amazon.whisperlink.internal.v_2;
import com.amazon.whisperlink.service.Device;

import java.util.HashSet;
import java.util.Iterator;

public final class DeviceLostTask extends ServerListener {
    public final DeviceLostTaskDispatcher dispatcher;
    public final DeviceLostEntry task;

    public DeviceLostTask(DeviceLostTaskDispatcher d, DeviceLostEntry dLE) {
        this.dispatcher = d;
        this.task = dLE;
    }

    @Override
    public final void execute() {
        DeviceLostEntry lostEntry = this.task;
        String deviceUuid = lostEntry.deviceUuid;
        String channel = lostEntry.channel;
        DeviceLostTaskDispatcher dispatcher = this.dispatcher;
        Device device = null;
        synchronized (dispatcher.lostVerifier.deviceManager.b) {
            if (!StringUtil.isEmpty(deviceUuid)) {
                j_2 deviceEntry = dispatcher.lostVerifier.deviceManager.b.e(deviceUuid);
                if (deviceEntry != null) {
                    synchronized (deviceEntry) {
                        device = deviceEntry.a();
                        if (deviceEntry.o()) {
                            HashSet routes = (HashSet) deviceEntry.h();
                            Iterator it = routes.iterator();
                            while (it.hasNext()) {
                                String routeId = (String) it.next();
                                device.getRoutes().remove(routeId);
                            }
                        }
                    }
                }
            }
        }
        if (device != null) {
            // After the route removal above, a device with no routes, or without this channel, is
            // treated as gone for this pair.
            if (device.getRoutesSize() == 0 || !device.getRoutes().containsKey(channel)) {
                device = null;
            }
        }
        if (device == null) {
            // Nothing new is queued, so checks for this pair stop until another entry is added.
            this.dispatcher.lostVerifier.removePendingTasks(deviceUuid, channel);
            return;
        }
        // A fixed 30 s probe timeout is used here, unlike the 15 s or 20 s in DeviceFoundTask,
        // which depends on the channel.
        boolean success = CymeRenUtil.isDeviceManagerReachable(device, channel, 30000);
        Logger2.log("DeviceLostTaskDispatcher", "device=" + CymeRenUtil.describeDeviceWithRoutes(device) + ", channel=" + channel + ", success=" + success, null);
        if (success) {
            o_2 manager = this.dispatcher.deviceManager;
            Iterator<v_2> it2 = ((HashSet<v_2>) o_2.g(channel)).iterator();
            while (it2.hasNext()) {
                v_2 transport = it2.next();
                // Each item of the set from o_2.g for the channel is passed with the device to the
                // manager's b method.
                manager.b(transport, device);
            }
        } else {
            DeviceLostVerifier verifier = this.dispatcher.lostVerifier;
            DeviceLostEntry lostEntry2 = this.task;
            synchronized (verifier) {
                // retry with a doubled interval until the factor exceeds 4
                int newFactor = lostEntry2.multiplyFactor * 2;
                DeviceLostEntry newEntry2 = null;
                if (newFactor <= 4) {
                    newEntry2 = new DeviceLostEntry(lostEntry2.confirmIntervalMs, lostEntry2.deviceUuid, lostEntry2.channel, newFactor);
                }
                if (newEntry2 != null) {
                    String newUuid = newEntry2.deviceUuid;
                    String newChannel = newEntry2.channel;
                    boolean found = false;
                    // Entries define no equality, so the queue is scanned by uuid and channel, and
                    // the retry is skipped if an entry for the pair is already waiting.
                    Iterator it3 = verifier.pendingTasks.iterator();
                    while (true) {
                        if (it3.hasNext()) {
                            DeviceLostEntry entry = (DeviceLostEntry) it3.next();
                            if (entry.deviceUuid.equals(newUuid) && entry.channel.equals(newChannel)) {
                                found = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (!found) {
                        verifier.pendingTasks.add(newEntry2);
                    }
                }
            }
        }
    }
}
