package filter.list;

import extractor.ListExtractor;
import extractor.StreamingService;

import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;

public abstract class ListContentFilterBase extends ListExtractor {
    @Override
    public final String getContentFilter() {
        return ((ListLinkHandler) this.linkHandler).getContentFilters().get(0);
    }

    public ListContentFilterBase(StreamingService serviceId, ListLinkHandler linkHandler) {
        super(serviceId, linkHandler);
    }
}
