/*
 * Callbacks through which pairing and remote-session events reach the app; they are called by
 * PairingEventBridge and RemoteEventBridge through RemoteController.listener.
 */
package app.remote;

import com.example.myapplication.kunal52.pairing.Pairingmessage;

public interface SessionCallbacks {

    void onPairingDisconnected(final String error);

    void onSecretRequested();

    void onConnected();

    void onRemoteError();

    void pairingListener(final Pairingmessage.PairingMessage.Status status);

}
