/*
 * Keeps one process-wide controller that connects to a remote endpoint at a given address, pairing
 * first when needed, and sends key events over the resulting session. getInstance must run before
 * connect or sendRemoteKey, because it stores the Context those methods hand to the sessions and
 * to the broadcast manager. connect always creates a fresh RemoteSession. If the device is already
 * paired, that session connects at once; otherwise pairing runs and PairingEventBridge connects
 * the session when pairing succeeds.
 */
package app.remote;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.remote.dispatch.AppPrefs;

import com.example.myapplication.kunal52.exception.PairingException;
import com.example.myapplication.kunal52.pairing.PairingSession;
import com.example.myapplication.kunal52.remote.RemoteSession;
import com.example.myapplication.kunal52.remote.Remotemessage;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

public final class RemoteController extends AppPrefs {

    /**
     * Overwritten on every getInstance call, so it holds the most recent context passed in, not
     * the first.
     */
    public static Context appContext;
    /**
     * Volatile so that a thread seeing a non-null value in the unlocked check also sees a fully
     * constructed controller.
     */
    public static volatile RemoteController instance;

    public RemoteSession remoteSession;
    public PairingSession pairingSession;
    /**
     * Read by both event bridges on every event; while it is null, events are dropped.
     */
    public SessionCallbacks listener;

    public RemoteController() {
        // The key store ("androidtv.keystore", "KeyStore_Password") is KeyStoreManager's, opened by
        // PairingSession and RemoteSession themselves.
    }

    public static RemoteController getInstance(final Context context) {
        RemoteController localRef = instance;
        appContext = context;
        if (localRef == null) {
            // Synchronized lock acquisition for thread-safe singleton initialisation
            synchronized (RemoteController.class) {
                // Read again under the lock, because another thread may have created the instance
                // between the first check and taking the lock.
                localRef = instance;
                if (localRef == null) {
                    localRef = new RemoteController();
                    instance = localRef;
                }
            }
        }
        return localRef;
    }

    public void connect(final String ipAddress, final boolean isPaired)
            throws PairingException, IOException, InterruptedException,
            KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {

        // 6466 is the remote control port
        remoteSession = new RemoteSession(appContext, ipAddress, 6466, new RemoteEventBridge(this), Boolean.TRUE);

        if (isPaired) {
            remoteSession.connect();
        } else {
            pairingSession = PairingSession.getInstance(appContext, Boolean.TRUE);
            pairingSession.setPairingListener(new PairingEventBridge(this));
            // 6467 is the pairing port
            pairingSession.pair(ipAddress, 6467);
        }
    }

    public void disconnect(final String s) {

        if (pairingSession != null) {
            pairingSession.disconnect(s);
        }
        if (remoteSession != null) {
            remoteSession.disconnect();
            // Cleared so that sendRemoteKey falls back to the not-connected broadcast;
            // pairingSession keeps its reference.
            remoteSession = null;
        }
    }
    /**
     * Sends a key event over the remote session, or broadcasts NOT_CONNECTED_REMOTE when there is none.
     */
    public void sendRemoteKey(final Remotemessage.RemoteKeyCode code, final Remotemessage.RemoteDirection direction) {
        if (remoteSession != null) {
            remoteSession.sendCommand(code, direction);
        } else {
            notConnected();
        }
    }

    private void notConnected() {
        // Sent through the local broadcast manager, so only receivers registered in this app see
        // it.
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("NOT_CONNECTED_REMOTE"));
    }
}
