package requests;

import discovery.DiscoveryState;

/**
 * A discovery job with three arguments; kind 4 asks JmDNS to resolve a service (type, name,
 * subtype).
 */
public final class QuadTask implements Runnable {
    public final DiscoveryState state;
    public final String type;
    public final String name;
    public final String subtype;
    public final int kind;

    public QuadTask(DiscoveryState state, String type, String name, String subtype, int kind) {
        this.state = state;
        this.type = type;
        this.name = name;
        this.subtype = subtype;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 4) {
            this.state.resolve(this.type, this.name, this.subtype);
        }
    }
}
