package cymeren.transport;

/**
 * An internal channel (such as "memory" or "cache") that services on this device are reached on.
 */
public class ChannelInfo {
    public final String channel;

    public ChannelInfo(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelName() {
        return channel;
    }

    public String channelName() {
        return channel;
    }

    public boolean isAvailable() {
        return true;
    }
}
