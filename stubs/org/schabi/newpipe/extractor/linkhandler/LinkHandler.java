// Stand-in for NewPipe Extractor (JitPack only, not on Maven Central): a parsed link.
package org.schabi.newpipe.extractor.linkhandler;

public class LinkHandler {
    private final String url;

    public LinkHandler(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
