/*
 * Provides helpers for device identity, access scoring, registry lookups and Thrift protocol
 * selection. Local identity comes from the platform singleton returned by m_2.g(). Its core object
 * holds the local device in field f, and getLocalUuid, getLocalDevice and isLocalDevice all read
 * it. matchScore produces the scores that isAccessAllowed compares against. Registry lookups open
 * a connection through connectToRegistrar, call the DeviceRegistry client and close the connection
 * in a finally block. createProtocol maps short protocol ids to Thrift protocol objects after
 * checking them with isSupportedProtocol.
 */
package cymeren.connection;

import com.amazon.whisperlink.platform.h_2;
import com.amazon.whisperlink.platform.m_2;
import com.amazon.whisperlink.service.AccessLevel;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.DescriptionFilter;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.Dictionary;
import com.amazon.whisperlink.service.ExtendedInfo;
import com.amazon.whisperlink.service.Route;
import com.amazon.whisperlink.services.b_2;
import com.amazon.whisperlink.services.g_2;

import dataprovider.DataProviderService;
import app.service.rpc.DeviceRegistry;
import app.service.rpc.ProtocolFactory;
import rpc.RegistrarProtocolFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TJSONProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransport;

public final class CymeRenUtil {
    /**
     * Returns "[device=null]" for null; otherwise the result always ends in "]", which
     * describeDeviceWithRoutes relies on when it strips the last character.
     */
    public static String describeDevice(Device device) {
        String str = "[device=null]";
        if (device != null)
            str = "[device: local=" + isLocalDevice(device) + ", uuid=" + device.getUuid() + "]";
        return str;
    }

    /**
     * Caps appData at 1024 characters and logs an error when it cuts. Null, empty and strings of
     * 1024 characters or fewer come back unchanged; for example, a 1500-character string returns
     * its first 1024 characters.
     */
    public static String truncateAppData(String appData, String logTag) {
        if (!StringUtil.isEmpty(appData) && appData.length() > 1024) {
            Logger2.error(logTag, String.format("AppData too long, truncating to supported length %d", Integer.valueOf(1024)), null);
            appData = appData.substring(0, 1024);
        }
        return appData;
    }
    /**
     * Builds a new device-manager description open at AccessLevel.ALL, with both version and
     * minimum supported version set to 2. Each call returns a fresh object, so a caller's changes
     * do not leak into other calls.
     */
    public static Description createDeviceManagerDescription() {
        Description description = new Description();
        description.sid = "amzn.dmgr";
        description.accessLevel = AccessLevel.ALL.getValue();
        description.setVersion((short)2);
        description.setMinSupportedVersion((short)2);
        return description;
    }

    /**
     * Returns null when m_2.g() yields no platform singleton.
     */
    public static String getLocalUuid() {
        String str = null;
        m_2 platformManager = m_2.g();
        if (platformManager != null)
            str = platformManager.a.f.uuid;
        return str;
    }

    /**
     * Uses the same device-manager description as the reachability probe, but limits the
     * connection to a channel list holding only "inet". The connection is returned for the caller
     * to use and close.
     */
    public static ServiceConnection openInetRegistrarConnection(Device device) {
        ArrayList<String> list = new ArrayList<>();
        list.add("inet");
        return new ServiceConnection(device, createDeviceManagerDescription(), new ProtocolFactory(), list);
    }

    /**
     * Probes by opening and then closing a device-manager connection. It returns true only when
     * connectInternal completes without a TException. The finally block closes the connection on
     * both outcomes.
     */
    public static boolean isDeviceManagerReachable(Device device, String logTag, int version) {
        boolean ret = false;
        ServiceConnection serviceCxn = new ServiceConnection(device, createDeviceManagerDescription(), new ProtocolFactory(), false);
        try {
            synchronized (serviceCxn) {
                serviceCxn.connectInternal(logTag, version, null);
            }
            ret = true;
        } catch (TException e) {
            Logger2.error("CymeRenUtil", "cannot connect to DeviceManager of device: " + describeDevice(device), null);
        } finally {
            serviceCxn.close();
        }
        return ret;
    }

    /**
     * Refreshes the core with d() and copies f while holding f's lock, so another holder of that
     * lock cannot change f between the refresh and the copy. Returns null when there is no
     * platform singleton.
     */
    public static Device getLocalDevice() {
        m_2 platformManager = m_2.g();
        if (platformManager != null) {
            h_2 platformCore = platformManager.a;
            synchronized (platformCore.f) {
                platformCore.d();
                return new Device(platformCore.f);
            }
        }
        return null;
    }

