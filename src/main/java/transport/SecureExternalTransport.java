package transport;

/**
 * The platform feature that supplies encrypted direct-connection transports; no platform here
 * offers it.
 */
public interface SecureExternalTransport {
}
