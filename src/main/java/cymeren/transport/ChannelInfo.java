package cymeren.transport;

/**
 * The channel (transport id such as "inet" or "cache") that a connection came in on.
 */
public class ChannelInfo {
    public final String channel;

    public ChannelInfo(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
