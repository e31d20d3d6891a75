/*
 * Tracks mDNS services seen through JmDNS and turns resolved ones into published device services.
 * processServiceAdded parses a service name into an MdnsRecord, matches it against a cached record
 * with the same sid and uuid, and sets the record's resolve state or returns a device already held
 * in the store. onServiceResolved later builds a Device and a DeviceManager Description from the
 * TXT record, reads that state to choose between a full service exchange and a sync by hash, then
 * publishes the services when they changed. recordCache is shared by both methods and locked
 * around lookups and inserts, while fields of a single record are read under that record's own
 * lock.
 */
package discovery;

import android.database.Cursor;

import com.amazon.whisperlink.core.android.explorers.AndroidMdnsRecord;
import com.amazon.whisperlink.internal.g_2;
import com.amazon.whisperlink.internal.o_2;
import com.amazon.whisperlink.internal.q_2;
import com.amazon.whisperlink.internal.v_2;
import javax.jmdns.ServiceEvent;
import com.amazon.whisperlink.platform.f_2;
import com.amazon.whisperlink.platform.m_2;
import com.amazon.whisperlink.service.AccessLevel;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceServices;
import com.amazon.whisperlink.service.DeviceType;
import com.amazon.whisperlink.service.Flags;
import com.amazon.whisperlink.service.Route;
import com.amazon.whisperlink.service.Security;
import com.amazon.whisperlink.util.Log;

