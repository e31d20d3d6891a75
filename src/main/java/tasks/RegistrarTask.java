/*
 * Runs one registrar job, chosen by kind, on whatever thread calls run. Only kind 13 does
 * anything: it announces each service in the registrar's localServices map again.
 */
package tasks;

import com.amazon.whisperlink.internal.RegistrarService;
import com.amazon.whisperlink.service.Description;

import java.util.ArrayList;

/**
 * A registrar job run in the background; kind 13 announces every local service again.
 */
public final class RegistrarTask implements Runnable {
    public final RegistrarService registrar;
    public final int kind;

    public RegistrarTask(RegistrarService registrar, int kind) {
        this.registrar = registrar;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 13) {
            // The loop walks a copy of the values, so a change to the map while services are
            // announced does not affect this loop.
            for (Description description : new ArrayList<>(this.registrar.localServices.values())) {
                this.registrar.announceService(null, description, null);
            }
        }
    }
}
