/*
 * Passes remote-session events on to the controller's SessionCallbacks listener, reading that
 * field again on each event. SSL errors and general errors both map to onRemoteError, and a
 * successful connection maps to onConnected. Log, keyboard and disconnect events reach no listener
 * method.
 */
package app.remote;

import com.example.myapplication.kunal52.remote.RemoteSession;
import com.example.myapplication.kunal52.remote.Remotemessage;

/**
 * Forwards remote session events to the controller's listener.
 */
public final class RemoteEventBridge implements RemoteSession.RemoteSessionListener {

    /**
     * Set once; its listener field can change between events.
     */
    public final RemoteController controller;

    public RemoteEventBridge(final RemoteController owner) {
        this.controller = owner;
    }

    @Override
    public void onSslError() {
        SessionCallbacks activeListener = this.controller.listener;
        if (activeListener == null) return;
        activeListener.onRemoteError();
    }

    @Override
    public void onLog(final Remotemessage.RemoteMessage message) {
        SessionCallbacks activeListener = this.controller.listener;
    }

    @Override
    public void onConnected() {
        SessionCallbacks activeListener = this.controller.listener;
        if (activeListener == null) return;
        activeListener.onConnected();
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void getKeyboardData(final Remotemessage.RemoteTextFieldStatus textFieldStatus) {
        SessionCallbacks activeListener = this.controller.listener;
    }

    @Override
    public void onError(final String error) {
        // The error text is not passed on, so the listener learns only that some error happened.
        SessionCallbacks activeListener = this.controller.listener;
        if (activeListener == null) return;
        activeListener.onRemoteError();
    }

    @Override
    public void onInvokeKeyboard() {
        SessionCallbacks activeListener = this.controller.listener;
    }
}
