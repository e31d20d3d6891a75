// Stand-in for TinyHttpd's server runner state (not served on Maven Central), R8-renamed G6.b_2: the latch
// that keeps the running web server up until it is counted down, and the server's log.
package G6;

import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class b_2 {
    /** Counting it down stops the server that io.github.dkbai.tinyhttpd.nanohttpd.webserver.b_2.l runs. */
    public static volatile CountDownLatch b;

    public static final b_2 a = new b_2();

    private final Logger logger = Logger.getLogger("TinyHttpd");

    private b_2() {
    }

    public void c(Level level, String message) {
        logger.log(level, message);
    }
}
