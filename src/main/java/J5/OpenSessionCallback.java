package J5;

/**
 * Session data handed on with a native session open request.
 */
public interface OpenSessionCallback {
}
