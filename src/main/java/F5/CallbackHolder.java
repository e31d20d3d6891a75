package F5;

import J5.OpenSessionCallback;

/**
 * The native crash component: opens a session.
 */
public interface CallbackHolder {
    void openSession(String sessionId, long startedAt, OpenSessionCallback sessionData);
}
