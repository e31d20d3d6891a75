/*
 * Drives the core lifecycle. Setup stores the provider, creates the external connection pool,
 * loads the system service registry and then builds routers per channel factory. k starts the
 * service processors and hands each router to the pool, and l shuts these down again in reverse
 * order. Network events change which transports discovery excludes, and drop pending found and
 * lost verifier entries for unavailable transports. f sends any service held in a local registry
 * over the "cache" transport. The started flag stops a second start from taking effect.
 */
package app.services;

import app.settings.SettingsProvider;
import com.amazon.whisperlink.internal.B_2;
import com.amazon.whisperlink.internal.G_2;
import com.amazon.whisperlink.internal.h_2;
import com.amazon.whisperlink.internal.n_2;
import com.amazon.whisperlink.internal.o_2;
import com.amazon.whisperlink.internal.v_2;
import com.amazon.whisperlink.internal.w_2;
import com.amazon.whisperlink.platform.k_2;
import com.amazon.whisperlink.platform.l_2;
import com.amazon.whisperlink.platform.m_2;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.services.c_2;

import devicediscovery.DeviceFoundVerifier;
import devicediscovery.DeviceLostEntry;
import devicediscovery.DeviceLostVerifier;
import devicediscovery.DeviceMonitor;
import devicediscovery.RouteKey;
import tasks.DispatchRunnable;
import cymeren.connection.ListenerThreadPool;
import cymeren.connection.Logger2;
import cymeren.connection.NetworkEvent;
import cymeren.connection.StringUtil;
import cymeren.transport.ChannelFactory;
import cymeren.transport.ChannelInfo;
import cymeren.transport.ChannelTransport;
import cymeren.transport.ExternalTransportType;
import cymeren.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

public final class PlatformCoreManager extends m_2 {
    public static final int NONE = 0;
    public ListenerThreadPool connectionPool;
    public final LinkedList extraServices = new LinkedList();
    public HashMap networkInterfaceEndpointMap;
    public ServiceProvider platform;
    public volatile boolean started;
    public ArrayList<G_2> routers;
    public ServiceRegistry systemServices;

    /**
     * Reads the inherited static f under the class monitor. The static synchronized method already
     * holds that same monitor, so the inner block simply re-enters it. The cast fails if f holds a
     * different m_2 subclass.
     */
    public static synchronized PlatformCoreManager getInstance() {
        PlatformCoreManager platformCoreManager;
        synchronized (PlatformCoreManager.class) {
            platformCoreManager = (PlatformCoreManager) f;
        }
        return platformCoreManager;
    }

    /**
     * The order matters. The pool must exist before loadRouters, because every router receives it.
     * loadSystemServices must run before loadRouters, because createRouter gets the registrar from
     * systemServices, and that lookup returns null until the registry is built.
     */
    @Override
    public final synchronized void a(ServiceProvider platform2) {
        this.platform = platform2;
        this.connectionPool = new ListenerThreadPool("ExternalConnectionPool");
        // Throws NullPointerException right away when a null provider is passed, before the pool
        // is initialized.
        this.platform.getClass();
        this.connectionPool.initialize(100, true);
        super.a(platform2);
        loadSystemServices();
        // The provider must also implement k_2, or this cast throws.
        this.networkInterfaceEndpointMap = ((k_2) this.platform).d();
        ((SettingsProvider) this.platform).getClass();
        Iterator it = SettingsProvider.registry.getAll(w_2.class).iterator();
        // Any registered entry fails with a ClassCastException.
        if (it.hasNext()) {
            ((w_2) it.next()).getClass();
            throw new ClassCastException();
        }
        loadRouters();
    }

    @Override
    public final void c() {
        this.platform.getClass();
    }