    /**
     * Compares by uuid only. The result is true only when the platform exists, the device is
     * non-null and its uuid is non-null and equal to the local uuid; a null device gives false.
     */
    public static boolean isLocalDevice(Device device) {
        m_2 platformManager;
        synchronized (m_2.class) {
            platformManager = m_2.g();
        }
        boolean local = false;
        if (platformManager != null) {
            h_2 platformCore = platformManager.a;
            if (device != null) {
                String uuid = device.uuid;
                if (uuid != null && uuid.equals(platformCore.f.uuid))
                    local = true;
            }
        }
        return local;
    }

    /**
     * Maps the service's access level to a score, checked in this order with the first match
     * winning: GUEST 100, FAMILY 1000, ACCOUNT 1337, and 0 for anything else. Access is granted
     * when that score does not exceed matchscore. A matchscore of 0 also admits score-100
     * services. Example: a FAMILY service (1000) is allowed at matchscore 1000 and denied at 0,
     * while a GUEST service is allowed at 0.
     */
    public static boolean isAccessAllowed(Description service, int matchscore) {
        int resourceAccessLevel = service.getAccessLevel();
        int resourceScore = 0;
        if (AccessLevelUtil.matches(resourceAccessLevel, AccessLevel.GUEST)) {
            resourceScore = 100;
        } else if (AccessLevelUtil.matches(resourceAccessLevel, AccessLevel.FAMILY)) {
            resourceScore = 1000;
        } else if (AccessLevelUtil.matches(resourceAccessLevel, AccessLevel.ACCOUNT)) {
            resourceScore = 1337;
        }
        return ((matchscore == 0 && (resourceScore == 0 || resourceScore == 100)) || resourceScore <= matchscore);
    }

    /**
     * Scores on the same scale isAccessAllowed uses. The result is 1337 when localDevice is this
     * platform's own device (remoteDevice is then not read) or when the account hints are equal.
     * It is 1000 when only the family hints are equal, and 0 otherwise. A null hint on localDevice
     * never matches. Example: different accounts with the same family give 1000.
     */
    public static int matchScore(Device localDevice, Device remoteDevice) {
        int matchscore = 0;
        if (isLocalDevice(localDevice)) {
            matchscore = 1337;
        } else {
            String localAccount = localDevice.getAccountHint();
            String remoteAccount = remoteDevice.getAccountHint();
            if (localAccount != null && localAccount.equals(remoteAccount)) {
                matchscore = 1337;
            } else {
                String localFamily = localDevice.getFamilyHint();
                String remoteFamily = remoteDevice.getFamilyHint();
                if (localFamily != null && localFamily.equals(remoteFamily))
                    matchscore = 1000;
            }
        }
        return matchscore;
    }

    /**
     * True only for non-empty sids starting with "wlink_cb_" or "cb_"; null and empty sids give
     * false.
     */
    public static boolean isCallbackSid(String sid) {
        return (!StringUtil.isEmpty(sid) && (sid.startsWith("wlink_cb_") || sid.startsWith("cb_")));
    }

    public static boolean isCallbackDescription(Description service) {
        return (service != null) ? isCallbackSid(service.getSid()) : false;
    }

    /**
     * Builds on describeDevice by removing its closing "]" and then appending the routes. It works
     * on a deep copy, so clearing the inet route's uri for the text does not alter the caller's
     * device. A null routes map prints "routes=" with nothing after it.
     */
    public static String describeDeviceWithRoutes(Device device) {
        if (device == null)
            return "[device=null]";
        StringBuffer buf = new StringBuffer(describeDevice(device));
        buf.deleteCharAt(buf.length() - 1);
        buf.append(", routes=");
        Device deviceCopy = device.deepCopy();
        Map<String, Route> routes = deviceCopy.getRoutes();
        String routesStr = "";
        if (routes == null) {
            routesStr = "";
        } else if (!routes.containsKey("inet")) {
            routesStr = routes.toString();
        } else {
            routes.get("inet").unsetUri();
            routesStr = routes.toString();
        }
        buf.append(routesStr).append("]");
        return buf.toString();
    }

    /**
     * StringBuffer.append prints "null" for null fields, so a callback with missing parts still
     * produces a complete string.
     */
    public static String describeCallback(DeviceCallback deviceCallback) {
        if (deviceCallback == null) {
            return "[devicecb=null]";
        }
        StringBuffer buf = new StringBuffer("[devicecb: device=");
        buf.append(describeDevice(deviceCallback.getDevice()));
        buf.append(", cb=").append(deviceCallback.getCallbackService());
        buf.append(", channel=").append(deviceCallback.getCommChannelId());
        buf.append(", connInfo=").append(deviceCallback.getConnInfo()).append("]");
        return buf.toString();
    }

