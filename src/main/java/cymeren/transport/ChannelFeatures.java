package cymeren.transport;

import com.amazon.whisperlink.transport.TransportFeatures;

import java.util.HashMap;
import java.util.Map;

/**
 * The features a channel offers, with their values.
 */
public final class ChannelFeatures {
    public final Map<TransportFeatures.Feature, Object> features = new HashMap<>();
}
