/*
 * Opens a Thrift client to a service on a local or remote device by choosing a transport channel,
 * wrapping the transport, and then retrying or failing over when the connection fails. The public
 * connect methods all lead to connectInternal, which runs connectWithRetry. That method loops over
 * doConnectOnce, which calls getTransport to pick a channel and build a transport, then opens it
 * and builds the client from a protocol over it. Failures pass through handleConnectionError and
 * then handleResponseError, which turn them into WPTException types or into a RetryableException
 * that tells the loop to try again. The instance keeps client, transport, channel and protocol
 * between calls, and most entry points synchronize on the instance so these fields change under
 * one lock.
 */
package cymeren.connection;

import androidx.work.M_2;
import app.service.rpc.DeviceRegistry;
import cymeren.transport.AssociatedTransport;
import cymeren.transport.BaseTransport;
import cymeren.transport.BridgeTransport;
import cymeren.transport.CacheTransport2;
import cymeren.transport.ChannelFactory;
import cymeren.transport.ChannelFeatures;
import cymeren.transport.ConnectionInfoBuilder;
import cymeren.transport.ExternalTransportType;
import cymeren.transport.FeatureFilter;
import cymeren.transport.FeatureFilterBuilder;
import cymeren.transport.CymeRenTransport;

import com.amazon.whisperlink.exception.RetryableException;
import com.amazon.whisperlink.exception.WPTException;
import com.amazon.whisperlink.platform.m_2;
import com.amazon.whisperlink.service.AccessLevel;
import com.amazon.whisperlink.service.ConnectionInfo;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.Flags;
import com.amazon.whisperlink.service.Route;
import com.amazon.whisperlink.service.Security;
import com.amazon.whisperlink.transport.TTransportManager;
import com.amazon.whisperlink.transport.TransportFeatures;
import com.amazon.whisperlink.util.Log.LogHandler.Metrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * Holds one connection to one service. T is the client type made by the Thrift client factory, and
 * the result of getClient is cast to it without a check.
 */
public final class ServiceConnection<T> {
   /**
    * Substrings that handleConnectionError looks for in a failure message. The first one found
    * turns the failure into WPTException type 2, which connectWithRetry may answer by failing over
    * to another channel.
    */
   public static final String[] NETWORK_ERROR_CODES = new String[]{"ETIMEDOUT", "EHOSTUNREACH", "ECONNREFUSED"};
   /**
    * Channel id chosen by the last getTransport call, set even when no transport was found. It
    * names the channel in metric keys and is the id added to the excluded set on fail-over.
    */
   public String channel;
   /**
    * Copy of the channel list given to a constructor, or null when that list was null or empty.
    * Only connectFiltered reads it, for the FILTERED_CHANNELS policy.
    */
   public ArrayList<String> channels;
   public TServiceClientFactory clientFactory;
   public Description description;
   public Device device;
   /**
    * Client built by the last successful connect. connectWithRetry returns it unchanged while it
    * is non-null, and close sets it back to null so that the next connect builds a new one.
    */
   public T client;
   /**
    * The DeviceCallback constructor never sets this, so it stays false there. The other
    * constructors set it true unless told otherwise, and every metric call checks it first.
    */
   public boolean metricsEnabled;
   /**
    * Protocol name handed to each doConnectOnce attempt. connectWithRetry resets it to null, and
    * handleResponseError replaces it when a 501 response lists another supported protocol.
    */
   public String protocol;
   /**
    * Transport of the current or last attempt. doConnectOnce stores getTransport's result here
    * before checking it for null, and close closes and clears it.
    */
   public TTransport transport;
   public String serviceId;

   /**
    * Connects back to the service behind a callback. The device and description come from the
    * callback, and init stores null when the device is the local one.
    */
   public ServiceConnection(DeviceCallback callback, TServiceClientFactory clientFactory) {
      if (callback == null) {
         throw new IllegalArgumentException("Input DeviceCallback is null");
      } else if (callback.getCallbackService() == null) {
         throw new IllegalArgumentException("Input DeviceCallback has null description");
      } else if (clientFactory == null) {
         throw new IllegalArgumentException("Input TServiceClientFactory<T> is null");
      } else {
         this.init(callback.getDevice(), callback.getCallbackService(), clientFactory, null);
      }
   }

   /**
    * Without a device the target counts as local, because init stores a null device.
    */
   public ServiceConnection(Description description, TServiceClientFactory clientFactory) {
      if (description == null) {
         throw new IllegalArgumentException("Input Description is null");
      } else if (clientFactory == null) {
         throw new IllegalArgumentException("Input TServiceClientFactory<T> is null");
      } else {
         this.init(null, description, clientFactory, null);
         this.metricsEnabled = true;
      }
   }

   public ServiceConnection(Device device, Description description, TServiceClientFactory clientFactory) {
      this(device, description, clientFactory, (List<String>) null);
      this.metricsEnabled = true;
   }

   public ServiceConnection(Device device, Description description, TServiceClientFactory clientFactory, boolean metricsEnabled) {
      this(device, description, clientFactory, (List<String>) null);
      this.metricsEnabled = metricsEnabled;
   }

   /**
    * The device must be non-null here, yet init still stores null for it when it is the local
    * device. A non-empty channel list enables the FILTERED_CHANNELS policy in connectFiltered.
    */
   public ServiceConnection(Device device, Description description, TServiceClientFactory clientFactory, List<String> channels) {
      if (device == null) {
         throw new IllegalArgumentException("Input Device is null");
      } else if (description == null) {
         throw new IllegalArgumentException("Input Description is null");
      } else if (clientFactory == null) {
         throw new IllegalArgumentException("Input TServiceClientFactory<T> is null");
      } else {
         this.init(device, description, clientFactory, channels);
         this.metricsEnabled = true;
      }
   }

