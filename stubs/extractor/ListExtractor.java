// Stand-in for NewPipe Extractor (JitPack only, not on Maven Central): the extractor of a list page, whose link carries content filters.
package extractor;

import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;

public abstract class ListExtractor extends Extractor {
    public ListExtractor(Service service, ListLinkHandler linkHandler) {
        super(service, linkHandler);
    }

    public abstract String getContentFilter();
}
