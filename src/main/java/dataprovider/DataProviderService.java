package dataprovider;

/**
 * The platform feature that hosts data provider services; no platform here offers it.
 */
public interface DataProviderService {
}
