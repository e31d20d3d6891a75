/*
 * Carries a session open request until the component exists: the three values captured here are
 * passed unchanged to openSession when the registry calls onAvailable.
 */
package B4;

import D5.ListenerRegistry;

import F5.CallbackHolder;

import J5.OpenSessionCallback;

/**
 * A deferred session open: runs once the native component is available.
 */
public final class OpenSessionTask implements ListenerRegistry.Handler {
    public final String sessionId;
    public final long startedAt;
    public final OpenSessionCallback sessionData;

    public OpenSessionTask(String sessionId, long startedAt, OpenSessionCallback sessionData) {
        this.sessionId = sessionId;
        this.startedAt = startedAt;
        this.sessionData = sessionData;
    }

    /**
     * The cast expects a CallbackHolder; any other component throws ClassCastException.
     */
    @Override
    public void onAvailable(Object component) {
        ((CallbackHolder) component).openSession(sessionId, startedAt, sessionData);
    }
}
