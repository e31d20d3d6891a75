package cymeren.transport;

/**
 * Told when a client-side CymeRenTransport opens or closes.
 */
public interface TransportListener {
}
