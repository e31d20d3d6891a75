/*
 * Runs mDNS discovery through one JmDNS instance, created on the first active, non-loopback IPv4
 * address. start must succeed before anything else works. search and stopSearch use the jmdns and
 * serviceListener that start sets, and resolve, resetSearch and addDeviceRecord do nothing while
 * started is false. addDeviceRecord replaces the previously registered record, so only one record
 * is kept announced at a time. started is volatile, but the other fields are plain and are written
 * only inside start and addDeviceRecord.
 */
package discovery;

import android.content.Context;

import app.service.rpc.DeviceRegistry;

import com.amazon.whisperlink.internal.o_2;
import com.amazon.whisperlink.internal.v_2;
import com.amazon.whisperlink.platform.PlatformManager;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;

import cymeren.connection.Logger2;
import cymeren.transport.ChannelFactory;
import cymeren.transport.InetChannelFactory;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceTypeListener;

/**
 * The JmDNS side of the mDNS explorer: it owns the JmDNS instance, listens for WhisperPlay
 * services, resolves them and announces this device's device manager. Its actions run as
 * JmdnsManagerTask / PairTask / TripleTask / QuadTask jobs on TaskRunner.
 */
public final class DiscoveryState {
    /** The mDNS service type WhisperPlay devices announce. */
    public static final String SERVICE_TYPE = "_amzn-wplay._tcp.local.";

    public final Context context;
    /** The explorer this state belongs to. */
    public final JmdnsExplorer explorer;
    /**
     * This is the explorer object itself, kept under the type that JmdnsServiceListener takes.
     */
    public final v_2 localDevice;
    /**
     * Set only after jmdns, the registry and the listener are all in place. A true value therefore
     * means those fields are usable. No shown method sets it back to false.
     */
    public volatile boolean started;
    public JmDNS jmdns;
    public ServiceTypeListener typeListener;
    public JmdnsServiceListener serviceListener;
    public o_2 registry;
    public DeviceRegistry discoveryListener;
    /**
     * Holds the last registered record, so the next announcement can unregister it first.
     */
    public ServiceInfo registeredService;
    /**
     * Counts announcements, wrapping back to 0 after 999999, so each announced name differs from
     * the one before it.
     */
    public int sequence;

    public DiscoveryState(Context context, JmdnsExplorer explorer) {
        this.context = context;
        this.explorer = explorer;
        this.localDevice = explorer;
    }

    /** Creates JmDNS on this device's IPv4 address and starts searching. */
    public void start(o_2 discoveryManager, DeviceRegistry registrar) {
        // A second call returns here. The existing JmDNS and listeners stay, and the new arguments
        // are ignored.
        if (this.started) {
            Logger2.info("JmdnsManager", "Ignoring start, already started.", null);
            return;
        }
        try {
            this.jmdns = JmDNS.create(localAddress());
        } catch (IOException e) {
            Logger2.error("JmdnsManager", "Failed to start JMDNS", e);
            return;
        }
        this.registry = discoveryManager;
        this.discoveryListener = registrar;
        this.serviceListener = new JmdnsServiceListener(this.localDevice, this, discoveryManager);
        // Set only after every field above is assigned, so the guards in other methods never see
        // started with a null jmdns.
        this.started = true;
        search();
    }

    /**
     * Walks interfaces in the order the platform lists them and returns the first IPv4 address on
     * one that is up and not loopback. IPv6 addresses are skipped.
     */
    public static InetAddress localAddress() throws IOException {
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!nif.isUp() || nif.isLoopback()) continue;
            for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                if (address instanceof Inet4Address) return address;
            }
        }
        // Used only when no active, non-loopback interface has an IPv4 address.
        return InetAddress.getLocalHost();
    }

    public void search() {
        // stopSearch removes this listener by the same object, which is why it is kept in a field.
        this.jmdns.addServiceListener(SERVICE_TYPE, this.serviceListener);
    }

    public void stopSearch() {
        this.jmdns.removeServiceListener(SERVICE_TYPE, this.serviceListener);
    }

    /** Searches again from scratch, after the local device changed. */
    public void resetSearch(Device local) {
        if (!this.started) return;
        stopSearch();
        clearDiscoveredCache();
        search();
    }

    /**
     * Announces this device's device manager: instance name sid:uuid:hash:sequence, the service
     * port of the inet channel and the TXT keys remote explorers read.
     */
    public void addDeviceRecord(Description description) {
        if (!this.started) return;
        PlatformManager platform = PlatformManager.getInstance();
        // Without a PlatformManager, an inet factory or a positive server port, this returns
        // before sequence is bumped, so nothing is announced.
        ChannelFactory inet = platform == null ? null : platform.d("inet");
        if (!(inet instanceof InetChannelFactory) || ((InetChannelFactory) inet).serverPort <= 0) {
            Logger2.warning("JmdnsManager", "No inet service port, device manager not announced", null);
            return;
        }
        int port = ((InetChannelFactory) inet).serverPort;
        Device device = new Device(platform.a.f);
        // For example, after sequence 999999 the next value is (999999 + 1) % 1000000 = 0.
        this.sequence = (this.sequence + 1) % 1000000;
        // The hash part is the description's hashCode in hex; a hashCode of 255 gives "ff".
        String name = description.getSid() + ":" + device.getUuid() + ":" + Integer.toHexString(description.hashCode()) + ":" + this.sequence;
        Map<String, String> txt = new HashMap<>();
        // TXT values are all strings, so every numeric field below goes through String.valueOf.
        txt.put("dpv", "1");
        txt.put("u", device.getUuid());
        txt.put("n", device.getFriendlyName());
        txt.put("t", String.valueOf(device.getDeviceType()));
        txt.put("pv", String.valueOf(device.getExtProtocolVersion()));
        txt.put("i", description.getSid());
        txt.put("a", String.valueOf(description.getAccessLevel()));
        txt.put("v", String.valueOf(description.getVersion()));
        txt.put("s", String.valueOf(description.getSecurity()));
        txt.put("f", String.valueOf(description.getFlags()));
        txt.put("mv", String.valueOf(description.getMinSupportedVersion()));
        try {
            // The old record is unregistered before the new one is created. A failure in either
            // step is only logged.
            if (this.registeredService != null) this.jmdns.unregisterService(this.registeredService);
            this.registeredService = ServiceInfo.create(SERVICE_TYPE, name, port, 0, 0, txt);
            this.jmdns.registerService(this.registeredService);
        } catch (IOException e) {
            Logger2.error("JmdnsManager", "Failed to announce device manager", e);
        }
    }

    public void resolve(String type, String name, String subtype) {
        // Only requests resolution; any answer comes back through the service listener.
        if (this.started) this.jmdns.requestServiceInfo(type, name);
    }

    /** Forgets the services seen so far, so they are reported again. */
    public void clearDiscoveredCache() {
        // serviceListener is null until start succeeds, and until then nothing is cleared.
        if (this.serviceListener != null) {
            this.serviceListener.serviceManager.recordCache.records.clear();
            this.serviceListener.resolvingServices.clear();
        }
    }

    public void clearCacheForDiscoveryManager2() {
        if (this.registry != null) {
            // The clear runs while holding that object's lock.
            synchronized (this.registry.e) {
                this.registry.e.exchanged.clear();
            }
        }
    }

    public void onJmdnsStopped() {
        // Only logs; started and the other fields are left unchanged.
        Logger2.info("JmdnsManager", "JMDNS stopped", null);
    }
}