import app.discovery.DiscoveryUtil;
import javax.jmdns.ServiceInfo;
import platform.PlatformProvider;
import resolve.MdnsServiceInfo;
import routing.RouteUtil;
import app.storage.HashServicesStore;
import cymeren.connection.DeviceRouteUtil;
import util.FlagUtil;
import util.Logger;
import util.PlatformUtil;
import cymeren.connection.StringUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class JmdnsServiceManager {
    /**
     * Cast to o_2 in the constructor and when notifying, so the sender passed in must be an o_2 or
     * a ClassCastException is thrown.
     */
    public final g_2 manager;
    /**
     * Entries are added under the service name and looked up by sid and uuid, or by service name
     * in onServiceResolved.
     */
    public final MdnsRecordRegistry recordCache;
    public final DiscoveryState state;
    /**
     * Last published services for each device uuid, used to skip notifying again when nothing
     * changed.
     */
    public final HashMap<String, DeviceServices> servicesByUuid = new HashMap<>();
    public final v_2 localDevice;
    public final q_2 discoveryStore;

    public JmdnsServiceManager(v_2 device, DiscoveryState state, g_2 sender) {
        this.localDevice = device;
        this.state = state;
        this.manager = sender;
        this.discoveryStore = ((o_2) sender).b;
        this.recordCache = new MdnsRecordRegistry();
    }

    /**
     * Returns a device only for a complete cached record with the same hash and sequence that the
     * discovery store also holds; every other path returns null after setting the new record's
     * resolve state. Throws IllegalArgumentException when the name cannot be parsed.
     */
    public final Device processServiceAdded(String serviceName) {
        String serviceInfoLogPrefix = "processServiceAdded " + serviceName;
        MdnsRecord mdnsRecord = MdnsRecord.parse(serviceName);
        if (mdnsRecord == null) {
            throw new IllegalArgumentException("Could not create a mdns record. Service Name:");
        }
        MdnsRecord existing;
        synchronized (this.recordCache) {
            String serviceId;
            synchronized (mdnsRecord) {
                serviceId = mdnsRecord.sid;
            }
            existing = this.recordCache.findRecord(serviceId, mdnsRecord.getUuid());
        }
        if (existing != null) {
            boolean complete;
            synchronized (existing) {
                complete = existing.completed;
            }
            String existingHash;
            synchronized (existing) {
                existingHash = existing.hash;
            }
            String recordHash;
            synchronized (mdnsRecord) {
                recordHash = mdnsRecord.hash;
            }
            boolean sameHash = existingHash.equals(recordHash);
            int sequence;
            synchronized (mdnsRecord) {
                sequence = mdnsRecord.sequence;
            }
            boolean sameSequence;
            synchronized (existing) {
                sameSequence = sequence == existing.sequence;
            }
            String hash;
            synchronized (mdnsRecord) {
                hash = mdnsRecord.hash;
            }
            // the hash is known when the hash services table holds a non-empty entry for it
            boolean knownHash = false;
            // With no platform manager or hash store, knownHash stays false, which leads to
            // NEED_CONNECT in the fall-through case below.
            m_2 platformManager = PlatformProvider.getPlatformManager();
            if (platformManager != null) {
                HashServicesStore hashServices = ((f_2) platformManager.e(f_2.class)).a.h;
                if (hashServices != null) {
                    Cursor cursor = null;
                    try {
                        cursor = hashServices.database.query("hashservices", new String[]{"hash"}, "hash=?",
                                new String[]{hash}, null, null, null);
                        // No matching row leaves moveToFirst false, so knownHash stays false.
                        if (cursor != null && cursor.moveToFirst()) {
                            knownHash = !StringUtil.isEmpty(cursor.getString(0));
                        }
                    } catch (Exception e) {
                        // A failed query is only logged and counts as an unknown hash.
                        Logger.error("AndroidHashServicesProvider", "Fail to query database", e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    Logger.debug("DiscoveryStore", "hash service provider doesn't exist", null);
                }
            }
            // Incomplete records and changed hashes fall through to the replacement below.
            // Example: existing complete, hash h1, sequence 3, and new hash h1, sequence 4, takes
            // the next branch and needs a connect. With sequence 3 again, the store is checked
            // instead.
            if (!complete || !sameHash) {
                Logger.debug("JmdnsServiceManager", serviceInfoLogPrefix + " Known record, complete=" + complete + " sameHash=" + sameHash, null);
            } else if (!sameSequence) {
                Logger.debug("JmdnsServiceManager", serviceInfoLogPrefix + " Known record, different sequence.", null);
                this.recordCache.replaceRecord(existing, mdnsRecord);
                mdnsRecord.resolveState = AndroidMdnsRecord.ResolveState.NEED_CONNECT;
                return null;
            } else {
                // A non-null result is returned directly, so the caller gets the device without a
                // new connection.
                Device device2 = this.discoveryStore.c(mdnsRecord.getUuid(), false);
                if (device2 != null) {
                    Logger.debug("JmdnsServiceManager", serviceInfoLogPrefix + " Known record, in DiscoveryStore.", null);
                    return device2;
                }
                Logger.debug("JmdnsServiceManager", serviceInfoLogPrefix + " Known record, not in DiscoveryStore.", null);
                this.recordCache.replaceRecord(existing, mdnsRecord);
                mdnsRecord.resolveState = AndroidMdnsRecord.ResolveState.NEED_CONNECT;
                return null;
            }
            // Reached only when the existing record is incomplete or its hash differs. A hash
            // found in the store allows NEED_RESOLVE, otherwise a connect is needed.
            this.recordCache.replaceRecord(existing, mdnsRecord);
            AndroidMdnsRecord.ResolveState resolveState = AndroidMdnsRecord.ResolveState.NEED_RESOLVE;
            if (!knownHash) {
                resolveState = AndroidMdnsRecord.ResolveState.NEED_CONNECT;
            }
            mdnsRecord.resolveState = resolveState;
        } else {
            Logger.debug("JmdnsServiceManager", serviceInfoLogPrefix + " Unknown record.", null);
            // A record never seen before always needs a connect, and it is cached under its full
            // service name so onServiceResolved can find it.
            mdnsRecord.resolveState = AndroidMdnsRecord.ResolveState.NEED_CONNECT;
            synchronized (this.recordCache) {
                String recordName;
                synchronized (mdnsRecord) {
                    recordName = mdnsRecord.serviceName;
                }
                this.recordCache.records.put(recordName, mdnsRecord);
            }
        }
        return null;
    }

    /**
     * A device is published only when both the Device and the Description below are built. Any
     * failed check sets one of them to null, and the method then only logs.
     */
    public final void onServiceResolved(ServiceEvent event) {
        Log.LogHandler.PerfIndicator indicator = Log.LogHandler.PerfIndicator.START;
        String serviceName = event.getName();
        ServiceInfo dnsService = event.getInfo();
        // The record may be null when the name was never cached; uuid and sid must then come from
        // the TXT record.
        final MdnsServiceInfo mdnsService = new MdnsServiceInfo(dnsService, this.recordCache.getRecord(serviceName));
        ServiceInfo info = mdnsService.serviceInfo;
        HashMap txtRecord = mdnsService.txtRecord;
        Device tempDevice;
        // Only the first IPv4 address is used. A service with no IPv4 address yields no device.
        if (info.getInet4Addresses() != null && info.getInet4Addresses().length != 0) {
            Route route = RouteUtil.createRoute(info.getInet4Addresses()[0].getHostAddress());
            route.setUnsecurePort(info.getPort());
            // A missing or unparsable "dpv" gives -1 and rejects the device. This also keeps a
            // null or empty TXT map away from the reads below.
            if ((txtRecord != null && !txtRecord.isEmpty() ? MdnsServiceInfo.parseInt(-1, (String) txtRecord.get("dpv")) : -1) == -1) {
                Logger.error("AndroidMdnsUtil", "no discovery version found, return", null);
                tempDevice = null;
            } else {
                tempDevice = new Device();
                // The uuid comes from the "u" entry, or else from the cached record's uuid.
                String uuid = (String) txtRecord.get("u");
                if (StringUtil.isEmpty(uuid)) {
                    MdnsRecord record = mdnsService.record;
                    if (record == null) {
                        Logger.error("AndroidMdnsUtil", "Unable to create UUID for Device from TXT record.", null);
                        tempDevice = null;
                    } else {
                        String recordUuid = record.getUuid();
                        if (StringUtil.isEmpty(recordUuid)) {
                            Logger.error("AndroidMdnsUtil", "Unable to create UUID for Device from Avahi service name.", null);
                            tempDevice = null;
                        } else {
                            tempDevice.setUuid(recordUuid);
                        }
                    }
                } else {
                    tempDevice.setUuid(uuid);
                }
                if (tempDevice != null) {
                    String deviceUuid = tempDevice.getUuid();
                    // A service advertising the local device's own uuid is rejected.
                    if (StringUtil.isEmpty(deviceUuid) ? false : deviceUuid.equals(PlatformUtil.getLocalDeviceUuid())) {
                        Logger.error("AndroidMdnsUtil", "Unable to populate device with the same UUID as local device", null);
                        tempDevice = null;
                    } else {
                        String friendlyName = (String) txtRecord.get("n");
                        if (StringUtil.isEmpty(friendlyName)) {
                            // Without an "n" entry the uuid is used as the friendly name.
                            tempDevice.setFriendlyName(tempDevice.getUuid());
                        } else {
                            tempDevice.setFriendlyName(friendlyName);
                        }
                        tempDevice.setDeviceType(MdnsServiceInfo.parseInt(DeviceType.UNKNOWN.getValue(), (String) txtRecord.get("t")));
                        tempDevice.setAccountHint((String) txtRecord.get("at"));
                        tempDevice.setCdsId((String) txtRecord.get("c"));
                        tempDevice.setFamilyHint((String) txtRecord.get("fy"));
                        if (txtRecord.containsKey("pv")) {
                            tempDevice.setExtProtocolVersion(MdnsServiceInfo.parseInt(0, (String) txtRecord.get("pv")));
                        }
                        if (!StringUtil.isEmpty("inet")) {
                            int securePort = MdnsServiceInfo.parseInt(-1, (String) txtRecord.get("sp"));
                            // The secure port must be positive and differ from the unsecure one.
                            // Example: port 4000 with sp "4001" keeps an "inet" route with both
                            // ports. With sp "4000", or sp missing and so -1, the device is
                            // rejected.
                            if (securePort > 0 && securePort != route.getUnsecurePort()) {
                                route.setSecurePort(securePort);
                                tempDevice.putToRoutes("inet", route);
                                DeviceRouteUtil.setDeviceType((String) txtRecord.get("ad"), tempDevice);
                            } else {
                                Logger.error("AndroidMdnsUtil", "Unable to find secure port for Device: " + tempDevice.getUuid(), null);
                                tempDevice = null;
                            }
                        } else {
                            Logger.error("AndroidMdnsUtil", "Unable to create route for Device: " + tempDevice.getUuid(), null);
                            tempDevice = null;
                        }
                    }
                }
            }
        } else {
            Logger.debug("AndroidMdnsUtil", "No ipv4 address", null);
            tempDevice = null;
        }
        Description description;
        // The same "dpv" check is made again, so a missing version rejects the description as
        // well.
        if ((txtRecord != null && !txtRecord.isEmpty() ? MdnsServiceInfo.parseInt(-1, (String) txtRecord.get("dpv")) : -1) == -1) {
            Logger.error("AndroidMdnsUtil", "no discovery version found, return", null);
            description = null;
        } else {
            description = new Description();
            // The sid comes from the "i" entry, or else from the cached record.
            String sid = (String) txtRecord.get("i");
            if (StringUtil.isEmpty(sid)) {
                MdnsRecord record = mdnsService.record;
                if (record == null) {
                    Logger.error("AndroidMdnsUtil", "Unable to get sid for Description.", null);
                    description = null;
                } else {
                    String recordSid;
                    synchronized (record) {
                        recordSid = record.sid;
                    }
                    if (StringUtil.isEmpty(recordSid)) {
                        Logger.error("AndroidMdnsUtil", "Unable to get sid for Description", null);
                        description = null;
                    } else {
                        description.setSid(recordSid);
                    }
                }
            } else {
                description.setSid(sid);
            }
            if (description != null) {
                // Only the DeviceManager service "amzn.dmgr" is accepted here.
                if (!"amzn.dmgr".equals(description.getSid())) {
                    Logger.info("AndroidMdnsUtil", "Rejecting Description, expected only DeviceManager service", null);
                    description = null;
                } else {
                    description.setAccessLevel(MdnsServiceInfo.parseInt(AccessLevel.ALL.getValue(), (String) txtRecord.get("a")));
                    // Access defaults to ALL when "a" is missing. Any FAMILY, ACCOUNT or GUEST bit
                    // rejects the description.
                    if ((description.accessLevel
                            & FlagUtil.toBitmask(new AccessLevel[]{AccessLevel.FAMILY, AccessLevel.ACCOUNT, AccessLevel.GUEST})) != 0) {
                        Logger.error("AndroidMdnsUtil", "Rejecting DeviceManager description, needs to be publicly accessible.", null);
                        description = null;
                    } else {
                        description.setVersion((short) MdnsServiceInfo.parseInt(0, (String) txtRecord.get("v")));
                        // A missing "v" gives 0 and is rejected, so the peer must advertise
                        // version 2 or higher.
                        if (description.version < 2) {
                            Logger.error("AndroidMdnsUtil", "Other DeviceManager version is too low to use this version of DeviceManager", null);
                            description = null;
                        } else {
                            description.setSecurity(MdnsServiceInfo.parseInt(Security.NO_ENCRYPTION.getValue(), (String) txtRecord.get("s")));
                            description.setFlags(MdnsServiceInfo.parseInt(Flags.EMPTY_FLAGS.getValue(), (String) txtRecord.get("f")));
                            description.setMinSupportedVersion((short) MdnsServiceInfo.parseInt(0, (String) txtRecord.get("mv")));
                            // A missing "mv" gives 0 and is accepted. Example: v "3" with mv "2"
                            // passes, while mv "3" is rejected.
                            if (description.minSupportedVersion <= 2) {
                                description.setFriendlyName((String) txtRecord.get("sn"));
                            } else {
                                Logger.error("AndroidMdnsUtil", "Other DeviceManager requires higher version, ignoring service", null);
                                description = null;
                            }
                        }
                    }
                }
            }
        }
        if (tempDevice != null && description != null) {
            // Looked up again by name. With no record, nothing is published and no resolve state
            // is changed.
            MdnsRecord record = this.recordCache.getRecord(serviceName);
            if (record == null) {
                Logger.warning("JmdnsServiceManager", "Cannot find the record. Service Name: " + serviceName, null);
                return;
            }
            DeviceServices deviceServices = null;
            // NEED_CONNECT always exchanges services. Any other state first tries a sync by the
            // record's hash and exchanges only when that returns null.
            if (record.resolveState == AndroidMdnsRecord.ResolveState.NEED_CONNECT) {
                Logger.info("JmdnsServiceManager", "Device info only or hash unknown, exchange services", null);
                deviceServices = DiscoveryUtil.exchangeServices(tempDevice, this.manager, "inet", this.localDevice, this.discoveryStore);
            } else {
                Logger.info("JmdnsServiceManager", "Services found with known hash", null);
                String hash;
                synchronized (record) {
                    hash = record.hash;
                }
                DeviceServices cached = DiscoveryUtil.syncServicesByHash(tempDevice, hash, this.discoveryStore, this.manager, this.localDevice, true);
                if (cached == null) {
                    cached = DiscoveryUtil.exchangeServices(tempDevice, this.manager, "inet", this.localDevice, this.discoveryStore);
                }
                deviceServices = cached;
            }
            if (deviceServices != null) {
                // The record is marked completed only when services were obtained, which
                // processServiceAdded later reads to choose its branch.
                synchronized (record) {
                    record.completed = true;
                }
                List services = deviceServices.getServices();
                if (services == null) {
                    Logger.error("DiscoveryStore", "Invalid input null services, can't sort", null);
                } else {
                    // Sorted in place before the comparison below, so two lists holding the same
                    // services in a different order compare as equal.
                    Collections.sort(services, q_2.e);
                }
                // put returns the previous entry. Listeners are notified for a first sighting, a
                // changed device, or a changed service list.
                DeviceServices oldServices = this.servicesByUuid.put(deviceServices.getDevice().getUuid(), deviceServices);
                if (oldServices == null || (!oldServices.getDevice().equals(deviceServices.getDevice())) || (!oldServices.getServices().equals(deviceServices.getServices()))) {
                    ((o_2) this.manager).e.a(this.localDevice, deviceServices);
                }
            }
            // Set even when no services were obtained.
            record.resolveState = AndroidMdnsRecord.ResolveState.COMPLETED;
            return;
        }
        // Reached when either the device or the description failed one of the checks above.
        Logger.error("JmdnsServiceManager", "Failed to populate device or description", null);
    }
}
