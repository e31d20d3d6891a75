package cymeren.connection;

/**
 * A change in the device's networks: which of cloud, local network (inet) and bluetooth are up.
 */
public final class NetworkEvent {
    public final boolean connected;
    public final boolean inetAvailable;
    public final boolean cloudAvailable;
    public final boolean bluetoothAvailable;

    public NetworkEvent(boolean connected, boolean inetAvailable, boolean cloudAvailable, boolean bluetoothAvailable) {
        this.connected = connected;
        this.inetAvailable = inetAvailable;
        this.cloudAvailable = cloudAvailable;
        this.bluetoothAvailable = bluetoothAvailable;
    }

    @Override
    public String toString() {
        return "NetworkEvent(connected=" + connected + ", inet=" + inetAvailable + ", cloud=" + cloudAvailable + ", bt=" + bluetoothAvailable + ")";
    }
}