   public ServiceConnection(Device device, Description description, TServiceClientFactory clientFactory, List<String> channels, boolean metricsEnabled) {
      this(device, description, clientFactory, channels);
      this.metricsEnabled = metricsEnabled;
   }

   /**
    * Bundles the target device, description, requested channel and filter for getTransport. For a
    * callback description the filter is dropped, so its route, timeouts and data channel settings
    * play no part.
    */
   public final synchronized CommandClickListener buildConnectionParams(String channelId, ServiceFilter filter) {
      ServiceFilter effectiveFilter = CymeRenUtil.isCallbackDescription(this.description) ? null : filter;
      return new CommandClickListener(this.device, this.description, channelId, effectiveFilter);
   }

   /**
    * Returns the cached client if there is one. Otherwise it calls doConnectOnce until it
    * succeeds. It allows two attempts per channel for a RetryableException and, when no channel
    * was requested, moves to another channel after WPTException type 2 or 1012. Each failed
    * attempt closes the transport before the next attempt or before the exception leaves. The
    * caller's excluded set is filled with each channel given up, and getTransport reads the same
    * set.
    */
   public final synchronized T connectWithRetry(String channelId, int timeout, ServiceFilter filter, HashSet<String> excluded) throws WPTException {
      T current = this.client;
      if (current != null) {
         return current;
      }

      // Each call starts from the default protocol. A protocol picked after a 501 response then
      // carries over to later attempts, including those on other channels after a fail-over.
      this.protocol = null;
      while (true) {
         // The attempt count restarts whenever the outer loop is entered again after a fail-over,
         // so each channel gets its own two tries.
         int attempts = 0;
         while (true) {
            Logger2.debug("Connection", "Connection Attempt #:" + attempts + ": Excluded transports :" + excluded, null);
            boolean failOver = false;
            try {
               try {
                  // On success the client is stored and returned, and the close below never runs
                  // on this path.
                  return this.client = this.doConnectOnce(channelId, this.protocol, timeout, filter, excluded);
               } catch (RetryableException e) {
                  if (e.getUnderlyingException() instanceof WPTException && this.metricsEnabled) {
                     Logger2.metric(String.format("%s%d_%s_%s", "CLIENT_WPTE_ERROR_CODE_",
                             ((WPTException) e.getUnderlyingException()).getType(), this.serviceId, this.channel),
                             Metrics.COUNTER, 1.0D);
                  }
                  // A RetryableException comes from handleResponseError, for example after a 501
                  // that names another protocol to try. The first one leads to one more attempt on
                  // the same channel after close. At the second, attempts goes from 1 to 2 and a
                  // type -1 WPTException wrapping the underlying error is thrown.
                  attempts++;
                  Logger2.debug("Connection", "Attempts per channel :" + attempts + ": channel :" + this.channel
                          + ": should Retry :true", null);
                  if (attempts >= 2) {
                     throw new WPTException(-1, e.getUnderlyingException());
                  }
               } catch (WPTException e) {
                  if (this.metricsEnabled) {
                     String message = e.getMessage();
                     // A socket timeout named in the message is counted under code 1007 instead of
                     // the exception's own type.
                     if (!StringUtil.isEmpty(message) && message.contains("SocketTimeoutException")) {
                        Logger2.metric(String.format("%s%d_%s_%s", "CLIENT_WPTE_ERROR_CODE_", 1007, this.serviceId,
                                this.channel), Metrics.COUNTER, 1.0D);
                     } else {
                        Logger2.metric(String.format("%s%d_%s_%s", "CLIENT_WPTE_ERROR_CODE_", e.getType(),
                                this.serviceId, this.channel), Metrics.COUNTER, 1.0D);
                     }
                  }
                  Logger2.error("Connection", "Exception in connection. Exception code :" + e.getType() + " :"
                          + e.getClass().toString() + " :" + e.getMessage(), null);
                  // Only fail over to another transport when no channel was requested explicitly
                  if (!StringUtil.isEmpty(channelId) || e.getType() != 2 && e.getType() != 1012 || this.channel == null) {
                     // The error is also rethrown when its type is not 2 or 1012, or when no
                     // channel was chosen, since there is then nothing to exclude. The rethrow
                     // passes through the Throwable handler, which closes first.
                     throw e;
                  }
                  Logger2.info("Connection", "Excluded transport :" + this.channel, null);
                  if (this.metricsEnabled) {
                     Logger2.metric("CONNECTION_FAIL_OVER_" + this.serviceId + "_" + this.channel, Metrics.COUNTER, 1.0D);
                  }
                  // Adding the channel makes getTransport skip it when it picks among connected
                  // channels of a remote device. Once every usable channel is excluded,
                  // getTransport returns no transport, doConnectOnce raises type 1, and that type
                  // is rethrown, which ends the loop.
                  excluded.add(this.channel);
                  failOver = true;
               }
            } catch (Throwable e) {
               // Any failure that leaves the loop, including the type -1 error raised after the
               // second retryable error, closes the transport and clears the client first.
               this.close();
               throw e;
            }
            // Reached only after a retryable error or a fail-over, so the old transport is closed
            // before the next attempt opens a new one.
            this.close();
            if (failOver) {
               break;
            }
         }
      }
   }

