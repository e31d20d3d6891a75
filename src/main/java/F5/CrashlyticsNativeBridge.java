/*
 * Forwards native session queries to a delegate that may be absent, and answers with empty results
 * until one is set. Construction registers a bridge callback with the host. openSession does not
 * open anything directly. It logs the request and then registers a task with the host that carries
 * the session id, the long argument and the callback. The delegate lives in an AtomicReference,
 * and each query reads it exactly once.
 */
package F5;

import A0.BridgeCallback;

import B4.OpenSessionTask;

import D5.ListenerRegistry;

import J5.OpenSessionCallback;

import Y5.CrashlyticsHost;

import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsNativeBridge implements CallbackHolder {
    public static final SessionResult EMPTY = new SessionResult();
    /**
     * Starts null, and while it is empty findSession returns EMPTY while hasSession and
     * isSessionOpen return false.
     */
    public final AtomicReference delegate = new AtomicReference<>(null);
    public final CrashlyticsHost handler;

    public CrashlyticsNativeBridge(CrashlyticsHost crashlyticsHost) {
        this.handler = crashlyticsHost;
        BridgeCallback bridgeCallback = new BridgeCallback(this, 7);
        ((ListenerRegistry) crashlyticsHost).register(bridgeCallback);
    }

    public final SessionResult findSession(String str) {
        // The delegate is read once into a local, so the null check and the forwarded call use the
        // same reference even if another thread swaps it.
        CallbackHolder callbackHolder = (CallbackHolder) this.delegate.get();
        return callbackHolder == null ? EMPTY : ((CrashlyticsNativeBridge) callbackHolder).findSession(str);
    }

    public final boolean hasSession() {
        CallbackHolder callbackHolder = (CallbackHolder) this.delegate.get();
        return callbackHolder != null && ((CrashlyticsNativeBridge) callbackHolder).hasSession();
    }

    public final boolean isSessionOpen(String str) {
        CallbackHolder callbackHolder = (CallbackHolder) this.delegate.get();
        return callbackHolder != null && ((CrashlyticsNativeBridge) callbackHolder).isSessionOpen(str);
    }

    @Override
    public final void openSession(String str, long j, OpenSessionCallback openSessionCallback) {
        // This verbose message appears only when verbose logging is enabled for the Crashlytics
        // tag.
        CrashlyticsLogger.LOGGER.logVerbose("Deferring native open session: " + str);
        // The open request is packaged for the host to run later instead of being executed on the
        // calling thread.
        OpenSessionTask openSessionTask = new OpenSessionTask(str, j, openSessionCallback);
        ((ListenerRegistry) this.handler).register(openSessionTask);
    }
}
