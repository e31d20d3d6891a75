package cymeren.transport;

/**
 * Told about the connections a server-side CymeRenTransport accepts.
 */
public interface TransportCallback {
}
