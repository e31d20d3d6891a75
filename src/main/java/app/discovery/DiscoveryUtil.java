/*
 * Reconciles a remote device's list of services with what was known before and reports each change
 * through an o_2 callback. handleDevicesLost passes the registry's non-local devices to the
 * callback when they have a route that fits the discovery protocol. exchangeServices asks the
 * remote registrar for its services over an inet connection, making up to three attempts, then
 * reports services that have gone and every service now present. syncServicesByHash makes the same
 * comparison against a list read from a SQLite table by hash, with no network call. Every method
 * that takes a g_2 casts it to o_2, so callers must pass an o_2.
 */
package app.discovery;

import cymeren.connection.Logger2;
import cymeren.connection.ServiceConnection;
import cymeren.connection.ServiceFilter;
import cymeren.connection.ServiceFilterBuilder;
import cymeren.connection.StringUtil;
import cymeren.connection.ThriftDeserializer;
import cymeren.connection.CymeRenUtil;

import app.services.PlatformCoreManager;
import app.service.rpc.ConnectResponse;
import app.service.rpc.DeviceRegistry;
import app.storage.HashServicesStore;

import android.database.Cursor;

import com.amazon.whisperlink.internal.g_2;
import com.amazon.whisperlink.internal.o_2;
import com.amazon.whisperlink.internal.q_2;
import com.amazon.whisperlink.internal.v_2;
import com.amazon.whisperlink.platform.f_2;
import com.amazon.whisperlink.platform.m_2;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceServices;
import com.amazon.whisperlink.service.Route;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.thrift.TException;

public final class DiscoveryUtil {

  private static final String LOG_TAG = "DiscoveryUtil";

  /**
   * If the registry lookup throws, the error is logged and the method acts as if no devices were
   * known, so no device is passed to the callback.
   */
  public static void handleDevicesLost(v_2 discoveryConfig, o_2 cb, DeviceRegistry registry) {
    List<Device> knownDevices = null;
    try {
      knownDevices = registry.searchServices(null);
    } catch (Exception e) {
      Logger2.error(LOG_TAG, "Exception when getting known devices from registrar", e);
    }

    if (knownDevices != null && !knownDevices.isEmpty()) {
      for (Device device : knownDevices) {
        if (!CymeRenUtil.isLocalDevice(device)) {
          String protocol = discoveryConfig.d();
          // Because && binds tighter than ||, this reads as (mdns and an inet route) or (tcomm and
          // a cloud route with a non-empty URI). For example, under tcomm a device whose cloud
          // route has an empty URI is skipped.
          if ("mdns".equals(protocol)
              && (device != null
              && device.getRoutes() != null
              && device.getRoutes().containsKey("inet")
          )
              || "tcomm".equals(protocol)
              && (device != null && device.getRoutes() != null && device.getRoutes().containsKey("cloud") && !StringUtil.isEmpty(device.getRoutes().get("cloud").getUri()))
          ) {
            cb.c(discoveryConfig, device);
          }
        }
      }
    } else {
      Logger2.debug(LOG_TAG, "No known devices present. Not handling devices lost.", null);
    }
  }

