/*
 * Declares a contract for tracking devices, service descriptions and DeviceCallback objects,
 * covering lookup, registration, update, removal, callbacks and discovery state.
 */
package app.service.rpc;

import com.amazon.whisperlink.service.ConnectionInfo;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.DescriptionFilter;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceCallback;

import java.util.List;

import org.apache.thrift.TException;

public interface DeviceRegistry {
    void addCallback(DeviceCallback deviceCallback);

    DeviceCallback createDeviceCallback(String deviceId, String serviceId, int port, short version, int flags);

    /**
     * This and the other List-returning methods use the raw List type, so element types go
     * unchecked and callers must cast each element.
     */
    List findDescriptions(DescriptionFilter descriptionFilter) throws TException;

    List getAllDevices();

    List getAllServices();

    ConnectionInfo getConnectionInfo(String id);

    ConnectionInfo getConnectionInfoById(String id);

    /**
     * Lookup by id may throw TException, whereas getConnectionInfo and getConnectionInfoById
     * declare no checked exception.
     */
    Device getDevice(String id) throws TException;

    String getDeviceIdFor(String key) throws TException;

    List getDeviceList();

    List getServicesForDevice(Device device);

    List getServicesList();

    void registerService(Description description);

    void registerServices(List list);

    /**
     * Among the registration methods, only this one returns a Description and declares TException;
     * registerService and registerServices return nothing.
     */
    Description registerServiceDescription(Description description, List list) throws TException;

    void removeCallback(DeviceCallback deviceCallback);

    void removeDevice(String deviceId);

    List searchServices(DescriptionFilter descriptionFilter);

    void setDiscoveryState(boolean enabled, int value, List list) throws TException;

    void start();

    void unregisterCallback(DeviceCallback deviceCallback);

    void unregisterService(Description description);

    void unregisterServices(List list) throws TException;

    void updateService(Description description, List list);

    void updateServiceState(Description description, List list, boolean state) throws TException;

    void updateServices(Description description, List list) throws TException;
}