    /**
     * After the superclass handling runs, the registrar's discovery objects are updated only when
     * systemServices holds an "amzn.reg" entry. Otherwise the event is only logged.
     */
    @Override
    public final void j(NetworkEvent event) {
        super.j(event);
        B_2 registrar = getRegistrar();
        if (registrar != null) {
            o_2 discoveryManager = registrar.j;
            discoveryManager.getClass();
            Logger2.debug("DiscoveryManager", "onNetworkEvent " + event.toString(), null);
            // A set is used so that a transport id reported by several explorers is purged only
            // once.
            HashSet set = new HashSet<>();
            Collection collection = o_2.f();
            n_2 discoveryManager2 = discoveryManager.e;
            discoveryManager2.getClass();
            Logger2.debug("DiscoveryManager2", "onNetworkEvent: " + event, null);
            synchronized (discoveryManager2.d) {
                discoveryManager2.c.clear();
                // With cloud unavailable, both "inet" and "cloud" are excluded. With cloud up and
                // inet down, only "inet" is excluded. With both up, the list stays empty after the
                // clear.
                if (!event.cloudAvailable) {
                    discoveryManager2.c.add("inet");
                    discoveryManager2.c.add("cloud");
                } else if (!event.inetAvailable) {
                    discoveryManager2.c.add("inet");
                }
                discoveryManager2.b();
            }
            // Collect the transports that are unavailable after this event.
            for (v_2 explorer : (Collection<v_2>) collection) {
                explorer.a(event);
                String s = explorer.h();
                // Example: with inet down and cloud and bluetooth up, explorers reporting "inet"
                // are collected and those reporting "cloud" or "bt" are not. Any other id,
                // including an empty one, is always collected.
                if ("cloud".equals(s) ? !event.cloudAvailable : "inet".equals(s) ? !event.inetAvailable : "bt".equals(s) ? !event.bluetoothAvailable : true) {
                    set.add(explorer.h());
                }
            }
            for (String transportId : (HashSet<String>) set) {
                DeviceMonitor monitor = discoveryManager.c;
                // An empty or null id throws IllegalArgumentException, and any ids not yet
                // processed are skipped.
                if (StringUtil.isEmpty(transportId)) {
                    monitor.getClass();
                    throw new IllegalArgumentException(StringUtils.concat("Invalid transport id=", transportId));
                }
                DeviceFoundVerifier foundVerifier = monitor.foundVerifier;
                // Removal goes through the iterator while the verifier's monitor is held, which
                // keeps the queue from being changed mid-scan by other code that locks the same
                // object.
                synchronized (foundVerifier) {
                    Iterator it = foundVerifier.taskQueue.iterator();
                    while (it.hasNext()) {
                        if (transportId.equals(((RouteKey) it.next()).channel)) {
                            it.remove();
                        }
                    }
                }
                DeviceLostVerifier lostVerifier = monitor.lostVerifier;
                synchronized (lostVerifier) {
                    Iterator it = lostVerifier.pendingTasks.iterator();
                    while (it.hasNext()) {
                        if (transportId.equals(((DeviceLostEntry) it.next()).channel)) {
                            it.remove();
                        }
                    }
                    // Found entries keyed by a RouteKey on the same channel are removed too, while
                    // the lost verifier's monitor is held.
                    Iterator entryIt = foundVerifier.pendingEntries.entrySet().iterator();
                    while (entryIt.hasNext()) {
                        if (transportId.equals(((RouteKey) ((Map.Entry) entryIt.next()).getKey()).channel)) {
                            entryIt.remove();
                        }
                    }
                }
            }
        } else {
            Logger2.warn("PlatformCoreManager", "Explorer onNetworkEvent change ignored since registrar is null", null);
        }
    }

    /**
     * The check and set of started happen under the instance lock, so concurrent callers start
     * things only once. Extra services start before the system services. Routers are started last
     * and asynchronously, each submitted to the pool rather than started on this thread.
     */
    @Override
    public final void k() throws TException {
        synchronized (this) {
            if (this.started) {
                Logger2.info("PlatformCoreManager", "Start request ignored; already started.", null);
                return;
            }
            this.started = true;
            super.k();
            Logger2.info("PlatformCoreManager", "Starting system servers...", null);
            if (this.extraServices != null) {
                for (ServiceRegistry serviceRegistry : (List<ServiceRegistry>) this.extraServices) {
                    serviceRegistry.processor.start2();
                }
            }
            this.systemServices.processor.start2();
            Logger2.debug("PlatformCoreManager", "Start listening on external connections", null);
            Iterator it = this.routers.iterator();
            while (it.hasNext()) {
                this.connectionPool.submit("startRouter", new DispatchRunnable(16, this, (G_2) it.next()));
            }
            Logger2.info("PlatformCoreManager", "Started.", null);
        }
    }

