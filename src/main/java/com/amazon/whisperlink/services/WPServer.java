/*
 * Hosts a set of processors (services and callbacks) as a Thrift-style server that listens on
 * every channel each processor may use, and registers them with the local registrar. The
 * constructor works out each processor's channels and sizes the listener thread pool. start2 then
 * prepares the processors, registers them (creating one server listener per channel), subscribes
 * to settings, starts every listener and finally calls onStarted. stop undoes this in reverse: it
 * unsubscribes, deregisters, drops cached transports and interrupts listeners. Direct application
 * connections get extra listeners created on demand, cached per service and channel in
 * directConnections.
 */
package com.amazon.whisperlink.services;

import android.util.JsonReader;

import androidx.work.M_2;

import app.remote.adapter.MultiCallback;

import com.amazon.whisperlink.internal.RegistrarService;
import com.amazon.whisperlink.internal.ServiceRegistry;
import com.amazon.whisperlink.platform.PlatformManager;
import com.amazon.whisperlink.platform.RemoteSettingsMonitor.Namespace;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.DescriptionFilter;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.Security;
import com.amazon.whisperlink.util.Log.LogHandler.Metrics;

import cymeren.connection.ListenerThreadPool;
import cymeren.connection.Logger2;
import cymeren.connection.SecurityUtils;
import cymeren.connection.ServerListener;
import cymeren.connection.ServiceConnection;
import cymeren.connection.StringUtil;
import cymeren.connection.TaskRunner;
import cymeren.connection.CymeRenUtil;

import core.CoreService;
import app.services.PlatformCoreManager;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import app.service.rpc.DeviceRegistry;

import server.AbstractServer;

import settings.SettingsListenerRegistration;
import settings.SettingsMonitorImpl;
import settings.SettingsProvider;

import tasks.RegistrarTask;

import cymeren.transport.CacheTransport;
import cymeren.transport.CacheTransport2;
import cymeren.transport.ChannelConfig;
import cymeren.transport.ChannelFactory;
import cymeren.transport.ChannelInfo;
import cymeren.transport.ChannelTransport;
import transport.SecureExternalTransport;
import cymeren.transport.CymeRenTransport;

/**
 * Acts both as the server for its processors and as an Executor whose tasks run on the same
 * listener thread pool; the constructor adds it to the platform's executor registry.
 */
public class WPServer extends AbstractServer implements Executor {
    public static final HashMap<Object, Object> transportCache = new HashMap<>();
    public static final ThreadLocal<Object> threadState = new ThreadLocal<>();
    /**
     * Null until start2 runs and null again after stop. registerAll and
     * getDirectConnectionTransport append to it, and refreshOnePerRemoteServices iterates it while
     * holding this server's lock.
     */
    public ArrayList<ServerTransportListener> serverListeners;
    /**
     * Sids whose transport was stored in the static CacheTransport2.transports map instead of
     * getting a listener; stop removes exactly these entries from that map.
     */
    public ArrayList<String> cachedSids;
    /**
     * Set to false by start2 and to true by stop just before listeners are interrupted, so stop's
     * teardown runs once per start.
     */
    public volatile boolean stopped;
    /**
     * Synchronized list, but iteration still needs a lock on the list itself, which
     * logConnectionInfos takes.
     */
    public final List<ConnectionInfo2> connectionInfos;
    /**
     * Replaced as a whole by refreshOnePerRemoteServices rather than mutated, so a reader sees
     * either the old set or the new one.
     */
    public HashSet<String> onePerRemoteServices;
    /**
     * Added to the settings monitor in start2 and removed through a matching registration in stop.
     */
    public final MultiCallback settingsListener = new MultiCallback(29);
    public final List<WPProcessor> processors;
    /**
     * Filled once in the constructor with each processor's allowed channel names. registerAll
     * reads it to decide where listeners are created and which channels are announced.
     */
    public final HashMap<WPProcessor, ArrayList<String>> supportedChannels;
    public final ListenerThreadPool threadPool;
    /**
     * Listener pool size: the larger of the configured minimum and the total channel count plus
     * one.
     */
    public final int threadCount;
    /**
     * Maps service id to channel name to the primary and secondary transports created for direct
     * app connections; cleared on stop.
     */
    public final HashMap<String, Map<String, ChannelEntry>> directConnections;