   /**
    * Makes one connection attempt. It gets a transport through getTransport, then either takes a
    * client from the object cache or opens the transport and builds a client from a protocol over
    * it. Any exception goes to handleConnectionError and then to handleResponseError. If neither
    * of them throws, a type -1 WPTException carrying the exception's class and message is raised.
    */
   public final synchronized T doConnectOnce(String channelId, String protocolName, int timeout, ServiceFilter filter, HashSet<String> excluded) throws WPTException {
      String message = "doConnectOnce, device=" + CymeRenUtil.describeDeviceWithRoutes(this.device) + ", service="
              + this.description + ", protocol=" + protocolName + ", channel=" + channelId + "; excluded=" + excluded;
      TProtocol associatedProtocol = null;
      Logger2.debug("Connection", message, null);
      try {
         CommandClickListener params = this.buildConnectionParams(channelId, filter);
         // The filter's server read timeout, or -1 when there is no filter.
         int serverReadTimeout;
         if (filter != null) {
            serverReadTimeout = filter.serverReadTimeout;
         } else {
            serverReadTimeout = -1;
         }
         TTransport newTransport = this.getTransport(params, protocolName, timeout, excluded);
         // Stored before the null check so that a later close or handleResponseError sees this
         // attempt's transport.
         this.transport = newTransport;
         if (newTransport == null) {
            // The catch below hands this type 1 to handleConnectionError, which rethrows it as
            // type 1, so handleResponseError is never reached for it.
            throw new WPTException(1);
         }
         // -1 means the filter set no server read timeout. The value only applies to
         // CymeRenTransport.
         if (serverReadTimeout != -1 && newTransport instanceof CymeRenTransport) {
            ((CymeRenTransport) newTransport).serverReadTimeout = serverReadTimeout;
         }
         // A cached client skips opening the transport and building a protocol. When called from
         // connectWithRetry, a non-cache transport finds this.client still null and takes the open
         // path.
         if ((this.client = this.getCachedClient()) == null) {
            if (this.metricsEnabled) {
               // The setup timer starts here, stops after the client is built, and is removed in
               // the catch if the attempt fails.
               Logger2.metric("CONNECTION_SETUP_TIME_" + this.serviceId + "_" + this.channel, Metrics.START_TIMER, 0.0D);
            }
            this.transport.open();
            TTransport current = this.transport;
            if (current instanceof CymeRenTransport) {
               CymeRenTransport cymeRenTransport = (CymeRenTransport) current;
               // The protocol is built once per transport and reused if it is already set.
               if (cymeRenTransport.protocol == null) {
                  String name = cymeRenTransport.protocolName;
                  // A missing protocol name or "bp" means the Thrift binary protocol. Any other
                  // name is built by CymeRenUtil.
                  cymeRenTransport.protocol = name != null && !"bp".equals(name)
                          ? CymeRenUtil.createProtocol(cymeRenTransport, cymeRenTransport.protocolName)
                          : new TBinaryProtocol(cymeRenTransport);
               }
               this.client = (T) this.clientFactory.getClient(cymeRenTransport.protocol);
               TTransport associated = cymeRenTransport.associatedTransport;
               if (associated != null) {
                  String name = cymeRenTransport.protocolName;
                  // An associated transport gets a protocol chosen by the same rule and the same
                  // name as the main one.
                  associatedProtocol = name != null && !"bp".equals(name)
                          ? CymeRenUtil.createProtocol(associated, cymeRenTransport.protocolName)
                          : new TBinaryProtocol(associated);
               }
               if (associatedProtocol != null) {
                  this.clientFactory.getClient(associatedProtocol);
               }
            } else {
               // Transports that are not CymeRenTransport always use the binary protocol, whatever
               // protocolName says.
               this.client = (T) this.clientFactory.getClient(new TBinaryProtocol(this.transport));
            }
            if (this.metricsEnabled) {
               Logger2.metric("CONNECTION_SETUP_TIME_" + this.serviceId + "_" + this.channel, Metrics.STOP_TIMER, 0.0D);
            }
         }
      } catch (Exception e) {
         Logger2.debug("Connection", "Exception in connection:" + e.getMessage(), e);
         if (this.metricsEnabled) {
            Logger2.metric("CONNECTION_SETUP_TIME_" + this.serviceId + "_" + this.channel, Metrics.REMOVE_TIMER, 0.0D);
         }
         // handleConnectionError throws for route, network and local transport failures, and for
         // remote NOT_OPEN or TIMED_OUT errors. Only what it lets through reaches the response
         // check in handleResponseError, so the order of these two calls matters.
         this.handleConnectionError(e);
         this.handleResponseError(this.transport, protocolName, e);
         throw new WPTException(-1, "Unknown error: " + e.getClass().toString() + ":" + e.getMessage());
      }
      T result = this.client;
      if (result == null) {
         // A client factory that yields null ends the attempt with type -1 instead of returning
         // null.
         throw new WPTException(-1, "Connection client is null");
      }
      return result;
   }