    /**
     * Clearing started first lets a later k start everything again. Routers are stopped before the
     * registrar's i0 and the processors, so no new external connections come in while the services
     * shut down.
     */
    @Override
    public final synchronized void l() {
        this.started = false;
        Logger2.debug("PlatformCoreManager", "Stopping routers.", null);
        Iterator it = this.routers.iterator();
        while (it.hasNext()) {
            ((G_2) it.next()).e();
        }
        Logger2.debug("PlatformCoreManager", "Stopping discovery.", null);
        B_2 registrar = getRegistrar();
        if (registrar != null) {
            B_2 internalRegistry = registrar;
            internalRegistry.i0();
        }
        super.l();
        Logger2.debug("PlatformCoreManager", "Stopping system servers.", null);
        if (this.extraServices != null) {
            for (ServiceRegistry serviceRegistry : (List<ServiceRegistry>) this.extraServices) {
                serviceRegistry.processor.stop();
            }
        }
        this.systemServices.processor.stop();
        Logger2.debug("PlatformCoreManager", "Stopped.", null);
    }

    /**
     * Example: a description whose sid is "amzn.reg" is a key in systemServices, so it is passed
     * on with "cache", which CacheService.O allows. An unknown sid or a null description keeps the
     * caller's transport. The scan of extra registries stops at the first match.
     */
    @Override
    public final ChannelInfo f(Description description, String transport) {
        if (description != null) {
            String serviceName = description.sid;
            if (this.systemServices.services.containsKey(serviceName)) {
                transport = "cache";
            } else {
                Iterator it = this.extraServices.iterator();
                while (it.hasNext()) {
                    if (((ServiceRegistry) it.next()).services.containsKey(serviceName)) {
                        transport = "cache";
                        break;
                    }
                }
            }
        }
        return super.f(description, transport);
    }

    @Override
    public final void m() {
    }

    /**
     * The map is keyed by each service's sid, so a later service with the same sid replaces an
     * earlier one. The h_2 service is built from the j field of the same B_2 instance that also
     * becomes the processor's handler.
     */
    public final void loadSystemServices() {
        Logger2.info("PlatformCoreManager", "Loading system services:", null);
        HashMap services = new HashMap();
        B_2 registryService = new B_2();
        services.put(registryService.description.getSid(), registryService);
        Logger2.info("PlatformCoreManager", "Registrar loaded.", null);
        c_2 discoveryService = registryService.n;
        services.put(discoveryService.description.getSid(), discoveryService);
        Logger2.info("PlatformCoreManager", "ServiceDiscovery loaded.", null);
        h_2 deviceManagerService = new h_2(registryService.j);
        services.put(deviceManagerService.description.getSid(), deviceManagerService);
        Logger2.info("PlatformCoreManager", "DeviceManagerService loaded", null);
        ((l_2) this.platform).getClass();
        services.putAll(new HashMap());
        // The registry's processor gets 30 as its minimum thread count and uses registryService as
        // the registrar for every connection.
        this.systemServices = new ServiceRegistry(services, 30, registryService);
        Logger2.info("PlatformCoreManager", "Loading factory system services:", null);
        ((SettingsProvider) this.platform).getClass();
        List factoryServices = SettingsProvider.registry.getAll(TouchpadListener.class);
        // Failures here are logged and swallowed. systemServices is already assigned, so setup
        // goes on to load the routers.
        try {
            Iterator it = factoryServices.iterator();
            if (it.hasNext()) {
                ((TouchpadListener) it.next()).getClass();
                throw new ClassCastException();
            }
        } catch (Exception e) {
            Logger2.warn("PlatformCoreManager", "Failed to load factory services", e);
        }
    }

