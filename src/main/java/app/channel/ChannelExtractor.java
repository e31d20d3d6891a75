/*
 * Abstract base for extractors of a single channel, built from a service and a LinkHandler through
 * the Extractor superclass. Subclasses supply the channel's images, items, links, subscriber data,
 * feed URL, parent channel and privacy state. Most of these getters may throw ParsingException
 * when the data cannot be read.
 */
package app.channel;

import extractor.Extractor;
import extractor.Service;

import java.util.Collections;
import java.util.List;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.LinkHandler;

public abstract class ChannelExtractor extends Extractor {
    public abstract List getAvatars();
    public abstract List getBanners();
    public abstract List getItems() throws ParsingException;
    public abstract List getLinks() throws ParsingException;
    public abstract long getSubscriberCount() throws ParsingException;
    public abstract String getFeedUrl() throws ParsingException;
    public abstract String getParentChannelAvatarUrl() throws ParsingException;
    public abstract String getParentChannelName() throws ParsingException;
    public abstract String getSubscriberText() throws ParsingException;
    public abstract boolean isPrivate() throws ParsingException;
    public ChannelExtractor(Service service, LinkHandler linkHandler) {
        super(service, linkHandler);
    }
    
    /**
     * Subclasses override this to return tabs; the default list is immutable.
     */
    public List getTabs() {
        return Collections.emptyList();
    }
    
}
