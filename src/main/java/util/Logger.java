package util;

import cymeren.connection.Logger2;

/**
 * The same tagged logging as Logger2, under the name the discovery code uses.
 */
public final class Logger extends Logger2 {
}
