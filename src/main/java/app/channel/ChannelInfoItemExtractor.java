/*
 * Turns each channel item extractor into a ChannelInfoItem for the service given at construction.
 * URL and name are required: if either getter throws, the exception leaves toChannelInfoItem and
 * no item is built. Every other field is copied inside its own try. A failing getter is recorded
 * with addError, and the item is still returned with that field not set.
 */
package app.channel;

import extractor.InfoItemExtractor;
import extractor.ItemCollector;

import org.schabi.newpipe.extractor.channel.ChannelInfoItem;
import org.schabi.newpipe.extractor.exceptions.ParsingException;

public final class ChannelInfoItemExtractor extends ItemCollector {

    public ChannelInfoItemExtractor(int serviceId) {
        super(serviceId);
    }

    @Override 
    public final Object extract(InfoItemExtractor infoItemExtractor) throws ParsingException {
        // Any extractor that does not implement ChannelItemExtractor fails here with
        // ClassCastException.
        return toChannelInfoItem((ChannelItemExtractor) infoItemExtractor);
    }

    public final ChannelInfoItem toChannelInfoItem(ChannelItemExtractor channelItemExtractor) throws ParsingException {
        ChannelInfoItem channelInfoItem = new ChannelInfoItem(serviceId, channelItemExtractor.getUrl(), channelItemExtractor.getName());
        try {
            channelInfoItem.setSubscriberCount(channelItemExtractor.getSubscriberCount());
        } catch (Exception e) {
            addError(e);
        }
        try {
            channelInfoItem.setStreamCount(channelItemExtractor.getStreamCount());
        } catch (Exception e) {
            addError(e);
        }
        try {
            channelInfoItem.setThumbnails(channelItemExtractor.getThumbnails());
        } catch (Exception e) {
            addError(e);
        }
        try {
            channelInfoItem.setDescription(channelItemExtractor.getDescription());
        } catch (Exception e) {
            addError(e);
        }
        try {
            channelInfoItem.setVerified(channelItemExtractor.isVerified());
        } catch (Exception e) {
            addError(e);
        }
        return channelInfoItem;
    }
}