    /**
     * Copies the transport and protocol factories from the config, then computes each processor's
     * channels. It keeps a processor's channel list only if the computation succeeds; failures are
     * logged and skipped.
     */
    public WPServer(ServerConfig config) {
        this.inputTransportFactory = config.inputTransportFactory;
        this.outputTransportFactory = config.outputTransportFactory;
        this.inputProtocolFactory = config.inputProtocolFactory;
        this.outputProtocolFactory = config.outputProtocolFactory;
        this.connectionInfos = Collections.synchronizedList(new ArrayList<>());
        this.onePerRemoteServices = new HashSet<>();
        this.processors = config.processors;
        this.supportedChannels = new HashMap<>();
        this.threadPool = new ListenerThreadPool("WPServer_" + config.name);
        int minThreadsRequired = config.minThreads;
        // Only enabled channel configs count. When the platform has no channel configs at all, the
        // list becomes null instead of empty.
        Collection<ChannelConfig> enabledChannel = PlatformManager.getInstance().channelConfigs.values();
        List<ChannelConfig> enabledChannels = new ArrayList<>(enabledChannel.size());
        if (enabledChannel.size() > 0) {
            for (ChannelConfig entry : enabledChannel) {
                if (entry.isEnabled()) {
                    enabledChannels.add(entry);
                }
            }
        } else {
            enabledChannels = null;
        }
        // ChannelInfo array handed to getSupportedChannels for every processor; it holds the same
        // enabled configs.
        ChannelInfo[] supportedChannel = enabledChannels == null ? null : new ChannelInfo[enabledChannels.size()];
        if (supportedChannel != null) {
            enabledChannels.toArray(supportedChannel);
        }
        int threadsRequired = 0;
        // Null processors are logged and left out of supportedChannels. registerAll and the lookup
        // methods also skip nulls.
        for (WPProcessor processor : this.processors) {
            if (processor == null) {
                Logger2.warning("WPServer", "service/callback is null", null);
            } else {
                try {
                    ArrayList<String> channels = getSupportedChannels(processor, supportedChannel);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Looking at processor :");
                    stringBuilder.append(processor);
                    stringBuilder.append(": supported channels :");
                    stringBuilder.append(channels);
                    Logger2.debug("WPServer", stringBuilder.toString(), null);
                    // One listener thread is budgeted per processor-channel pair.
                    threadsRequired += channels.size();
                    this.supportedChannels.put(processor, channels);
                } catch (Exception e) {
                    Logger2.error("WPServer", "Failed to Register Processor", e);
                }
            }
        }
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("Total supported channels :");
        stringBuilder2.append(threadsRequired);
        Logger2.debug("WPServer", stringBuilder2.toString(), null);
        // Adds one thread beyond the channel total. Example: processors with 2 and 1 channels give
        // 3, so 4 threads; with minThreads 8 the pool gets 8 instead.
        threadsRequired++;
        this.threadCount = minThreadsRequired > threadsRequired ? minThreadsRequired : threadsRequired;
        if (this.threadCount > 0) {
            this.directConnections = new HashMap<>();
            // Registers this server with the platform's executor registry once the thread count is
            // settled.
            PlatformManager.getInstance().executorRegistry.executors.add(this);
            return;
        }
        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append("Cannot initialize thread pool. Threads calculated :");
        stringBuilder3.append(this.threadCount);
        stringBuilder3.append(". Min threads required :");
        stringBuilder3.append(threadsRequired);
        stringBuilder3.append(". Max threads required :");
        stringBuilder3.append(minThreadsRequired);
        throw new IllegalArgumentException(stringBuilder3.toString());
    }

