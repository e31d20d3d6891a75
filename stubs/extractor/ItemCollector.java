// Stand-in for NewPipe Extractor (JitPack only, not on Maven Central): turns item extractors into
// items of a service and keeps the errors met on the way.
package extractor;

import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.exceptions.ParsingException;

public abstract class ItemCollector {
    public final int serviceId;
    public final List<Throwable> errors = new ArrayList<>();

    public ItemCollector(int serviceId) {
        this.serviceId = serviceId;
    }

    public abstract Object extract(InfoItemExtractor extractor) throws ParsingException;

    public void addError(Throwable error) {
        errors.add(error);
    }
}
