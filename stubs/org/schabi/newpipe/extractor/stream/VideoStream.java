// Stand-in for NewPipe Extractor (JitPack only, not on Maven Central): a video stream with its resolution (such as "360p").
package org.schabi.newpipe.extractor.stream;

public class VideoStream extends Stream {
    private final String resolution;

    public VideoStream(String url, String resolution) {
        super(url);
        this.resolution = resolution;
    }

    public String getResolution() {
        return resolution;
    }
}
