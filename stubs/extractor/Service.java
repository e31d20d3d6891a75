// Stand-in for NewPipe Extractor (JitPack only, not on Maven Central): a streaming service, known by its id.
package extractor;

public class Service {
    public final int serviceId;

    public Service(int serviceId) {
        this.serviceId = serviceId;
    }
}
