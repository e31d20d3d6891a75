// Stand-in for NewPipe Extractor (JitPack only, not on Maven Central): a channel entry in a list.
package org.schabi.newpipe.extractor.channel;

import java.util.List;

/**
 * This stub only stores what the setters get and has no getters, unlike NewPipe Extractor, whose
 * ChannelInfoItem reads them back.
 */
public class ChannelInfoItem {
    private final int serviceId;
    private final String url;
    private final String name;
    private long subscriberCount = -1;
    private long streamCount = -1;
    private List<?> thumbnails;
    private String description;
    private boolean verified;

    public ChannelInfoItem(int serviceId, String url, String name) {
        this.serviceId = serviceId;
        this.url = url;
        this.name = name;
    }

    public void setSubscriberCount(long subscriberCount) {
        this.subscriberCount = subscriberCount;
    }

    public void setStreamCount(long streamCount) {
        this.streamCount = streamCount;
    }

    public void setThumbnails(List<?> thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
