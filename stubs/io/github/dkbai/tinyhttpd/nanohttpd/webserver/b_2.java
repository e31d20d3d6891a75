// Stand-in for TinyHttpd's web server launcher (not served on Maven Central), R8-renamed b_2: hands on to
// NanoHTTPD's SimpleWebServer (org.nanohttpd:nanohttpd-webserver), serving files from one or more root folders.
package io.github.dkbai.tinyhttpd.nanohttpd.webserver;

import fi.iki.elonen.SimpleWebServer;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public final class b_2 {
    /** The servers running now. */
    public static final List<SimpleWebServer> n = new CopyOnWriteArrayList<>();

    private b_2() {
    }

    /**
     * Runs a server from command-line style arguments: -h host (empty: every interface), -p port
     * (8080 when not given), -d root (repeatable). Blocks until G6.b_2.b is counted down, then stops it.
     */
    public static void l(String[] args) throws IOException, InterruptedException {
        String host = null;
        int port = 8080;
        List<File> roots = new ArrayList<>();
        for (int i = 0; i + 1 < args.length; i++) {
            if ("-h".equals(args[i]) || "--host".equals(args[i])) {
                host = args[++i].isEmpty() ? null : args[i];
            } else if ("-p".equals(args[i]) || "--port".equals(args[i])) {
                port = Integer.parseInt(args[++i]);
            } else if ("-d".equals(args[i]) || "--dir".equals(args[i])) {
                roots.add(new File(args[++i]).getAbsoluteFile());
            }
        }
        if (roots.isEmpty()) {
            roots.add(new File(".").getAbsoluteFile());
        }
        SimpleWebServer server = new SimpleWebServer(host, port, roots, true);
        // The latch is published before the server answers, so a stop asked for once it answers reaches it;
        // a server that can't bind leaves the running one's latch in place.
        CountDownLatch stop = new CountDownLatch(1);
        CountDownLatch running = G6.b_2.b;
        G6.b_2.b = stop;
        n.add(server);
        try {
            server.start();
        } catch (IOException e) {
            n.remove(server);
            G6.b_2.b = running;
            throw e;
        }
        try {
            stop.await();
        } finally {
            server.stop();
            n.remove(server);
        }
    }
}
