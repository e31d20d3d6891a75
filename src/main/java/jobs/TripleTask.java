package jobs;

import app.service.rpc.DeviceRegistry;

import com.amazon.whisperlink.internal.o_2;

import discovery.DiscoveryState;
import discovery.JmdnsServiceListener;

import javax.jmdns.ServiceEvent;

/**
 * A discovery job with three arguments: kind 5 starts a DiscoveryState with its discovery manager
 * and registrar; kind 4 handles a resolved service on a JmdnsServiceListener and then lets the
 * name be resolved again.
 */
public final class TripleTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object first;
    public final Object second;

    public TripleTask(Object target, int kind, Object first, Object second) {
        this.target = target;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (this.kind == 5) {
            ((DiscoveryState) this.target).start((o_2) this.first, (DeviceRegistry) this.second);
        } else if (this.kind == 4) {
            JmdnsServiceListener listener = (JmdnsServiceListener) this.target;
            try {
                listener.serviceManager.onServiceResolved((ServiceEvent) this.first);
            } finally {
                listener.resolvingServices.remove(this.second);
            }
        }
    }
}
