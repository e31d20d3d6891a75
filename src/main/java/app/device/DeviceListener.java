package app.device;

/**
 * The outcome of a key press sent to a device.
 */
public interface DeviceListener {
    void onSuccess(Void result);

    void onError(Exception error);
}