   /**
    * Only a CacheTransport2 changes the client here, by looking it up under the transport's key in
    * the shared client cache. A miss is logged and counted but not thrown; it leaves null, so
    * doConnectOnce opens the cache transport and builds a binary-protocol client instead. For any
    * other transport the current client is returned as it is.
    */
   public final T getCachedClient() {
      if (this.transport instanceof CacheTransport2) {
         Logger2.debug("Connection", "Returning a cache transport for " + this.description.getSid(), null);
         String key = ((CacheTransport2) this.transport).key;
         if ((this.client = (T) CacheTransport2.clientCache.get(key)) == null) {
            Logger2.error("Connection", "Unable to get client for TWpObjectCacheTransport: " + ((CacheTransport2) this.transport).key, null);
            if (this.metricsEnabled) {
               Logger2.metric("CLIENT_TWPOCTRANSPORT_ERROR_" + this.serviceId + "_" + this.channel, Metrics.COUNTER, 1.0D);
            }
         }
      }
      return this.client;
   }

   /**
    * Finds where to connect and returns a transport for it, recording the chosen channel id in
    * this.channel. For a remote device it first asks the registrar for ConnectionInfo. It then
    * takes a bridge, remote-channel or local path depending on the description and destination,
    * and wraps most results in a CymeRenTransport. It returns null when no channel, route or
    * internal transport is found.
    */
   public final TTransport getTransport(CommandClickListener params, String protocolName, int timeout, HashSet<String> excluded) throws TException {
      TTransportManager.ApiLevel apiLevel = TTransportManager.ApiLevel.API_LEVEL1;
      Device targetDevice = params.device;
      String channelId = params.channel;
      ServiceFilter filter = params.filter;
      ServiceConnection<?> registryConnection = null;
      ConnectionInfo info;
      // A null device and the local device both take the else branch, where source and destination
      // are both the local device.
      if (targetDevice != null && !CymeRenUtil.isLocalDevice(targetDevice)) {
         try {
            registryConnection = CymeRenUtil.connectToRegistrar();
            // The registrar connection is closed in finally whether or not the lookup succeeds. If
            // the lookup fails, the connection info is built with the local device as source and
            // the requested device as destination.
            info = ((DeviceRegistry) registryConnection.getConnectedClient()).getConnectionInfo(targetDevice.getUuid());
         } catch (TException e) {
            Logger2.warning("TTransportManager",
                    "Exception when trying to get ConnectionInfo from Registrar. Using the default device passed in. Exception :"
                    + e.getMessage(), null);
            info = new ConnectionInfo();
            info.setSource(CymeRenUtil.getLocalDevice());
            info.setDestination(targetDevice);
         } finally {
            if (registryConnection != null) {
               registryConnection.close();
            }
         }
         // The registrar's destination replaces the requested device only when it has routes and,
         // if a channel was requested, a route for that channel. Otherwise the requested device is
         // set as the destination; for example, a request for a channel that the registrar's
         // routes lack keeps the caller's device.
         Device destination = info.getDestination();
         if (destination != null && destination.getRoutesSize() != 0
                 && (StringUtil.isEmpty(channelId) || destination.getRoutes().containsKey(channelId))) {
            targetDevice = destination;
         } else {
            info.setDestination(targetDevice);
         }
         // A route in the filter overrides the destination's route for the requested channel
         // before any channel is picked.
         if (filter != null) {
            Route route = filter.route;
            if (route != null) {
               info.getDestination().getRoutes().put(channelId, route);
            }
         }
      } else {
         info = new ConnectionInfo();
         info.setSource(CymeRenUtil.getLocalDevice());
         info.setDestination(info.getSource());
      }

      Description serviceDescription = params.description;
      AssociatedTransport result;
      // A description with the REQUIRE_DEVICE flag and the LOCAL access level is reached through
      // an internal transport wrapped in a BridgeTransport aimed at the target device. This path
      // does not clamp timeouts, read routes or wrap in CymeRenTransport, and it takes its channel
      // id from the internal transport. With no internal transport the result is null.
      if (AccessLevelUtil.isSet(serviceDescription.getFlags(), Flags.REQUIRE_DEVICE)
              && AccessLevelUtil.isSet(serviceDescription.getAccessLevel(), AccessLevel.LOCAL)) {
         Logger2.debug("TTransportManager", "Get transport for bridge service " + serviceDescription.getSid(), null);
         AssociatedTransport internal = M_2.Companion.createInternalTransport(serviceDescription, null, timeout, excluded);
         if (internal != null) {
            BridgeTransport bridge = new BridgeTransport(internal.transport, targetDevice);
            result = new AssociatedTransport(bridge, internal.channelId);
         } else {
            result = new AssociatedTransport(null, null);
         }
      } else {
         // The filter's read timeout wins over the call's timeout even when it is negative.
         // Negative values are clamped to 0 later, when the connection info is built.
         int readTimeout;
         if (filter == null) {
            readTimeout = timeout;
         } else {
            readTimeout = filter.readTimeout;
         }
         Device destination = info.getDestination();
         AssociatedTransport selected;
         String associatedId;
         boolean secure;
         if (destination != null && !CymeRenUtil.isLocalDevice(destination)) {
            String target = serviceDescription.getSid() + "; channel:" + channelId;
            Logger2.debug("TTransportManager", "Get transport for remote device " + target, null);
            // Encryption is chosen when the description's security includes EXTERNAL_ENCRYPTION,
            // and that choice picks getSecureTransport below.
            secure = AccessLevelUtil.isSet(serviceDescription.getSecurity(), Security.EXTERNAL_ENCRYPTION);
            if (destination.getRoutesSize() == 0) {
               Logger2.warning("TTransportManager",
                       "Unable to get external transport, device or routes is null, channel=" + channelId, null);
               selected = null;
            } else {
               ChannelFactory factory;
               // A requested channel is used only if the destination has a route for it. It is not
               // checked against the excluded set or for being connected.
               if (!StringUtil.isEmpty(channelId)) {
                  if (!StringUtil.isEmpty(channelId) && destination.getRoutesSize() != 0
                          && destination.getRoutes().containsKey(channelId)) {
                     Logger2.debug("TTransportManager", "Getting external transport for channel:" + channelId, null);
                     factory = m_2.g().d(channelId);
                  } else {
                     factory = null;
                  }
               } else {
                  // Pick a connected channel that has a route and was not excluded
                  TreeSet<ChannelFactory> candidates = new TreeSet<>();
                  if (destination.getRoutesSize() != 0) {
                     for (String routeChannel : destination.getRoutes().keySet()) {
                        ChannelFactory candidate = m_2.g().d(routeChannel);
                        Logger2.debug("TTransportManager", "Getting external transport for channel:" + routeChannel
                                + ": Channel connected? :" + (candidate == null ? false : candidate.isConnected())
                                + ": ext channel :" + candidate, null);
                        // A candidate must exist, be connected, not be excluded, and have a
                        // non-null route under its own id. The TreeSet orders candidates by
                        // ChannelFactory's own ordering, and the first one is taken.
                        if (candidate != null && candidate.isConnected() && !excluded.contains(candidate.getId())
                                && destination.getRoutes().get(candidate.getId()) != null) {
                           candidates.add(candidate);
                        }
                     }
                  }
                  Iterator<ChannelFactory> iterator = candidates.iterator();
                  if (iterator.hasNext()) {
                     factory = iterator.next();
                  } else {
                     factory = null;
                  }
               }
               if (factory == null) {
                  Logger2.warning("TTransportManager",
                          "Unable to get external transport, channel factory is null, channel=" + channelId, null);
                  selected = null;
               } else {
                  // Even a chosen factory needs a route under its id, and a missing route yields
                  // no transport.
                  Route route = destination.getRoutes().get(factory.getId());
                  if (route != null) {
                     // Connect and read timeouts below zero become 0; for example, a timeout of -1
                     // is passed as 0.
                     TTransport external = secure
                             ? factory.getSecureTransport(new ConnectionInfoBuilder().connInfo(route)
                             .connectTimeout(timeout < 0 ? 0 : timeout).readTimeout(readTimeout < 0 ? 0 : readTimeout).build())
                             : factory.getTransport(new ConnectionInfoBuilder().connInfo(route)
                             .connectTimeout(timeout < 0 ? 0 : timeout).readTimeout(readTimeout < 0 ? 0 : readTimeout).build());
                     String factoryId = factory.getId();
                     selected = new AssociatedTransport(external, factoryId);
                  } else {
                     Logger2.warning("TTransportManager",
                             "Unable to get external transport, route info null, channel=" + channelId, null);
                     selected = null;
                  }
               }
            }
            // An associated channel is searched for only when a transport was found and the
            // filter's dataChannel is TRUE. Every other case leaves associatedId null.
            if (selected != null) {
               if (filter != null) {
                  Boolean dataChannel = filter.dataChannel;
                  if (Boolean.TRUE.equals(dataChannel)) {
                     FeatureFilterBuilder builder = new FeatureFilterBuilder();
                     if (dataChannel != null) {
                        builder.dataChannel(dataChannel);
                     }
                     Boolean reliability = filter.dataChannelReliability;
                     if (reliability != null) {
                        builder.dataChannelReliability(reliability);
                     }
                     FeatureFilter featureFilter = builder.build();
                     ChannelFactory associatedFactory;
                     if (featureFilter == null) {
                        Logger2.info("TTransportManager", "Filter is null", null);
                        associatedFactory = null;
                     } else {
                        // Each registered channel factory that has features is tested against the
                        // required features, and the first match in TreeSet order becomes the
                        // associated channel. For example, a filter with dataChannel TRUE and
                        // reliability TRUE matches a channel whose features hold both as TRUE, but
                        // not one that lacks the reliability entry.
                        TreeSet<ChannelFactory> matching = new TreeSet<>();
                        Iterator iterator = m_2.g().d_3.values().iterator();
                        while (iterator.hasNext()) {
                           ChannelFactory candidate = (ChannelFactory) iterator.next();
                           Logger2.info("TTransportManager",
                                   "Looking at channel :".concat(candidate != null ? candidate.getId() : "No id"), null);
                           if (candidate != null && candidate.getFeatures() != null) {
                              ChannelFeatures features = candidate.getFeatures();
                              Map required = featureFilter.features;
                              // With no required features no candidate is added, so an empty
                              // feature filter never matches.
                              if (required != null && required.size() != 0) {
                                 Iterator entries = required.entrySet().iterator();
                                 // The labelled loop adds the candidate only after every required
                                 // entry passes. A feature the candidate lacks, or a failed check,
                                 // leaves the loop without adding it.
                                 match: while (true) {
                                    if (!entries.hasNext()) {
                                       matching.add(candidate);
                                       break;
                                    }
                                    Map.Entry entry = (Map.Entry) entries.next();
                                    Object value = features.features.get(entry.getKey());
                                    if (value == null) {
                                       break;
                                    }
                                    switch ((TransportFeatures.Feature) entry.getKey()) {
                                       case PRIORITY:
                                          // PRIORITY passes when the candidate's Integer value is
                                          // at least the required one; for example, a required 2
                                          // accepts 2 or 3 and rejects 1.
                                          if (!(value instanceof Integer) || ((Integer) value).intValue()
                                                  < ((Integer) entry.getValue()).intValue()) {
                                             break match;
                                          }
                                          break;
                                       case DATA_CHANNEL:
                                       case DATA_CHANNEL_RELIABILITY:
                                          // Data channel flags must be Boolean and equal to the
                                          // required value.
                                          if (!(value instanceof Boolean) || ((Boolean) value).booleanValue()
                                                  != ((Boolean) entry.getValue()).booleanValue()) {
                                             break match;
                                          }
                                          break;
                                       // Other features only need to be present.
                                       default:
                                          break;
                                    }
                                 }
                              }
                           }
                        }
                        Logger2.debug("TTransportManager", "Associated channels size=" + matching.size(), null);
                        if (matching.size() > 0) {
                           associatedFactory = matching.iterator().next();
                        } else {
                           associatedFactory = null;
                        }
                     }
                     Logger2.debug("TTransportManager", "AssociatedFactory obtained :" + associatedFactory, null);
                     if (associatedFactory != null) {
                        associatedId = associatedFactory.getId();
                     } else {
                        associatedId = null;
                     }
                     Logger2.debug("TTransportManager", "Associated Id obtained :" + associatedId, null);
                  } else {
                     associatedId = null;
                  }
               } else {
                  associatedId = null;
               }
            } else {
               associatedId = null;
            }
         } else {
            // A local destination uses an internal transport for the requested channel, with the
            // excluded set passed along. It is never secure and has no associated channel.
            Logger2.debug("TTransportManager", "Get transport for local device " + serviceDescription.getSid(), null);
            selected = M_2.Companion.createInternalTransport(serviceDescription, channelId, timeout, excluded);
            associatedId = null;
            secure = false;
         }

         // With nothing selected, the requested channel id is still recorded in this.channel and a
         // null transport is returned.
         if (selected == null) {
            result = new AssociatedTransport(null, channelId);
         } else {
            m_2 platform = m_2.g();
            String selectedChannel = selected.channelId;
            ChannelFactory factory = platform.d(selectedChannel);
            Device source = info.getSource();
            // The source route is described only when a factory exists for the selected channel
            // and the source device has a route on it; otherwise null is passed.
            String sourceRoute = factory != null && source != null && source.getRoutesSize() > 0
                    && source.getRoutes().containsKey(selectedChannel)
                    ? factory.describeRoute(source.getRoutes().get(selectedChannel)) : null;
            TTransport selectedTransport = selected.transport;
            // BaseTransport and CacheTransport2 are returned unwrapped. Every other transport is
            // wrapped in a CymeRenTransport that carries the source, destination, protocol and
            // identity data.
            if (!(selectedTransport instanceof BaseTransport) && !(selectedTransport instanceof CacheTransport2)) {
               if (m_2.g().i(ExternalTransportType.class) && secure) {
                  if (m_2.g().e(ExternalTransportType.class) != null) {
                     throw new ClassCastException();
                  }
                  info.getSourceServicesHash();
                  info.getConnectionInfoVersion();
                  source.getAccountHint();
                  CymeRenUtil.getDeviceType(source);
                  throw null;
               }
               Object shared = CymeRenTransport.SHARED;
               String sourceServicesHash = info.getSourceServicesHash();
               int connectionInfoVersion = info.getConnectionInfoVersion();
               String accountHint = source.getAccountHint();
               String deviceIdentity = CymeRenUtil.getDeviceType(source);
               String transportChannel = selected.channelId;
               // The wrapper carries the associated channel id, the source and destination, the
               // protocol name, and identity data from the connection info and the source device.
               // doConnectOnce later builds its protocol from that name.
               CymeRenTransport cymeRenTransport = new CymeRenTransport(selectedTransport, associatedId,
                       serviceDescription, source, destination, transportChannel, protocolName, sourceServicesHash,
                       connectionInfoVersion, sourceRoute, accountHint, deviceIdentity);
               // A TRUE transportFlag in the filter marks the connection as a direct app
               // connection.
               if (filter != null && Boolean.TRUE.equals(filter.transportFlag)) {
                  cymeRenTransport.directAppConn = true;
               }
               selectedTransport = cymeRenTransport;
            }
            result = new AssociatedTransport(selectedTransport, selectedChannel);
         }
      }
      // this.channel is set on every path, including the ones that return null.
      this.channel = result.channelId;
      return result.transport;
   }