  /**
   * Returns the remote DeviceServices, or null when all three attempts fail.
   */
  public static DeviceServices exchangeServices(Device device,
                                                g_2 cb,
                                                String bestRoute,
                                                v_2 disc,
                                                q_2 discStore) {
    // The cast throws ClassCastException if cb is not an o_2.
    o_2 callback = (o_2) cb;
    callback.b(disc, device);

    int retryCount = 0;
    // This list is read before any attempt and later serves as the baseline for finding removed
    // services.
    List<Description> oldRemoteServices = discStore.i(device.getUuid());
    DeviceServices remoteDeviceServices = null;
    // The loop makes at most three attempts (retryCount 0, 1, 2) and stops at the first non-null
    // reply.
    while (retryCount < 3) {
      Logger2.debug(LOG_TAG, "Exchange services Attempt: " + retryCount, null);
      ServiceConnection connection = null;
      try {
        connection = CymeRenUtil.openInetRegistrarConnection(device);
        String protocol = disc.h();
        ServiceFilter filter = new ServiceFilterBuilder()
          .communicationChannels("FILTERED_CHANNELS")
          .directConnectionRoute(device.getRoutes().get(protocol))
          .build();
        ConnectResponse connectResponse;
        // Locking on the connection object serialises connectFiltered with any other code that
        // locks the same connection.
        synchronized (connection) {
          connectResponse = (ConnectResponse) connection.connectFiltered(filter);
        }
        Device localDevice = CymeRenUtil.getLocalDevice();
        // Strip the cloud (tcomm) route from the local device description
        Map<String, Route> rs = localDevice.getRoutes();

        if(rs.containsKey("cloud")){
          Logger2.debug(LOG_TAG, "Stripping Tcomm Route", null);
          rs.remove("cloud");
          localDevice.setRoutes(rs);
        }else {
          Logger2.debug(LOG_TAG, "No Tcomm Route to Strip", null);
        }

        DeviceServices remoteServices =
          new DeviceServices(localDevice, PlatformCoreManager.getInstance().getRegistrar().getServicesList());

        remoteDeviceServices = connectResponse.exchangeDeviceServices(remoteServices, disc.d());

        if (remoteDeviceServices != null) {
          // All routes in the reply are discarded, and only the discovered device's entry for
          // bestRoute is kept. That value is null if the device has no such route.
          remoteDeviceServices.getDevice().setRoutes(null);
          remoteDeviceServices.getDevice()
              .putToRoutes(bestRoute, device.getRoutes().get(bestRoute));
        }
      } catch (Exception e) {
        Logger2.error(LOG_TAG,
            "Failed to obtain device information for :"
                + device.getUuid() + ". Adding to failed devices list",
            e
        );
        // An exception after the reply was assigned, such as in the route rewrite, would leave it
        // non-null. Resetting it here makes the attempt count as a failure and retry.
        remoteDeviceServices = null;
      } finally {
        // The connection is closed after every attempt, whether it succeeded or failed.
        if (connection != null) {
          connection.close();
        }
      }

      if (remoteDeviceServices != null) {
        break;
      }

      retryCount++;
    }

    if (remoteDeviceServices != null) {
      discStore.b(device.getUuid(), remoteDeviceServices.getServices());
      List<Description> newRemoteServices = remoteDeviceServices.getServices();

      // The removed set is the old list minus the new one, using Description equality. For
      // example, old {A,B,C} and new {B,D} call j for A and C, then i for B and D. Unchanged
      // services are passed to i as well.
      Set<Description> removedServiceList = new HashSet<>();
      if (oldRemoteServices != null && !oldRemoteServices.isEmpty()) {
        removedServiceList.addAll(oldRemoteServices);
        if (newRemoteServices != null && !newRemoteServices.isEmpty()) {
          removedServiceList.removeAll(newRemoteServices);
        }
        Logger2.debug(LOG_TAG, "toRemove size=" + removedServiceList.size(), null);
        for (Description removedService : removedServiceList) {
          callback.j(disc, removedService, device);
        }
      }
      if (newRemoteServices != null && !newRemoteServices.isEmpty()) {
        for (Description remoteService : newRemoteServices) {
          callback.i(disc, remoteService, device);
        }
      }

      Logger2.info(LOG_TAG,
          String.format("Succeed in exchanging services. " +
                  "Remote device: %s; Remote Service: %s",
              CymeRenUtil.describeDevice(device),
              remoteDeviceServices.getServices()
          ),
          null
      );
    } else {
      Logger2.info(LOG_TAG,
          "Failed in exchanging services. Remote device: "
              + CymeRenUtil.describeDevice(device),
          null
      );

      // c is reached only after all three attempts have failed.
      callback.c(disc, device);
    }

    return remoteDeviceServices;
  }

