/*
 * Holds shared discovery state in static fields and uses it to find remote players through a
 * service registry. initRegistrar connects to the registrar and, under discoveryLock, registers
 * the callback processor found on callbackHandler, refreshes service state, then reports each
 * device from findDevices to playerListener as a new RemotePlayer. getHandler blocks on
 * availabilityLock until available is true, then takes the device callback of the PlayerService
 * processor and writes manufacturer, model and an SDK capability entry into its extended info. If
 * callbackHandler is null, neither method registers or returns anything beyond logging an error.
 */
package app.fling.player;

import cymeren.connection.CymeRenUtil;
import cymeren.connection.ServiceConnection;

import app.fling.media.PlayerListener;

import android.os.Build;
import android.util.Log;

import app.service.rpc.DeviceRegistry;

import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceCallback;
import com.amazon.whisperlink.service.Dictionary;
import com.amazon.whisperlink.service.ExtendedInfo;
import com.amazon.whisperlink.services.a_2;
import com.amazon.whisperlink.services.WPServer;
import com.amazon.whisperlink.util.SimpleFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

/**
 * PlayerRegistry exposes available remote media players
 * found through WhisperPlay using Fling's API abstractions.
 */
public final class PlayerRegistry {

	/**
	 *  WhisperPlay service ID filter used to search for players.
	 */
	public static SimpleFilter.ServiceIdFilter serviceIdFilter;

	/**
	 *  WhisperPlay service server holding the callback services.
	 */
	public static WPServer callbackHandler;

	public static String locale;

	public static String region;

	/**
	 * Listener notified of discovered and lost players.
	 */
	public static PlayerListener playerListener;

	/**
	 * Known players keyed by device UUID.
	 */
	public static final HashMap devices = new HashMap();

	/**
	 * Held by initRegistrar for the whole registration and initial scan, so two concurrent calls
	 * cannot interleave their registrations and discovery reports.
	 */
	public static final Object discoveryLock = new Object();

	public static final RegistrarAdapter registrarAdapter = new RegistrarAdapter();

	/**
	 * getHandler waits on this monitor while available is false; available is volatile so a write
	 * made outside the lock is still seen by the waiting loop.
	 */
	public static final Object availabilityLock = new Object();

	public static volatile boolean available = false;

	// ------------------------------------------------------------
	// initRegistrar() implementation
	// ------------------------------------------------------------
	public static void initRegistrar() {
		// Declared outside the try so the finally block can close the connection even when connect
		// or a later registry call throws TException.
		ServiceConnection strategy = null;

		try {
			strategy = CymeRenUtil.connectToRegistrar();
			DeviceRegistry client = (DeviceRegistry) strategy.connect();

			if (callbackHandler != null) {
				synchronized(discoveryLock) {

					// The processor registered under the RegistrarCallback class supplies the
					// DeviceCallback handed to the registry, so registrar events come back through
					// that processor.
					a_2 adapter = (a_2) callbackHandler.findProcessorByClass(RegistrarCallback.class);

					// Register the registrar callback with the registry
					client.addCallback(adapter.deviceCallback);

					Log.i("WPControllerAdapter", "initRegistrarListener - searchAll");
					List<String> allSids = client.getAllServices();
					// A null answer is replaced by an empty list, so updateServiceState below
					// always receives a list; "tcomm" is removed first, matching
					// RegistrarCallback, which also skips tcomm events.
					if (allSids != null) {
						allSids.remove("tcomm");
					}
					else allSids = new ArrayList<String>();

					client.updateServiceState(null, allSids, false);

					// Discover and notify
					List<Device> result = findDevices(client, PlayerRegistry.serviceIdFilter);
					// Each report has its own try, so a listener that throws for one device is
					// logged and the remaining devices are still reported; the players made here
					// are not stored in devices.
					for (Device device : result) {
						try {
							PlayerRegistry.playerListener.playerDiscovered(new RemotePlayer(device));
						} catch (Exception e) {
							Log.e("WPControllerAdapter", "Exception in client discovery callback", e);
						}
					}
					Log.i("WPControllerAdapter", "Number of initial devices supporting:" + result.size());
				}
			} else {
				Log.e("WPControllerAdapter","initRegistrar - CallbackHandler was null");
			}
		} catch (TException e) {
			Log.e("WPControllerAdapter","TException connecting to registrar",e);
		} finally {
			if (strategy != null) strategy.close();
		}
	}

	/**
	 * Loops on wait until available reads true; after a wakeup or an interruption the loop
	 * rechecks the flag, so an interrupt only logs and waits again.
	 */
	public static final DeviceCallback getHandler() {
		synchronized(availabilityLock) {
			while (!available) {
				try {
					Log.d("WPControllerAdapter","getHandler - wait for WhisperPlayAvailable");
					availabilityLock.wait();
				} catch (InterruptedException e) {
					Log.e("WPControllerAdapter","InterruptedException msg="+e);
				}
			}
		}
		if (callbackHandler != null) {
			a_2 adapter = (a_2) PlayerRegistry.callbackHandler.findProcessorByClass(PlayerService.class);
			DeviceCallback callback = adapter.deviceCallback;

			// Set manufacturer & model in ExtendedInfo
			if (callback.device.getExInfo() == null) {
				// Creates the extended info when absent so the setters below always have an object
				// to write to.
				callback.device.setExInfo(new ExtendedInfo());
			}
			callback.device.getExInfo().setManufacturer(Build.MANUFACTURER);
			callback.device.getExInfo().setModel(Build.MODEL);
			// The struct tracks field presence separately from values, so each presence flag is
			// set next to its value.
			callback.device.getExInfo().setManufacturerIsSet(true);
			callback.device.getExInfo().setModelIsSet(true);

			// Start with fresh objects and switch to the existing ones when present, so earlier
			// capability entries are kept; for example, existing {a=b} becomes {a=b,
			// FlingSDKVersion=1.4.0}, and an existing FlingSDKVersion key is overwritten.
			Dictionary caps = new Dictionary();
			Map<String, String> entries = new HashMap<String, String>();
			if (callback.device.getExInfo().getCapabilities() != null) {
				caps = callback.device.getExInfo().getCapabilities();
				if (caps.getEntries() != null)
					entries = caps.getEntries();
			}
			entries.put("FlingSDKVersion", "1.4.0");
			caps.setEntries(entries);
			caps.setEntriesIsSet(true);
			callback.device.getExInfo().setCapabilities(caps);
			callback.device.getExInfo().setCapabilitiesIsSet(true);
			return callback;
		}
		Log.e("WPControllerAdapter","getHandler - mCallbackHandler was null");
		return null;
	}

	/**
	 * Finds devices given a local service registry client and a service filter.
	 * Devices reachable only through the cloud route are skipped.
	 */
	public static ArrayList findDevices(DeviceRegistry client, SimpleFilter.ServiceIdFilter filter) {
		List<Device> devices = client.searchServices(filter);
		ArrayList list = new ArrayList();

		for (Device device : devices) {
			// Devices with no routes set, or with an empty route map, are dropped.
			if (device.isSetRoutes()) {
				Map routes = device.getRoutes();
				Log.d("WPControllerAdapter", "device=" + device.getUuid() + " routes=" + routes.keySet().toString());
				if (routes.size() > 0) {
					// A device whose only route is "cloud" is skipped; for example {cloud} is
					// dropped, while {cloud, inet} and {inet} are both kept.
					if (routes.containsKey("cloud") && routes.size() == 1) continue;
					list.add(device);
				}
			}
		}
		return list;
	}
}