   /**
    * Turns a connection failure into a WPTException by checking in a fixed order. Type 1 is
    * rethrown as type 1, and a message holding a network error code becomes type 2. A remote
    * device's TTransportException of type NOT_OPEN or TIMED_OUT becomes 1012, and a
    * TTransportException for a local or null device becomes 1006 or 1011. Anything else returns
    * normally so that handleResponseError can look at it.
    */
   public final void handleConnectionError(Exception exception) throws WPTException {
      if (exception instanceof WPTException && ((WPTException) exception).getType() == 1) {
         Logger2.error("Connection", "No route to service :" + this.description + ": on device :"
                 + CymeRenUtil.describeDevice(this.device), null);
         throw new WPTException(1, exception);
      }
      String message = exception.getMessage();
      if (message != null) {
         // Codes are checked in array order and the first match wins; for example, a message
         // containing ECONNREFUSED becomes type 2.
         for (String code : NETWORK_ERROR_CODES) {
            if (message.contains(code)) {
               Logger2.error("Connection", "Could not reach service." + this.description + "On device :"
                       + CymeRenUtil.describeDevice(this.device) + ". Error code :" + code, null);
               Logger2.debug("Connection", "Message :".concat(message), null);
               if (this.metricsEnabled) {
                  Logger2.metric("CLIENT_WPTE_ERROR_CODE_" + code + "_" + this.serviceId + "_" + this.channel,
                          Metrics.COUNTER, 1.0D);
               }
               Logger2.debug("Connection", "Return ERROR_DEVICE_UNREACHABLE", null);
               throw new WPTException(2, exception);
            }
         }
      }

      // A remote device, or any exception that is not a TTransportException, enters this branch.
      // Only a TTransportException for a local or null device falls through to the 1006 and 1011
      // checks.
      if (this.device != null && !CymeRenUtil.isLocalDevice(this.device) || !(exception instanceof TTransportException)) {
         if (this.device != null && !CymeRenUtil.isLocalDevice(this.device) && exception instanceof TTransportException) {
            int type = ((TTransportException) exception).getType();
            // Thrift's TTransportException types 1 and 3 are NOT_OPEN and TIMED_OUT. Other types
            // on a remote device return without throwing.
            if (type == 1 || type == 3) {
               throw new WPTException(1012, exception);
            }
         }
         return;
      }
      String transportMessage = exception.getMessage();
      // A refused connection to a callback service on the local device becomes type 1006, and
      // every other local transport failure becomes type 1011.
      if (CymeRenUtil.isCallbackDescription(this.description) && (this.device == null || CymeRenUtil.isLocalDevice(this.device))
              && transportMessage != null && transportMessage.contains("Connection refused")) {
         throw new WPTException(1006, exception);
      }
      throw new WPTException(1011, exception);
   }

