/*
 * Collects required transport feature values into a map and builds a FeatureFilter that holds a
 * copy of that map.
 */
package cymeren.transport;

import com.amazon.whisperlink.transport.TransportFeatures;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a FeatureFilter.
 */
public final class FeatureFilterBuilder {
    public final Map<TransportFeatures.Feature, Object> features = new HashMap<>();

    public FeatureFilterBuilder dataChannel(Boolean value) {
        // A null value is stored under the feature key, and a later call for the same feature
        // overwrites the earlier value.
        this.features.put(TransportFeatures.Feature.DATA_CHANNEL, value);
        return this;
    }

    public FeatureFilterBuilder dataChannelReliability(Boolean value) {
        this.features.put(TransportFeatures.Feature.DATA_CHANNEL_RELIABILITY, value);
        return this;
    }

    public FeatureFilter build() {
        // Because the map is copied, later builder calls leave filters that were already built
        // unchanged.
        return new FeatureFilter(new HashMap<>(this.features));
    }
}