    /**
     * Adds direct connection info to the response headers of an app connection on a CymeRen
     * transport. Any other transport is left unchanged.
     */
    public static void addDirectConnectionInfo(WPServer server, TTransport requestTransport, String serviceId)
            throws DirectConnectionResponseException {
        // Only CymeRen transports flagged as direct app connections are touched; every other
        // request transport passes through unchanged.
        if (requestTransport instanceof CymeRenTransport) {
            CymeRenTransport cymeRenTransport = (CymeRenTransport) requestTransport;
            if (cymeRenTransport.directAppConn) {
                String channelName = cymeRenTransport.channel;
                // Looks up the local device's description of the service to learn whether it
                // demands external encryption. With no description found, the unencrypted
                // transport is used.
                Description description = CymeRenUtil.lookupDescription(new DescriptionFilter(serviceId, CymeRenUtil.getLocalDevice()));
                boolean usesExtEncryption = description != null ? SecurityUtils.hasSecurity(description.security, Security.EXTERNAL_ENCRYPTION) : false;
                String connectionInfo;
                try {
                    // Reuses or lazily creates the direct-connection server transport for this
                    // service and channel. The channel's external factory then turns its delegate
                    // into the connection info string, and any failure surfaces as
                    // DirectConnectionResponseException.
                    TServerTransport serverTransport = server.getDirectConnectionTransport(serviceId, channelName, usesExtEncryption);
                    connectionInfo = PlatformManager.getInstance().getExternalFactory(channelName).getConnectionInfo(((ChannelTransport) serverTransport).delegate, usesExtEncryption);
                } catch (Exception e) {
                    throw new DirectConnectionResponseException("Failed to get direct connection information", e);
                }
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Direct connection info: ");
                stringBuilder.append(connectionInfo);
                Logger2.info("WPServer", stringBuilder.toString(), null);
                // Creates the header map only on first use, sized for the single entry added here.
                if (cymeRenTransport.responseHeaders == null) {
                    cymeRenTransport.responseHeaders = new HashMap<>(1);
                }
                cymeRenTransport.responseHeaders.put("x-amzn-app-conn-info", connectionInfo);
            }
        }
    }