   /**
    * Acts only on a CymeRenTransport; for other transports it returns, and doConnectOnce then
    * raises its generic type -1 error. It reads the response headers to get the service's response
    * code. It then either throws a plain WPTException or a RetryableException that makes
    * connectWithRetry try again.
    */
   public final void handleResponseError(TTransport failedTransport, String protocolName, Exception exception) throws WPTException {
      if (failedTransport instanceof CymeRenTransport) {
         CymeRenTransport cymeRenTransport = (CymeRenTransport) failedTransport;
         int responseCode = -1;
         try {
            // A failure to read the headers is logged and leaves the code at -1.
            cymeRenTransport.readResponseHeaders();
            responseCode = cymeRenTransport.responseCode;
            Logger2.debug("Connection", "Error code obtained from response :" + responseCode, null);
         } catch (TTransportException e) {
            Logger2.error("Connection", "ErrorType: " + e.getType() + " " + e, null);
         }

         if (responseCode == -1) {
            Logger2.warning("Connection", "Could not get response code for connection failure to :" + this.description
                    + ": on device :" + CymeRenUtil.describeDevice(this.device), null);
         }

         // Without a response code, a WPTException of a non-zero type is rethrown as it is, and
         // anything else is wrapped as type -1.
         if (responseCode == -1) {
            if (exception instanceof WPTException) {
               WPTException wptException = (WPTException) exception;
               if (wptException.getType() != 0) {
                  throw wptException;
               }
            }
            throw new WPTException(-1, exception);
         }

         // The error for the code is built before the decision, so both the retry and the
         // non-retry paths carry it.
         WPTException responseError = CymeRenTransport.errorFor(responseCode);
         boolean performRetry;
         // The decision runs under the instance lock because the 501 case writes this.protocol,
         // which later attempts read.
         synchronized (this) {
            performRetry = true;
            decision: {
               // performRetry starts true, and each path that reaches the end of the labelled
               // block instead of breaking out sets it false. A 505 retries only when symmetric
               // discovery is triggered for the current channel and device. A 505 without a
               // device, and any code other than 401, 501 and 505, does not retry.
               if (responseCode != 401) {
                  if (responseCode != 501) {
                     if (responseCode == 505 && this.device != null) {
                        Logger2.info("Connection",
                                "Service requires symmetric discovery but the local device is unknown on destination device",
                                null);
                        Device target = this.device;
                        String currentChannel = this.channel;
                        if (!SymmetricDiscovery.trigger(currentChannel, target)) {
                           performRetry = false;
                        }
                     } else {
                        performRetry = false;
                     }
                     Logger2.debug("Connection", "Error code is not recognized, code=" + responseCode, null);
                     break decision;
                  }

                  // For a 501, the header x-amzn-avail-prots is read as a comma-separated list.
                  // The first trimmed entry that CymeRenUtil supports and that differs from
                  // this.protocol becomes the new protocol, and the attempt is retried. On a first
                  // attempt this.protocol is null, so the first supported entry wins; if the
                  // current protocol is bp and the list holds bp and one other supported name, the
                  // other name is chosen. If no entry qualifies, the code falls through to no
                  // retry.
                  HashMap headers = cymeRenTransport.responseHeaders;
                  String supported;
                  if (headers == null) {
                     supported = null;
                  } else {
                     supported = (String) headers.get("x-amzn-avail-prots");
                  }
                  Logger2.info("Connection", "supported headers :" + supported, null);
                  String newProtocol = null;
                  if (!StringUtil.isEmpty(supported)) {
                     for (String candidate : supported.split(",")) {
                        String trimmed = candidate.trim();
                        if (CymeRenUtil.isSupportedProtocol(trimmed) && !trimmed.equals(this.protocol)) {
                           newProtocol = trimmed;
                           break;
                        }
                     }
                  }
                  if (!StringUtil.isEmpty(newProtocol)) {
                     Logger2.info("Connection", "Specified protocol " + protocolName
                             + " is not supported, attempting connection again with new protocol: " + newProtocol, null);
                     this.protocol = newProtocol;
                     break decision;
                  }
               } else {
                  Logger2.info("Connection",
                          "Unable to authenticate with other device, clearing tokens and retrying (once).", null);
                  Device target = this.device;
                  if (target != null) {
                     if (!m_2.g().i(ExternalTransportType.class)) {
                        break decision;
                     }
                     if (m_2.g().e(ExternalTransportType.class) == null) {
                        target.getUuid();
                        throw null;
                     }
                     throw new ClassCastException();
                  }
               }
               performRetry = false;
            }
         }

         Logger2.debug("Connection", "Error code obtained from response=" + responseCode + ", performRetry=" + performRetry, null);
         // The RetryableException wraps the response error so that connectWithRetry can log its
         // type, and rethrow it after the second try.
         if (performRetry) {
            throw new RetryableException("Connection retry is possible", responseError);
         }
         throw responseError;
      }
   }

