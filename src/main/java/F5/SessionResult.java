package F5;

/**
 * Result of a session lookup; the empty one stands for "no session".
 */
public final class SessionResult {
}