    /**
     * Returns the names of the channels a processor may listen on, in the order of channelInfo.
     * DENY drops a channel and ALLOW keeps it. Any other answer keeps it too, unless a "memory"
     * factory exists, in which case only the memory channel survives. Example: channels [memory,
     * inet], permission neither ALLOW nor DENY, memory factory present → [memory].
     */
    public static ArrayList<String> getSupportedChannels(WPProcessor processor, ChannelInfo[] channelInfo) {
        ArrayList<String> output = new ArrayList<>();
        for (ChannelInfo channelName : channelInfo) {
            boolean result;
            WPProcessor.TransportPermission permission = processor.checkPermission(channelName);
            if (permission == WPProcessor.TransportPermission.DENY) {
                result = false;
            } else {
                result = true;
                if (permission != WPProcessor.TransportPermission.ALLOW) {
                    // Channels are loaded before asking for the memory factory, so the lookup sees
                    // every configured factory.
                    PlatformManager.getInstance().loadChannels();
                    // With a memory channel present, only the memory channel is used
                    if (PlatformManager.getInstance().getFactory(null, "memory") != null) {
                        result = channelName.getChannelName().equals("memory");
                    }
                }
            }
            if (result) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Adding ");
                stringBuilder.append(channelName.getChannelName());
                stringBuilder.append(" for ");
                stringBuilder.append(processor.toString());
                Logger2.debug("WPServer", stringBuilder.toString(), null);
                output.add(channelName.getChannelName());
            }
        }
        return output;
    }

    /**
     * Registers a service processor directly with the in-process registrar rather than over a
     * session. It adds the description to the service registry under the registry's lock, records
     * it in the service directory for the local device and in localServices by sid, then announces
     * it on the given channels.
     */
    public static void registerWithRegistrar(CommandClickListener proc, List<String> sendingChannels) {
        CommandClickListener service = (CoreService) proc;
        PlatformCoreManager coreManager;
        synchronized (PlatformCoreManager.class) {
            coreManager = PlatformCoreManager.getInstance();
        }
        RegistrarService registrar = coreManager.getRegistrar();
        Description description = service.description;
        ServiceRegistry serviceRegistry = registrar.serviceRegistry;
        boolean needsReannounce;
        synchronized (serviceRegistry) {
            ArrayList<Description> descriptions = new ArrayList<>();
            descriptions.add(description);
            // When addServices returns true, a re-announce task is also submitted to the task
            // runner.
            needsReannounce = serviceRegistry.addServices(descriptions);
        }
        if (needsReannounce) {
            Logger2.error("RegistrarService", "The code should never reach here, please file a bug", null);
            TaskRunner.submit("RegistrarService_reAnnounce", new RegistrarTask(registrar, 13));
        }
        Device device = CymeRenUtil.getLocalDevice();
        registrar.serviceDirectory.addService(description, device);
        registrar.localServices.put(description.getSid(), description);
        // Announced with the platform core's local id as the source.
        registrar.announceService(sendingChannels, description, PlatformCoreManager.getInstance().getLocalId());
    }

    /**
     * Closes the session opened by openRegistrarSession; deregisterAll and registerAll call it
     * from finally blocks.
     */
    public void releaseSession(ServiceConnection connection) {
        connection.close();
    }

    /**
     * Builds the channel's server transport for a description. A normal transport is wrapped in a
     * ServerTransportListener and returned without being started. For a CacheTransport the sid is
     * remembered in cachedSids, the processor's cached transport goes into the static
     * CacheTransport2 map, and null is returned. A TTransportException is logged and also gives
     * null, so callers must skip null results.
     */
    public final ServerTransportListener createServerTransport(WPProcessor processor, String channel, Description desc) {
        try {
            TServerTransport t = M_2.Companion.createTransport(desc, PlatformManager.getInstance().getFactory(null, channel), processor.getConfig());
            if (!(t instanceof CacheTransport)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("server transport, sid=");
                stringBuilder.append(desc.sid);
                Logger2.debug("WPServer", stringBuilder.toString(), null);
                return new ServerTransportListener(this, t, desc.sid, channel);
            }
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("cache transport, sid=");
            stringBuilder2.append(desc.sid);
            Logger2.debug("WPServer", stringBuilder2.toString(), null);
            String sid = desc.sid;
            if (this.cachedSids == null) {
                this.cachedSids = new ArrayList<>();
            }
            this.cachedSids.add(sid);
            CacheTransport2.transports.put(desc.sid, processor.getCachedTransport());
        } catch (TTransportException e) {
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append("Failed to load a transport: ");
            stringBuilder3.append(channel);
            stringBuilder3.append(" for service: ");
            Description processorDescription = processor.getDescription();
            stringBuilder3.append(processorDescription == null ? processor.toString() : processorDescription.sid);
            Logger2.error("WPServer", stringBuilder3.toString(), null);
        }
        return null;
    }

    /**
     * Uses one registrar session for all processors and releases it even when a call throws.
     * CommandClickListener processors are deregistered as services and all others as callbacks.
     * The first TException stops the loop and propagates.
     */
    public final void deregisterAll() throws TException {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Deregistering ");
        stringBuilder.append(this);
        Logger2.debug("WPServer", stringBuilder.toString(), null);
        ServiceConnection connection = openRegistrarSession();
        try {
            DeviceRegistry registrarClient = getRegistrar(connection);
            for (WPProcessor proc : this.processors) {
                if (proc == null) {
                    continue;
                }
                if (proc instanceof CommandClickListener) {
                    deregisterService((CommandClickListener) proc, registrarClient);
                } else {
                    deregisterCallback((CallbackHolder) proc, registrarClient);
                }
            }
        } finally {
            releaseSession(connection);
        }
    }

    /**
     * Runs the task on the listener pool. When the pool is saturated the rejection is logged and
     * rethrown to the caller.
     */
    @Override
    public final void execute(Runnable runnable) {
        try {
            this.threadPool.submit("execute", runnable);
        } catch (RejectedExecutionException e) {
            Logger2.error("WPServer", "Thread pool full.", e);
            throw e;
        }
    }

    /**
     * Only callbacks that were actually created by the registrar, with a callback service, are
     * removed. An unregistered callback is silently ignored.
     */
    public final void deregisterCallback(CallbackHolder proc, DeviceRegistry registrarClient) throws TException {
        DeviceCallback cb = proc.deviceCallback;
        if (!(cb == null || cb.getCallbackService() == null)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Deregistering callback=");
            stringBuilder.append(cb.getCallbackService().getSid());
            stringBuilder.append(" ");
            stringBuilder.append(this);
            stringBuilder.append(" ");
            stringBuilder.append(registrarClient);
            Logger2.debug("WPServer", stringBuilder.toString(), null);
            registrarClient.removeCallback(cb);
        }
    }

    /**
     * A processor without a description is skipped; otherwise it is unregistered by its
     * description.
     */
    public final void deregisterService(CommandClickListener proc, DeviceRegistry registrarClient) throws TException {
        Description description = proc.description;
        if (description != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Deregistering service=");
            stringBuilder.append(description.getSid());
            stringBuilder.append(" ");
            stringBuilder.append(this);
            stringBuilder.append(" ");
            stringBuilder.append(registrarClient);
            Logger2.debug("WPServer", stringBuilder.toString(), null);
            registrarClient.unregisterService(description);
        }
    }

    /**
     * Matches the exact runtime class, so a subclass instance does not match its parent class.
     */
    public final WPProcessor findProcessorByClass(Class<?> clazz) {
        for (WPProcessor p : this.processors) {
            if (p == null) {
                continue;
            }
            if (p.getClass() == clazz) {
                return p;
            }
        }
        return null;
    }

    /**
     * A callback's sid comes from its registrar-issued callback service and is absent until
     * registration. A service's sid comes from its own description. First match wins; null if
     * none.
     */
    public final WPProcessor findProcessorBySid(String sid) {
        for (WPProcessor p : this.processors) {
            if (p == null) {
                continue;
            }
            String psid = null;
            if (p instanceof CallbackHolder) {
                DeviceCallback deviceCallback = ((CallbackHolder) p).deviceCallback;
                if (deviceCallback != null) {
                    psid = deviceCallback.callbackService.sid;
                }
            } else {
                psid = p.getDescription().sid;
            }
            if (psid != null && psid.equals(sid)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Casts the session's connected client; the session must come from openRegistrarSession.
     */
    public DeviceRegistry getRegistrar(ServiceConnection connection) {
        return (DeviceRegistry) connection.getConnectedClient();
    }

    public ServiceConnection openRegistrarSession() throws TException {
        return CymeRenUtil.connectToRegistrar();
    }

    /**
     * Holds the list lock while building the message, so concurrent adds cannot break the
     * iteration.
     */
    public final void logConnectionInfos(String header) {
        synchronized (this.connectionInfos) {
            StringBuilder builder = new StringBuilder("ConnectionInfos: ".concat(header));
            for (ConnectionInfo2 info : this.connectionInfos) {
                builder.append("\n");
                builder.append(info.toString());
            }
            Logger2.info("WPServer", builder.toString(), null);
        }
    }

    /**
     * Registers every non-null processor over one registrar session and creates its server
     * listeners without starting them; start2 starts them afterwards. If any processor fails, the
     * processors already registered in this call are deregistered and a TException wraps the
     * cause.
     */
    public final void registerAll() throws TException {
        ServiceConnection connection = openRegistrarSession();
        try {
        DeviceRegistry registrarClient = getRegistrar(connection);
        List<WPProcessor> registered = new ArrayList<>();
        for (WPProcessor processor : this.processors) {
            if (processor == null) {
                Logger2.warning("WPServer", "service/callback is null", null);
            } else {
                try {
                    // Channel list computed in the constructor; a processor missing from the map
                    // has no entry here.
                    List<String> channels = this.supportedChannels.get(processor);
                    if (processor instanceof CommandClickListener) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Registering service=");
                        stringBuilder.append(processor.getDescription().getSid());
                        stringBuilder.append(" ");
                        stringBuilder.append(this);
                        stringBuilder.append(" ");
                        stringBuilder.append(registrarClient);
                        Logger2.debug("WPServer", stringBuilder.toString(), null);
                        Description desc = processor.getDescription();
                        // A listener is created per channel before the service is announced, so
                        // the description is registered only after its transports exist.
                        for (String channelName : channels) {
                            ServerTransportListener serverListener = createServerTransport(processor, channelName, desc);
                            if (serverListener != null) {
                                this.serverListeners.add(serverListener);
                            }
                        }
                        // Announced on the same channel list used for the listeners.
                        registerWithRegistrar((CommandClickListener) processor, channels);
                    } else {
                        CallbackHolder callback = (CallbackHolder) processor;
                        // Callbacks are created on the first supported channel only; an empty list
                        // makes get(0) throw, which triggers the rollback below.
                        String channel = channels.get(0);
                        Description callbackDescription = callback.getDescription();
                        // The registrar builds the callback from the platform local id plus the
                        // callback description's access level, version and security; its returned
                        // callback service then supplies the sid and description used for the
                        // listeners.
                        callback.deviceCallback = registrarClient.createDeviceCallback("" + PlatformManager.getInstance().getLocalId(), channel,
                                callbackDescription.accessLevel, callbackDescription.version, callbackDescription.security);
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append("Registered callback=");
                        stringBuilder2.append(((CallbackHolder) processor).deviceCallback.getCallbackService().getSid());
                        stringBuilder2.append(" ");
                        stringBuilder2.append(this);
                        stringBuilder2.append(" ");
                        stringBuilder2.append(registrarClient);
                        Logger2.debug("WPServer", stringBuilder2.toString(), null);
                        Description desc = ((CallbackHolder) processor).deviceCallback.callbackService;
                        for (String channelName2 : channels) {
                            ServerTransportListener serverListener2 = createServerTransport(processor, channelName2, desc);
                            if (serverListener2 != null) {
                                this.serverListeners.add(serverListener2);
                            }
                        }
                    }
                    // Recorded only after all of its listeners were created, so rollback
                    // deregisters whole registrations only.
                    registered.add(processor);
                } catch (Exception e) {
                    boolean isServerProc = processor instanceof CommandClickListener;
                    StringBuilder messageBuilder = new StringBuilder();
                    messageBuilder.append("Failed to register ");
                    messageBuilder.append(isServerProc ? "service" : "callback");
                    Logger2.error("WPServer", messageBuilder.toString(), e);
                    // Rolls back in registration order using the same session; a deregistration
                    // failure here propagates instead of the wrapped error.
                    for (WPProcessor procToBeDeleted : registered) {
                        if (procToBeDeleted instanceof CommandClickListener) {
                            deregisterService((CommandClickListener) procToBeDeleted, registrarClient);
                        } else {
                            deregisterCallback((CallbackHolder) procToBeDeleted, registrarClient);
                        }
                    }
                    throw new TException("Failed to register processor", e);
                }
            }
        }
        } finally {
            releaseSession(connection);
        }
    }

    /**
     * Returns the cached server transport for this service and channel when one exists for the
     * requested encryption mode. Otherwise it builds one from the channel's external factory,
     * wraps it in a ChannelTransport and a new listener, stores both in directConnections, and
     * starts the listener at once.
     */
    public final TServerTransport getDirectConnectionTransport(String serviceId, String channelName, boolean usesExtEncryption) throws TTransportException {
        TServerTransport transport = null;
        Map<String, ChannelEntry> existing = this.directConnections.get(serviceId);
        if (existing != null) {
            ChannelEntry entry = existing.get(channelName);
            if (entry != null) {
                // Each channel entry holds two handles: secondary for externally encrypted
                // connections and primary for plain ones.
                transport = usesExtEncryption ? entry.secondary.transport : entry.primary.transport;
            }
        }
        if (transport != null) {
            return transport;
        }
        Logger2.debug("WPServer", "Creating external server transport for direct application connection", null);
        ChannelFactory factory = PlatformManager.getInstance().getExternalFactory(channelName);
        if (factory == null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Failed to get external communication factory for channel: ");
            stringBuilder.append(channelName);
            throw new TTransportException(stringBuilder.toString());
        }
        // The factory's secondary transport serves encrypted requests and its primary transport
        // serves plain ones; a null transport is reported as a TTransportException.
        TServerTransport transport2 = usesExtEncryption ? factory.getSecondaryTransport() : factory.getPrimaryTransport();
        if (transport2 == null) {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("Failed to get delegate external server transport for channel: ");
            stringBuilder2.append(channelName);
            throw new TTransportException(stringBuilder2.toString());
        }
        if (usesExtEncryption) {
            if (PlatformManager.getInstance().hasFeature(SecureExternalTransport.class)) {
                // The secure external transport cannot be used as a server transport here
                PlatformManager.getInstance().getFeature(SecureExternalTransport.class);
                throw new ClassCastException();
            }
            throw new TTransportException("Failed to get the external server transport");
        }
        // The wrapper keeps the channel name alongside the factory transport;
        // addDirectConnectionInfo later reads its delegate back.
        ChannelTransport channelTransport = new ChannelTransport(transport2, channelName);
        ServerTransportListener serverListener = new ServerTransportListener(this, channelTransport, serviceId, channelName);
        // Creates the per-service and per-channel maps on first use, so later calls for the same
        // pair find the cached handle.
        Map<String, ChannelEntry> existing2 = this.directConnections.get(serviceId);
        if (existing2 == null) {
            existing2 = new HashMap<>();
            this.directConnections.put(serviceId, existing2);
        }
        ChannelEntry entry2 = existing2.get(channelName);
        if (entry2 == null) {
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append("Map for channel :");
            stringBuilder3.append(channelName);
            stringBuilder3.append(" not already present");
            Logger2.debug("WPServer", stringBuilder3.toString(), null);
            entry2 = new ChannelEntry();
            existing2.put(channelName, entry2);
        }
        // Only the slot for the requested mode is set, leaving the other mode's handle as it was.
        if (usesExtEncryption) {
            entry2.secondary = new ChannelHandle(channelTransport, serverListener);
        } else {
            entry2.primary = new ChannelHandle(channelTransport, serverListener);
        }
        this.serverListeners.add(serverListener);
        // Started right away because start2 has already finished starting listeners. The last
        // element is the listener just added.
        this.threadPool.startListener((ServerListener) this.serverListeners.get(this.serverListeners.size() - 1));
        return channelTransport;
    }

    /**
     * Computes the set of service ids that follow the one-connection-per-remote-device policy and,
     * when it differs from the current set, tells every server listener to update its state.
     */
    public final void refreshOnePerRemoteServices() {
        SettingsMonitorImpl monitor = ((SettingsProvider) PlatformManager.getInstance().settingsProvider).monitor;
        HashSet<String> hashSet = new HashSet<>();
        hashSet.add("amzn.aiv.messaging");
        HashSet<String> parsedServices = new HashSet<>();
        String value = "{\"serviceIds\": [\"amzn.aiv.messaging\"]}";
        if (StringUtil.isEmpty(value)) {
            hashSet = parsedServices;
        } else {
            // Read the service ids; on a parse error the default set is kept
            JsonReader reader = null;
            try {
                reader = new JsonReader(new StringReader(value));
                // The value must be an object whose only key is "serviceIds" with an array of
                // strings.
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // Any other key throws, which the catch below turns into a logged parse error.
                    if (!name.equals("serviceIds")) {
                        throw new IllegalArgumentException("Unknown JSON name=" + name);
                    }
                    reader.beginArray();
                    while (reader.hasNext()) {
                        parsedServices.add(reader.nextString());
                    }
                    reader.endArray();
                }
                // Replaces the default only after the whole value parsed, so a partial parse never
                // leaks through.
                hashSet = parsedServices;
            } catch (Exception e) {
                Logger2.error("RemoteSettingsMonitorImpl",
                        monitor.logPrefix + "CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE parse error on value=" + value, e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE curr services=");
        stringBuilder.append(this.onePerRemoteServices);
        stringBuilder.append(" new services=");
        stringBuilder.append(hashSet);
        Logger2.info("WPServer", stringBuilder.toString(), null);
        // Listeners are notified only on a real change, under this server's lock because start2
        // and stop reassign serverListeners while holding it.
        if (!hashSet.equals(this.onePerRemoteServices)) {
            this.onePerRemoteServices = hashSet;
            synchronized (this) {
                if (this.serverListeners != null) {
                    for (ServerTransportListener listener : this.serverListeners) {
                        listener.updateOnePerDeviceState();
                    }
                }
            }
        }
    }

    /**
     * Runs only once until stop is called. Order matters: processors are prepared, registered
     * (which creates listeners), subscribed to settings, and only then are listeners started and
     * onStarted invoked.
     */
    public final synchronized void start2() throws TException {
        if (!this.started) {
            this.stopped = false;
            this.started = true;
            // A fresh list per start; registerAll appends to it, so it must exist before
            // registration.
            this.serverListeners = new ArrayList<>();
            // Sizes the pool to the count computed in the constructor before any listener is
            // submitted.
            this.threadPool.configure(this.threadCount, true);
            List<WPProcessor> currentProcessors = this.processors;
            if (currentProcessors != null) {
                for (WPProcessor p : currentProcessors) {
                    if (p != null) {
                        // prepare runs on every non-null processor before any registration, so
                        // registration sees prepared processors.
                        p.prepare();
                    }
                }
            }
            try {
                // started is already true here, so stopSafely's stop actually deregisters and
                // tears down before the exception is rethrown.
                registerAll();
            } catch (RuntimeException e) {
                stopSafely();
                throw e;
            } catch (TException e2) {
                stopSafely();
                throw e2;
            }
            ((SettingsProvider) PlatformManager.getInstance().settingsProvider).monitor.addListener(Namespace.AppLocal, this.settingsListener);
            // Computed before listeners start so each listener begins with the current
            // one-per-remote-device set.
            refreshOnePerRemoteServices();
            // A full pool stops startup: a counter metric named with the listener's service id is
            // emitted, except for callback sids, which are replaced by the local id. Connection
            // infos are logged and a RuntimeException is thrown.
            for (int i = 0; i < this.serverListeners.size(); i++) {
                try {
                    this.threadPool.startListener((ServerListener) this.serverListeners.get(i));
                } catch (RejectedExecutionException e3) {
                    String metricsId = this.serverListeners.get(i).serviceId;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("SERVER_START_FAILURE_");
                    if (CymeRenUtil.isCallbackSid(metricsId)) {
                        PlatformManager platformManager;
                        synchronized (PlatformManager.class) {
                            platformManager = PlatformManager.getInstance();
                        }
                        metricsId = platformManager.getLocalId();
                    }
                    stringBuilder.append(metricsId);
                    Logger2.metric(stringBuilder.toString(), Metrics.COUNTER, 1.0d);
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("Failed to execute server listener. Thread pool full. Error Message :");
                    stringBuilder2.append(e3.getMessage());
                    Logger2.error("WPServer", stringBuilder2.toString(), null);
                    logConnectionInfos("start(): RejectedExecutionException");
                    throw new RuntimeException("Failed to start listener as the thread pool is full.");
                }
            }
            // onStarted is called only after every listener was accepted by the pool.
            for (WPProcessor p2 : this.processors) {
                if (p2 != null) {
                    p2.onStarted();
                }
            }
        }
    }

    /**
     * Does nothing unless started and not yet stopped. It removes the settings listener,
     * deregisters processors (failures only logged), drops this server's cached transports,
     * interrupts every listener and clears direct connections.
     */
    public final synchronized void stop() {
        if (this.started) {
            if (!this.stopped) {
                SettingsMonitorImpl monitor = ((SettingsProvider) PlatformManager.getInstance().settingsProvider).monitor;
                // A registration matching the one added in start2 is built for the settings key,
                // so remove can find the stored entry.
                SettingsListenerRegistration registration = new SettingsListenerRegistration(monitor, Namespace.AppLocal,
                        "whisperplay.conn_policy_one_per_remote_device", this.settingsListener);
                synchronized (monitor.listenerRegistrations) {
                    monitor.listenerRegistrations.remove(registration);
                }
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("stopping WPServer ");
                    stringBuilder.append(this);
                    Logger2.debug("WPServer", stringBuilder.toString(), null);
                    deregisterAll();
                } catch (TException e) {
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("Failed to deregister services. ");
                    stringBuilder2.append(this);
                    Logger2.warning("WPServer", stringBuilder2.toString(), e);
                }
                // Removes only this server's sids from the shared static map, then empties the
                // local list.
                if (this.cachedSids != null) {
                    for (String sid : this.cachedSids) {
                        CacheTransport2.transports.remove(sid);
                    }
                    this.cachedSids.clear();
                }
                // Marked stopped before listeners are interrupted; a second stop call now returns
                // early.
                this.stopped = true;
                if (this.serverListeners != null) {
                    for (ServerTransportListener listener : this.serverListeners) {
                        try {
                            // Each interrupt is guarded separately so one failing listener does
                            // not leave the rest running.
                            listener.interrupt();
                        } catch (Exception e2) {
                            StringBuilder stringBuilder3 = new StringBuilder();
                            stringBuilder3.append("Problem interrupting server transport. ");
                            stringBuilder3.append(this);
                            Logger2.warning("WPServer", stringBuilder3.toString(), e2);
                        }
                    }
                    // Nulled so refreshOnePerRemoteServices skips notifications until the next
                    // start.
                    this.serverListeners = null;
                }
                // Drops cached direct-connection handles so a later start creates new transports.
                this.directConnections.clear();
                // The final step runs as a BooleanToggle task on its own thread named
                // WPServer_Stop.
                TaskRunner.runInThread("WPServer_Stop", new BooleanToggle(this, 10000L, 20000L));
            }
        }
    }

    /**
     * Takes this server's lock before calling the synchronized stop; start2 uses it when
     * registration fails.
     */
    public final void stopSafely() {
        synchronized (this) {
            synchronized (this) {
                stop();
            }
        }
    }
}
