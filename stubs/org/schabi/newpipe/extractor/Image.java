// Stand-in for NewPipe Extractor (JitPack only, not on Maven Central): an image (thumbnail) by its URL.
package org.schabi.newpipe.extractor;

public final class Image {
    private final String url;

    public Image(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
