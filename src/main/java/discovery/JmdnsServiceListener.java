/*
 * Receives jmDNS service callbacks and turns them into discovery work, ignoring any event whose
 * name is null or contains the local uuid. For an added service, processServiceAdded either yields
 * a Device, which is reported at once, or the service is queued for resolution on the shared
 * DiscoveryState. For a resolved service, an MdnsRecord marked NEED_CONNECT is placed in the
 * registry, and then at most one resolve job per name is executed. A removal looks up the record
 * and then its device, and acts only when the record's sid matches the device-manager description.
 */
package discovery;

import cymeren.connection.Logger2;
import cymeren.connection.TaskRunner;
import cymeren.connection.CymeRenUtil;

import app.discovery.DiscoveryUtil;

import javax.jmdns.ServiceListener;
import jobs.TripleTask;
import requests.QuadTask;
import text.StringUtils;

import com.amazon.whisperlink.core.android.explorers.AndroidMdnsRecord;
import com.amazon.whisperlink.internal.g_2;
import com.amazon.whisperlink.internal.v_2;
import javax.jmdns.ServiceEvent;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class JmdnsServiceListener implements ServiceListener
{
    public final JmdnsServiceManager serviceManager;
    /**
     * Guards the check-then-add on resolvingServices. The synchronized set makes each single call
     * atomic, but not the two calls together.
     */
    public final Object lock;
    /**
     * Names whose resolve job has been handed to TaskRunner. A name that is already present blocks
     * a second job.
     */
    public final Set resolvingServices;
    
    public JmdnsServiceListener(final v_2 explorer, final DiscoveryState discoveryState, final g_2 callback) {
        this.lock = new Object();
        this.resolvingServices = Collections.synchronizedSet(new HashSet());
        this.serviceManager = new JmdnsServiceManager(explorer, discoveryState, callback);
    }
    
    public static boolean isRemoteService(final String s) {
        if (s == null) {
            Logger2.debug("JmdnsServiceListener", "Service name is null.", null);
            return false;
        }
        // This is a substring match, so the local uuid appearing anywhere in the name marks the
        // service as local.
        if (s.contains(CymeRenUtil.getLocalUuid())) {
            Logger2.debug("JmdnsServiceListener", "Local device found, skip", null);
            return false;
        }
        return true;
    }
    
    @Override
    public void serviceAdded(final ServiceEvent serviceEvent) {
        final String name = serviceEvent.getName();
        Logger2.debug("JmdnsServiceListener", "Service Added: Service Name: " + name + " ", null);
        if (!isRemoteService(name)) {
            return;
        }
        final String type = serviceEvent.getType();
        // getInfo and getSubtype run before the try block, so a failure here is not caught by the
        // IllegalArgumentException handler below.
        final String infoString = serviceEvent.getInfo().getSubtype();
        final JmdnsServiceManager serviceManager = this.serviceManager;
        serviceManager.getClass();
        try {
            final Device processServiceAdded = serviceManager.processServiceAdded(name);
            // A non-null Device is reported immediately. A null result sends type, name and
            // subtype to a resolve task with code 4 instead.
            if (processServiceAdded != null) {
                DiscoveryUtil.notifyServicesFound(processServiceAdded, serviceManager.discoveryStore, serviceManager.manager, serviceManager.localDevice, true);
            }
            else {
                final DiscoveryState state = serviceManager.state;
                state.getClass();
                TaskRunner.submit("JmdnsManager_resolve", new QuadTask(state, type, name, infoString, 4));
                final Log.LogHandler.PerfIndicator indicator = Log.LogHandler.PerfIndicator.START;
            }
        }
        catch (IllegalArgumentException ex) {
            Logger2.warning("JmdnsServiceManager", "Invalid service", ex);
        }
    }
    
    @Override
    public void serviceRemoved(final ServiceEvent serviceEvent) {
        final String name = serviceEvent.getName();
        Logger2.debug("JmdnsServiceListener", StringUtils.concatFour("Service Removed: Service Name: ", name, " Service Type:  ", serviceEvent.getType()), null);
        if (!isRemoteService(name)) {
            return;
        }
        final JmdnsServiceManager serviceManager = this.serviceManager;
        // Records are keyed by full service name, so removing a name that was never resolved finds
        // nothing and only logs.
        final MdnsRecord record = serviceManager.recordCache.getRecord(name);
        if (record == null) {
            Logger2.warning("JmdnsServiceManager", "Service already removed, no record found. ServiceName: " + name, null);
            return;
        }
        final String uuid = record.getUuid();
        final Device device = serviceManager.discoveryStore.getDevice(uuid, true);
        if (device == null) {
            Logger2.warning("JmdnsServiceManager", "Device not found. Service Name: " + name, null);
            return;
        }
        final String sid;
        synchronized (record) {
            sid = record.sid;
        }
        // Only a sid equal to the device-manager description's sid leads to action: the device's
        // uuid is removed from servicesByUuid and the loss is not propagated. Any other sid ends
        // here with no change.
        if (CymeRenUtil.createDeviceManagerDescription().getSid().equals(sid)) {
            Logger2.debug("JmdnsServiceManager", "Not propagating loss of " + device.getUuid(), null);
            serviceManager.servicesByUuid.remove(device.getUuid());
        }
    }
    
    @Override
    public void serviceResolved(final ServiceEvent serviceEvent) {
        final String name = serviceEvent.getName();
        Logger2.debug("JmdnsServiceListener", StringUtils.concatFour("Service Resolved: Service Name: ", name, " Service Type:  ", serviceEvent.getType()), null);
        if (!isRemoteService(name)) {
            return;
        }
        // Breaking out of this block means no record could be created for the service.
        resolveBlock: {
            // The registry is read twice. The second read can return null if the record was
            // removed in between, and that case is treated as already resolved.
            if (this.serviceManager.recordCache.getRecord(name) != null) {
                final MdnsRecord record = this.serviceManager.recordCache.getRecord(name);
                if (record == null) {
                    Logger2.debug("JmdnsServiceListener", "Service already resolved", null);
                    return;
                }
                final boolean completed;
                synchronized (record) {
                    completed = record.completed;
                }
                if (completed) {
                    Logger2.debug("JmdnsServiceListener", "Service already resolved", null);
                    return;
                }
            }
            else {
                Logger2.debug("JmdnsServiceListener", "Service record not exists", null);
                final JmdnsServiceManager serviceManager = this.serviceManager;
                serviceManager.getClass();
                final MdnsRecord newRecord = MdnsRecord.parse(name);
                if (newRecord == null) {
                    Logger2.error("JmdnsServiceManager", "Could not create a mdns record. Service Name:", null);
                    break resolveBlock;
                }
                // Set before the record is published, so no reader ever sees it in its default
                // COMPLETED state.
                newRecord.resolveState = AndroidMdnsRecord.ResolveState.NEED_CONNECT;
                final MdnsRecordRegistry recordCache = serviceManager.recordCache;
                // The lock order is registry first, then record, which matches replaceRecord.
                // parse copies name into serviceName, so later lookups by name find this record.
                synchronized (recordCache) {
                    final String serviceName;
                    synchronized (newRecord) {
                        serviceName = newRecord.serviceName;
                    }
                    recordCache.records.put(serviceName, newRecord);
                }
                Logger2.debug("JmdnsServiceManager", "Added new mdns record. Service Name:", null);
            }
            // If two resolved callbacks for the same name race here, only one job is scheduled,
            // because the second one sees the name and returns.
            synchronized (this.lock) {
                if (this.resolvingServices.contains(name)) {
                    return;
                }
                this.resolvingServices.add(name);
            }
            // The job receives this listener, code 4, the event and the name.
            TaskRunner.execute(StringUtils.concat("JmDNS_resolve_", name), new TripleTask(this, 4, serviceEvent, name));
            return;
        }
        // Reached only through the break above, when parse has rejected the name.
        Logger2.debug("JmdnsServiceListener", "Service cannot be added during resolved", null);
    }
}
