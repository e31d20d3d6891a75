/*
 * Receives registrar events and turns them into player notifications on
 * PlayerRegistry.playerListener. serviceAdded and routeRemoved ignore the local device and any
 * service whose ID differs from serviceId. They then look up the device UUID in
 * PlayerRegistry.devices, fall back to a new RemotePlayer, and report it as discovered or lost.
 * discoveryComplete and searchComplete only log.
 */
package app.fling.player;

import cymeren.connection.CymeRenUtil;
import app.fling.media.PlayerListener;

import android.util.Log;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.services.a_2;

import app.service.rpc.RegistrarCallbackInterface;
import app.service.rpc.RegistrarProcessor;

import org.apache.thrift.h_2;

/**
 * RegistrarCallback handles the callback from cymeren
 * service registrar.
 */
public final class RegistrarCallback
extends a_2
implements RegistrarCallbackInterface {
	// Service ID that discovered players must expose.
	public static String serviceId;

	@Override
	public final h_2 P()  {
		Log.d("RegistrarListener", "RegistrarCb: create processor");
		return new RegistrarProcessor(this);
	}

	@Override
	public final Object S() {
		return this;
	}

	@Override
	public void discoveryComplete(String token) {
		Log.d("RegistrarListener", "RegistrarCb: discovery complete");
	}

	@Override
	public void searchComplete(String token) {
		Log.d("RegistrarListener", "RegistrarCb: search complete entered");
	}

	@Override
	public void routeRemoved(Device device, Description desc, String friendlyname) {
		if (CymeRenUtil.isLocalDevice(device)) return;

		// While serviceId is null, equals returns false, so every event is dropped here.
		if (!desc.getSid().equals(serviceId))
			return;

		Log.d("RegistrarListener", "RegistrarCb: route removed - " + device.getUuid() + " [" + friendlyname + "] remain routes" + device.getRoutes().toString());

		final PlayerListener listener = PlayerRegistry.playerListener;
		if (listener != null) {
			try {
				// remove both fetches and drops the cached player, so a lost report uses the
				// cached instance when there is one and a later serviceAdded finds no entry and
				// builds a fresh player.
				RemotePlayer player = (RemotePlayer) PlayerRegistry.devices.remove(device.getUuid());
				if (player == null) player = new RemotePlayer(device);
				// Listener exceptions are caught and logged, so the callback always returns
				// normally to the registrar.
				listener.playerLost(player);
			}
			catch (Exception e) {
				Log.e("WPControllerAdapter", "Exception in client discovery (removed) callback", e);
			}
		}
	}

	@Override
	public void serviceAdded(Device device, Description desc, String friendlyname) {
		if (CymeRenUtil.isLocalDevice(device)) return;

		if (!desc.getSid().equals(serviceId))
			return;

		// Skip TCOMM callbacks
		if (friendlyname.equals("tcomm")) return;

		Log.d("RegistrarListener", "RegistrarCb: service added - " + device.getUuid() + " [" + friendlyname + "]");

		final PlayerListener listener = PlayerRegistry.playerListener;
		if (listener != null) {
			try {
				// Uses get rather than remove, so a cached player stays in devices; this method
				// never adds one.
				RemotePlayer player = (RemotePlayer) PlayerRegistry.devices.get(device.getUuid());
				if (player == null) player = new RemotePlayer(device);
				listener.playerDiscovered(player);
			}
			catch (Exception e) {
				Log.e("WPControllerAdapter", "Exception in client discovery callback", e);
			}
		}
	}
}
