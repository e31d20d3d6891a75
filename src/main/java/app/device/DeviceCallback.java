package app.device;

/**
 * The outcome of a request to a device.
 */
public interface DeviceCallback {
    void onSuccess(Object result);

    void onError(Exception e);
}
