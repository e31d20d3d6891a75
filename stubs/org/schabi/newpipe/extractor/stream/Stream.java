// Stand-in for NewPipe Extractor (JitPack only, not on Maven Central): a playable stream by its URL.
package org.schabi.newpipe.extractor.stream;

public abstract class Stream {
    private final String url;

    protected Stream(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