   /**
    * Resets client and transport and stores the factory and description. A local device is kept as
    * null, which the rest of the class treats as the local case. serviceId comes from the
    * description's sid, except for callback descriptions.
    */
   public final void init(Device device, Description description, TServiceClientFactory clientFactory, List list) {
      this.client = null;
      this.transport = null;
      this.clientFactory = clientFactory;
      this.device = device == null || CymeRenUtil.isLocalDevice(device) ? null : device;
      this.description = description;
      if (list != null && !list.isEmpty()) {
         this.channels = new ArrayList<>(list);
      } else {
         this.channels = null;
      }

      if (CymeRenUtil.isCallbackDescription(description)) {
         this.serviceId = m_2.g().b();
      } else {
         this.serviceId = description.getSid();
      }
   }

   /**
    * Closes and drops the transport if one is present, and always clears the client so that the
    * next connect starts over. connectWithRetry calls it after every failed attempt.
    */
   public final synchronized void close() {
      Logger2.debug("Connection", "calling Connection.close for device() " + CymeRenUtil.describeDeviceWithRoutes(this.device), null);
      TTransport current = this.transport;
      if (current != null) {
         current.close();
         this.transport = null;
      }
      this.client = null;
   }

   /**
    * Connects with the given timeout, no requested channel and no filter, and returns the existing
    * client if already connected.
    */
   public final synchronized T getClient(int timeout) throws TException {
      return this.connectInternal(null, timeout, null);
   }

