/*
 * Runs each request task on its own new daemon thread and keeps every submitted task in a
 * synchronized list.
 */
package F6;

import B6.RequestTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AsyncRunner {
    public long requestCount;
    public final List<RequestTask> requests = Collections.synchronizedList(new ArrayList());

    public final void execute(RequestTask requestTask) {
        // The counter is incremented before the thread is named, so the first thread is named with
        // #1.
        this.requestCount++;
        this.requests.add(requestTask);
        Thread thread = new Thread(requestTask);
        // Daemon threads do not keep the JVM alive once all non-daemon threads finish.
        thread.setDaemon(true);
        thread.setName("NanoHttpd Request Processor (#" + this.requestCount + ")");
        thread.start();
    }
}
