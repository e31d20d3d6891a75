package cymeren.transport;

/**
 * The platform feature that supplies externally encrypted transports. No platform here offers it.
 */
public interface ExternalTransportType {
}
