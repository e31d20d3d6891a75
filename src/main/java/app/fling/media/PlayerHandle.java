package app.fling.media;

import java.util.concurrent.Future;

/**
 * The pending result of a request sent to a remote player.
 */
public interface PlayerHandle extends Future {
}