    /**
     * Reads the device-type key that DeviceRouteUtil.setDeviceType writes. It returns null when
     * exInfo, capabilities or entries are missing, or when the value is empty, so callers see
     * either null or a non-empty string. collectIds itself must be non-null.
     */
    public static String getDeviceType(Device collectIds) {
        ExtendedInfo deviceExtendedInfo;
        Dictionary deviceCapabilities;
        Map<String, String> values;
        String deviceType = null;
        if ((deviceExtendedInfo = collectIds.getExInfo()) != null && (deviceCapabilities = deviceExtendedInfo.getCapabilities()) != null && (values = deviceCapabilities.getEntries()) != null) {
            deviceType = values.get("dev.amazon.device.type");
            if (StringUtil.isEmpty(deviceType)) {
                deviceType = null;
            }
        }
        return deviceType;
    }

    /**
     * Returns null for an empty uuid, or when the registry call throws a TException, which is
     * logged. The connection is closed in finally only if connectToRegistrar returned one.
     */
    public static Device getDevice2(String str) {
        if (StringUtil.isEmpty(str)) {
            return null;
        }
        ServiceConnection registrarServiceConn = null;
        Device device = null;
        try {
            registrarServiceConn = connectToRegistrar();
            device = ((DeviceRegistry) registrarServiceConn.getConnectedClient()).getDevice(str);
        } catch (TException e) {
            Logger2.error("CymeRenUtil", "Cannot obtain device object from Registrar, uuid=" + str, null);
        } finally {
            if (registrarServiceConn != null) {
                registrarServiceConn.close();
            }
        }
        return device;
    }

    /**
     * Throws IllegalArgumentException when the filter names no device. The single description is
     * returned only when exactly one comes back; zero matches, several matches or a failed
     * registry call all yield null.
     */
    public static Description lookupDescription(DescriptionFilter filter) {
        if (filter.getDevice() == null) {
            throw new IllegalArgumentException("Filter must specify device for description lookup");
        }
        ServiceConnection registrarServiceConn = null;
        List<Description> descriptions;
        try {
            registrarServiceConn = connectToRegistrar();
            descriptions = ((DeviceRegistry) registrarServiceConn.getConnectedClient()).findDescriptions(filter);
        } catch (TException e) {
            Logger2.severe("CymeRenUtil", "Failed to get Registrar Connection in description lookup", e);
            descriptions = null;
        } finally {
            if (registrarServiceConn != null) {
                registrarServiceConn.close();
            }
        }
        if (descriptions != null && descriptions.size() == 1) {
            return descriptions.get(0);
        }
        return null;
    }

    /**
     * Connects before returning, so a connection failure propagates as a TException. The callers
     * in this class close the returned connection in finally.
     */
    public static ServiceConnection connectToRegistrar() throws TException {
        Description registrarDesc = new Description();
        registrarDesc.sid = "amzn.reg";
        registrarDesc.accessLevel = 3;
        registrarDesc.version = 1;
        RegistrarProtocolFactory protoFactory = new RegistrarProtocolFactory();
        ServiceConnection regService = new ServiceConnection(registrarDesc, protoFactory);
        regService.connect();
        return regService;
    }

    /**
     * Accepts "bp", "cp" and "jp". "sjp" is rejected with a severe log, and any other id,
     * including null, is rejected silently.
     */
    public static boolean isSupportedProtocol(String str) {
        if ("bp".equals(str)) {
            return true;
        }
        if ("cp".equals(str)) {
            return true;
        }
        if ("jp".equals(str)) {
            return true;
        }
        if ("sjp".equals(str)) {
            Logger2.severe("CymeRenUtil", "Error, this version of Thrift does not support reading TSimpleJSONProtocol correctly", null);
            return false;
        }
        return false;
    }

    /**
     * Returns null for empty or unsupported ids. Otherwise it wraps the given transport in a
     * binary, compact or JSON protocol for "bp", "cp" or "jp" respectively.
     */
    public static TProtocol createProtocol(TTransport transport, String protoId) {
        if (StringUtil.isEmpty(protoId)) {
            return null;
        }
        if (!isSupportedProtocol(protoId)) {
            return null;
        }
        if ("bp".equals(protoId))
            return new TBinaryProtocol(transport);
        if ("cp".equals(protoId))
            return new TCompactProtocol(transport);
        if ("jp".equals(protoId))
            return new TJSONProtocol(transport);
        return null;
    }
    /**
     * Skips null entries in processors, logging each processor it adds, and sets the server's
     * minimum thread count to 12.
     */
    public static com.amazon.whisperlink.services.WPServer createProcessorServer(b_2[] processors) {
        ArrayList<b_2> processorList = new ArrayList<>();
        for (b_2 processor : processors) {
            if (processor != null) {
                processorList.add(processor);
                Logger2.debug("CymeRenUtil","Adding processor to WPServer :" + processor + ": is data provider :" + false, null);
            }
        }
        if (m_2.g().i(DataProviderService.class)) {
            m_2.g().e(DataProviderService.class).getClass();
            throw new ClassCastException();
        }
        g_2 cfg = new g_2(processorList);
        cfg.minThreads = 12;
        return new com.amazon.whisperlink.services.WPServer(cfg);
    }
}
