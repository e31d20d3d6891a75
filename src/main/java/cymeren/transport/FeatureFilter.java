package cymeren.transport;

import com.amazon.whisperlink.transport.TransportFeatures;

import java.util.Map;

/**
 * The feature values a channel must offer to be chosen.
 */
public final class FeatureFilter {
    public final Map<TransportFeatures.Feature, Object> features;

    public FeatureFilter(Map<TransportFeatures.Feature, Object> features) {
        this.features = features;
    }
}