  public static void notifyServicesFound(Device device,
                                   q_2 store,
                                   g_2 cb,
                                   v_2 disc,
                                   boolean ignoreInfoCheck) {
    o_2 callback = (o_2) cb;
    // b is always called first. ignoreInfoCheck only decides whether a false result from b still
    // lets the stored services be reported.
    if (!callback.b(disc, device) && !ignoreInfoCheck) {
      Logger2.info(LOG_TAG,
          "Device found did not have new information. Skipping service found update for :" + device.getUuid(),
          null
      );
    } else {
      List<Description> remoteServices = store.i(device.getUuid());
      Logger2.info(LOG_TAG, "Device found with known services. Services Count: " + remoteServices.size(), null);
      for (Description remoteService : remoteServices) {
        callback.i(disc, remoteService, device);
      }
    }
  }

  /**
   * Returns null when the hash is empty, the lookup fails, or no non-empty blob is stored.
   * Otherwise it returns the device paired with the hashed list.
   */
  public static DeviceServices syncServicesByHash(Device device,
                                                  String hash,
                                                  q_2 store,
                                                  g_2 cb,
                                                  v_2 disc,
                                                  boolean ignoreInfoCheck) {
    DeviceServices deviceServices = null;
    // Look up the services stored for this hash
    List<Description> hashedServices = null;
    if (!StringUtil.isEmpty(hash)) {
      m_2 platformManager = PlatformCoreManager.getInstance();
      if (platformManager != null) {
        HashServicesStore hashStore = ((f_2) platformManager.e(f_2.class)).a.h;
        if (hashStore != null) {
          Cursor cursor = null;
          try {
            // Only the first matching row is used, and its column at index 1 is read as a
            // Thrift-serialised list of Description.
            cursor = hashStore.database.query("hashservices", HashServicesStore.COLUMNS, "hash=?",
                new String[]{hash}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
              byte[] blob = cursor.getBlob(1);
              if (blob != null && blob.length != 0) {
                try {
                  hashedServices = ThriftDeserializer.deserialize(blob);
                } catch (TException e) {
                  Logger2.error("AndroidHashServicesProvider", "Failed to de-serialize services hash data", e);
                  // After a deserialisation failure, the hash is passed to removeHash and the sync
                  // goes on as if nothing were stored.
                  hashStore.removeHash(hash);
                }
              }
            }
          } catch (Exception e) {
            Logger2.error("AndroidHashServicesProvider", "Fail to query database", e);
          } finally {
            if (cursor != null) {
              cursor.close();
            }
          }
        }
      }
    }
    if (hashedServices == null) {
      hashedServices = Collections.emptyList();
    }

    if (hashedServices.isEmpty()) {
      Logger2.warn(LOG_TAG,
          "Service hash not present in database for Device: "
              + CymeRenUtil.describeDevice(device),
          null
      );
    } else {
      List<Description> oldRemoteDeviceServices =
          store.i(device.getUuid());

      if (oldRemoteDeviceServices == null) {
        Logger2.error("DiscoveryStore", "Invalid input null services, can't sort", null);
        oldRemoteDeviceServices = Collections.emptyList();
      } else {
        // Sorting changes the list that store.i returned. List.equals is order-sensitive, so the
        // lists match only when the hashed list has the same order under q_2.e.
        Collections.sort(oldRemoteDeviceServices, q_2.e);
      }

      if (oldRemoteDeviceServices.equals(hashedServices)) {
        // stored services are the same as the hashed services
        notifyServicesFound(device,  store, cb, disc, ignoreInfoCheck);
      } else {
        o_2 callback = (o_2) cb;
        // The result of b is ignored here, so a changed list is always reported.
        callback.b(disc, device);
        // remove old unmatched services
        Set<Description> removedServiceList = new HashSet<>();
        if (!oldRemoteDeviceServices.isEmpty()) {
          removedServiceList.addAll(oldRemoteDeviceServices);
          removedServiceList.removeAll(hashedServices);
          Logger2.debug(LOG_TAG, "Remove Service Size: " + removedServiceList.size(), null);
          for (Description removedService : removedServiceList) {
            callback.j(disc, removedService, device);
          }
        }

        // add new services
        for (Description hashedService : hashedServices) {
          callback.i(disc, hashedService, device);
        }

      }

      deviceServices = new DeviceServices(device, hashedServices);
    }

    return deviceServices;
  }

}
