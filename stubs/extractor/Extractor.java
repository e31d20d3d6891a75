// Stand-in for NewPipe Extractor (JitPack only, not on Maven Central): the base of the extractors of one page of a service.
package extractor;

import org.schabi.newpipe.extractor.linkhandler.LinkHandler;

public abstract class Extractor {
    public final Service service;
    public final LinkHandler linkHandler;

    public Extractor(Service service, LinkHandler linkHandler) {
        this.service = service;
        this.linkHandler = linkHandler;
    }
}
