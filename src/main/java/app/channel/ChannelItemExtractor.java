/*
 * Adds channel-specific data to a generic info-item extractor; ChannelInfoItemExtractor reads each
 * value into a ChannelInfoItem.
 */
package app.channel;

import extractor.InfoItemExtractor;

import org.schabi.newpipe.extractor.exceptions.ParsingException;

public interface ChannelItemExtractor extends InfoItemExtractor {
    long getStreamCount() throws ParsingException;
    String getDescription() throws ParsingException;
    boolean isVerified();
    long getSubscriberCount() throws ParsingException;
}
