// Stand-in for NewPipe Extractor (JitPack only, not on Maven Central): a parsed list link with its content filters.
package org.schabi.newpipe.extractor.linkhandler;

import java.util.List;

public class ListLinkHandler extends LinkHandler {
    private final List<String> contentFilters;

    public ListLinkHandler(String url, List<String> contentFilters) {
        super(url);
        this.contentFilters = contentFilters;
    }

    public List<String> getContentFilters() {
        return contentFilters;
    }
}