   /**
    * Returns the current client without connecting; it is null until a connect succeeds, and again
    * after close.
    */
   public final synchronized T getConnectedClient() {
      return this.client;
   }

   /**
    * Same as getClient with a timeout of 0.
    */
   public final synchronized T connect() throws TException {
      return this.connectInternal(null, 0, null);
   }

   /**
    * A null filter goes to getClient(0). With the FILTERED_CHANNELS policy and a non-empty channel
    * list, each listed channel is tried in order as an explicit channel, so connectWithRetry does
    * not fail over within one try. The first success is returned, and if all channels fail the
    * last error is thrown. Any other policy, or no channel list, lets getTransport pick among
    * connected channels.
    */
   public final synchronized T connectFiltered(ServiceFilter filter) throws TException {
      if (filter == null) {
         return this.getClient(0);
      }
      if ("FILTERED_CHANNELS".equals(filter.connectionPolicy)) {
         List<String> channelList = this.channels;
         if (channelList != null && !channelList.isEmpty()) {
            TException lastError = null;
            for (String channelId : this.channels) {
               try {
                  return this.connectInternal(channelId, 0, filter);
               } catch (TException e) {
                  Logger2.error("Connection", "Connection with " + channelId + " fails", null);
                  Logger2.debug("Connection", "Error:", e);
                  lastError = e;
               }
            }
            if (lastError != null) {
               throw lastError;
            }
            throw new TException("Cannot make connection");
         }
      }
      return this.connectInternal(null, 0, filter);
   }

   /**
    * Each call starts a fresh excluded set, so channels given up in one call are tried again in
    * the next. The metrics count the attempt, then either a success on the chosen channel or a
    * failure on every excluded channel and the last chosen one.
    */
   public final synchronized T connectInternal(String channelId, int timeout, ServiceFilter filter) throws TException {
      HashSet<String> excluded = new HashSet<>();
      T result;
      try {
         if (this.metricsEnabled) {
            Logger2.metric("CONNECTION_ATTEMPTS_" + this.serviceId, Metrics.COUNTER, 1.0D);
         }
         result = this.connectWithRetry(channelId, timeout, filter, excluded);
         if (this.metricsEnabled) {
            Logger2.metric("CONNECTION_SUCCESS_" + this.serviceId + "_" + this.channel, Metrics.COUNTER, 1.0D);
         }
      } catch (TException e) {
         if (this.metricsEnabled) {
            if (!excluded.isEmpty()) {
               for (String excludedChannel : excluded) {
                  Logger2.metric("CONNECTION_FAILURE_" + this.serviceId + "_" + excludedChannel, Metrics.COUNTER, 1.0D);
               }
            }
            Logger2.metric("CONNECTION_FAILURE_" + this.serviceId + "_" + this.channel, Metrics.COUNTER, 1.0D);
         }
         throw e;
      } finally {
         if (this.metricsEnabled) {
            Metrics metrics = Metrics.COUNTER;
         }
      }
      return result;
   }
}