    /**
     * Returns null before setup has built systemServices, or when no "amzn.reg" key exists, since
     * the lookup on a missing key gives null and a null cast succeeds.
     */
    public final synchronized B_2 getRegistrar() {
        if (this.systemServices != null) {
            Description description = new Description();
            description.sid = "amzn.reg";
            description.accessLevel = 3;
            description.version = 1;
            return (B_2) ((CacheService) this.systemServices.services.get("amzn.reg"));
        }
        return null;
    }

    /**
     * Capacity is two per factory because each factory can yield one secure and one insecure
     * router. Secure routers are attempted only when i(ExternalTransportType.class) is true.
     */
    public final void loadRouters() {
        Logger2.info("PlatformCoreManager", "loading routers", null);
        this.routers = new ArrayList<>(d_3.size() * 2);
        boolean securityEnabled = i(ExternalTransportType.class);
        for (ChannelFactory factory : (Collection<ChannelFactory>) d_3.values()) {
            G_2 secureRouter = null;
            if (securityEnabled) {
                secureRouter = createRouter(factory, true);
                if (secureRouter != null) {
                    this.routers.add(secureRouter);
                }
            }
            G_2 insecureRouter = createRouter(factory, false);
            if (insecureRouter != null) {
                this.routers.add(insecureRouter);
            }
            // A factory that produced no router at all is stopped. Factories with at least one
            // router stay open for them.
            if (secureRouter == null && insecureRouter == null) {
                factory.stop();
            }
        }
    }

    /**
     * Returns null when no server transport could be created or when any exception is thrown. On
     * success the router wraps the transport in a ChannelTransport tagged with the factory's
     * channel name, and shares the registrar and the connection pool.
     */
    public final G_2 createRouter(ChannelFactory channelFactory, boolean secure) {
        String externalTransport = channelFactory.getChannel();
        G_2 router = null;
        try {
            org.apache.thrift.transport.c_2 transport = createServerTransport(channelFactory, secure);
            B_2 registrar = getRegistrar();
            if (transport != null) {
                if (secure) {
                    e(ExternalTransportType.class).getClass();
                    throw new ClassCastException();
                }
                router = new G_2(new ChannelTransport(transport, externalTransport), registrar, secure, this.connectionPool, externalTransport);
                Logger2.info("PlatformCoreManager", "Loaded Service router for external transport=" + externalTransport + ", secure=" + secure, null);
                return router;
            }
            Logger2.error("PlatformCoreManager", "Failed to create ServerTransport", null);
        } catch (Exception e) {
            Logger2.warn("PlatformCoreManager", "Exception while creating service router for " + externalTransport + ", secure=" + secure, e);
            if (router != null) {
                router.e();
            }
        }
        Logger2.error("PlatformCoreManager", "Failed to start service router for " + externalTransport + ", secure=" + secure, null);
        return null;
    }

    /**
     * Makes up to three attempts and stops at the first non-null transport. A thrown exception and
     * a null result both count as a failed attempt. Example: a first attempt that throws and a
     * second that succeeds means two calls. When all three fail, null is returned.
     */
    public static org.apache.thrift.transport.c_2 createServerTransport(ChannelFactory channelFactory, boolean secure) {
        org.apache.thrift.transport.c_2 serverTransport = null;
        for (int closeWaitTime = 0; serverTransport == null && closeWaitTime < 3; closeWaitTime++) {
            try {
                if (secure) {
                    serverTransport = channelFactory.createSecureServerTransport();
                    Logger2.info("PlatformCoreManager", "Created secure transport:" + serverTransport, null);
                    // This only logs whether the field a of a b_2 transport is set. It does not
                    // change the result.
                    if (serverTransport instanceof org.apache.thrift.transport.b_2) {
                        Logger2.debug("PlatformCoreManager", "  A ServerSocket with non-null content?" + (((org.apache.thrift.transport.b_2) serverTransport).a != null), null);
                    }
                } else {
                    serverTransport = channelFactory.createServerTransport();
                }
            } catch (Exception e) {
                Logger2.warn("PlatformCoreManager", "Exception when creating server transport for channel :" + channelFactory.getChannel() + ": is secure? :" + secure + ", retries=" + closeWaitTime, e);
            }
        }
        return serverTransport;
    }
}
