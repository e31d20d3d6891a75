/*
 * Declares the device manager calls that DeviceManagerClient carries over Thrift: lookups
 * returning Description, DeviceServices, Device, UserInfo or DeviceCallback, and notifications
 * with no result. Only remoteServicesFound, exchangeDeviceServices and remoteServicesLost declare
 * TException, yet the client's rethrow lets the other methods throw checked Thrift exceptions as
 * well.
 */
package app.service.rpc;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.DeviceServices;
import com.amazon.whisperlink.service.UserInfo;

import java.util.List;

import org.apache.thrift.TException;

/**
 * Operations of the device manager service.
 */
public interface ConnectResponse {

  void remoteServicesFound(Device device, List list, String sid) throws TException;

  Description getLocalService(String sid);

  DeviceServices getDeviceServicesBySid(String sid);

  DeviceServices exchangeDeviceServices(DeviceServices services, String sid) throws TException;

  void remoteServicesLost(Device device, List list, String sid) throws TException;

  void deregisterUserListener(DeviceCallback callback);

  DeviceCallback getDataExporterFor(String sid);

  Device getFullDeviceInfo();

  void registerUserListener(DeviceCallback callback, boolean executeInitialCallback);

  UserInfo getCurrentUserInfo(boolean orWait);

  DeviceServices getDeviceServices();
}
