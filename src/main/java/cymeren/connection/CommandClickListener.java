package cymeren.connection;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;

/**
 * The parameters of one connection attempt: target device and service, channel and filter.
 */
public final class CommandClickListener {
    public final Device device;
    public final Description description;
    public final String channel;
    public final ServiceFilter filter;

    public CommandClickListener(Device device, Description description, String channel, ServiceFilter filter) {
        this.device = device;
        this.description = description;
        this.channel = channel;
        this.filter = filter;
    }
}
