/*
 * List extractor base whose content filter is the first entry of its ListLinkHandler's content
 * filter list; an empty list makes get(0) throw.
 */
package filter.list;

import extractor.ListExtractor;
import extractor.Service;

import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;

public abstract class ListContentFilterBase extends ListExtractor {
    @Override
    public final String getContentFilter() {
        return ((ListLinkHandler) this.linkHandler).getContentFilters().get(0);
    }

    public ListContentFilterBase(Service serviceId, ListLinkHandler linkHandler) {
        super(serviceId, linkHandler);
    }
}
