/*
 * Passes pairing-session callbacks on to the SessionCallbacks listener held by RemoteController.
 * It reads controller.listener again on each event, so a listener set or cleared later takes
 * effect. Status changes, disconnects and secret requests are forwarded only while a listener is
 * present. A successful pairing instead connects the controller's current remote session, and the
 * remaining callbacks do nothing.
 */
package app.remote;

import com.example.myapplication.kunal52.exception.PairingException;
import com.example.myapplication.kunal52.pairing.PairingListener;
import com.example.myapplication.kunal52.pairing.Pairingmessage;
import com.example.myapplication.kunal52.remote.RemoteSession;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Forwards pairing events to the controller's listener.
 */
public final class PairingEventBridge implements PairingListener {

    /**
     * The owner whose listener and remoteSession fields are read on each callback.
     */
    public final RemoteController controller;

    public PairingEventBridge(final RemoteController owner) {
        this.controller = owner;
    }

    @Override
    public void onSessionCreated() {
    }

    @Override
    public void pairingListener(final Pairingmessage.PairingMessage.Status status) {
        // Copied into a local so the null check and the call use the same reference even if the
        // field is reassigned in between.
        SessionCallbacks activeListener = this.controller.listener;
        if (activeListener == null) return;
        activeListener.pairingListener(status);
    }

    @Override
    public void onLog(final String log) {
    }

    @Override
    public void onDisconnected(final String error) {
        SessionCallbacks activeListener = this.controller.listener;
        if (activeListener == null) return;
        activeListener.onPairingDisconnected(error);
    }

    @Override
    public void onPaired() {
        try {
            // RemoteController.connect creates this session before pairing starts; if disconnect
            // has cleared it since then, nothing is connected.
            RemoteSession activeSession = this.controller.remoteSession;

            if (activeSession != null) {
                // Pairing finished, so open the remote session
                activeSession.connect();
            }
        } catch (GeneralSecurityException | IOException | InterruptedException | PairingException e) {
            // Connection failures are only printed here and are not reported to the listener.
            e.printStackTrace();
        }
    }

    @Override
    public void onSecretRequested() {
        SessionCallbacks activeListener = this.controller.listener;
        if (activeListener == null) return;
        activeListener.onSecretRequested();
    }

    @Override
    public void onSessionEnded() {
    }

    @Override
    public void onPerformInputDeviceRole() {
    }

    @Override
    public void onPerformOutputDeviceRole(final byte[] bytes) {
    }

    @Override
    public void onError(final String error) {
    }
}
