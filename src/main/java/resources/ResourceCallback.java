package resources;

/**
 * A callback of a resource load.
 */
public interface ResourceCallback {
}
