package cymeren.transport;

/**
 * An internal channel that the platform may have switched off.
 */
public class ChannelConfig extends ChannelInfo {
    public boolean enabled = true;

    public ChannelConfig(String channel) {
        super(channel);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
