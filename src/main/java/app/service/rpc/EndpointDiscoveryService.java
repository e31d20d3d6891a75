package app.service.rpc;

/**
 * The handler behind EndpointDiscoveryProcessor: it keeps service filters for callbacks.
 */
public interface EndpointDiscoveryService {
}
