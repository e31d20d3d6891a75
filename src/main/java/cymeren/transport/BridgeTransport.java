package cymeren.transport;

import com.amazon.whisperlink.service.Device;

import org.apache.thrift.transport.TTransport;

/**
 * An internal transport used to reach a bridge service on behalf of a remote device.
 */
public final class BridgeTransport extends BaseTransport {
    public final Device device;

    public BridgeTransport(TTransport delegate, Device device) {
        super(delegate);
        this.device = device;
    }
}
