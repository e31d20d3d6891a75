/*
 * Keeps one process-wide record of the connected TV device and tears that connection down.
 * getInstance stores the caller's context in a static field each time it is called and creates the
 * shared instance on first use. disconnect uses that stored context to cancel tagged work and
 * release the server latch. It then shows a toast on the main thread, clears saved mini-controller
 * data, disconnects the device, and resets the ad count, the dialog flag and the saved connected
 * flag.
 */
package app.remote2;

import ac.universal.tv.remote.application.RemoteApplication;
import ac.universal.tv.remote.httpserver.WebService;
import ac.universal.tv.remote.utils.ThreadUtils;

import ads.AdCounter;

import app.remote.dispatch.AppPrefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.WorkManager;

import com.connectsdk.device.ConnectableDevice;

import io.paperdb.Paper;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;

public final class DeviceConnectionManager {
    public static DeviceConnectionManager instance;
    public ConnectableDevice connectedDevice;
    public boolean isConnecting;
    public int state;
    public static Context appContext;

    public static DeviceConnectionManager getInstance(final Context context) {
        // Overwritten on every call, so disconnect and ToastRunnable use the context from the most
        // recent caller.
        appContext = context;
        if (instance == null) {
            instance = new DeviceConnectionManager();
        }
        return instance;
    }

    public final boolean isConnected() {
        return connectedDevice != null && connectedDevice.isConnected();
    }

    /**
     * Does nothing unless a device is present and connected. The code picks the toast: 0 for
     * disconnected, 1 for pairing failed, 3 for time out, and any other value shows none.
     */
    public final void disconnect(final int code) {
        if (connectedDevice != null && connectedDevice.isConnected()) {
            WorkManager.getInstance(appContext).cancelAllWorkByTag(WebService.workerTag);
            List serverList = io.github.dkbai.tinyhttpd.nanohttpd.webserver.b_2.n;
            CountDownLatch countDownLatch = G6.b_2.b;
            // Counting down releases whatever waits on the latch. Nulling it makes a second
            // disconnect log an error instead of counting down again.
            if (countDownLatch != null) {
                countDownLatch.countDown();
                G6.b_2.b = null;
            } else {
                G6.b_2.a.c(Level.SEVERE, "Server not started");
            }
            // Toasts must be shown on the main thread, so the message is posted there rather than
            // shown from the calling thread.
            ThreadUtils.INSTANCE.runOnMainThread(new ToastRunnable(code));
            Paper.book().delete("MINI_CONTROLLER_DB");
            connectedDevice.disconnect();
            AdCounter.setCount(0);
            RemoteApplication app = (RemoteApplication) appContext.getApplicationContext();
            if (app != null) {
                app.setDialogShown(false);
            }
            // Cleared after the device's own disconnect, so isConnected reports false from here
            // on.
            connectedDevice = null;
            SharedPreferences prefs = AppPrefs.preferences;
            prefs.edit().putBoolean("IS_DEVICE_CONNECTED", false).apply();
        }
    }

}
