/*
 * Sends tagged log lines to android.util.Log at one level per method: debug, verbose, info, warn
 * under two names, error, and wtf for severe. metric and count both write a single info line under
 * the "Metrics" tag.
 */
package cymeren.connection;

import android.util.Log;

/**
 * Tagged logging for the WhisperLink code, with counters and timers reported as metric lines.
 */
public class Logger2 {
    public static void debug(String tag, String message, Throwable e) {
        Log.d(tag, message, e);
    }

    public static void log(String tag, String message, Throwable e) {
        Log.v(tag, message, e);
    }

    public static void info(String tag, String message, Throwable e) {
        Log.i(tag, message, e);
    }

    public static void warn(String tag, String message, Throwable e) {
        Log.w(tag, message, e);
    }

    public static void warning(String tag, String message, Throwable e) {
        Log.w(tag, message, e);
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }

    public static void severe(String tag, String message, Throwable e) {
        Log.wtf(tag, message, e);
    }

    public static void metric(String name, Object kind, double value) {
        // The line reads kind, name and value, separated by spaces. For example, kind "COUNTER",
        // name "connect" and value 1 give "COUNTER connect 1.0", because a double always prints
        // with a decimal part. A null kind prints as "null".
        Log.i("Metrics", kind + " " + name + " " + value);
    }

    public static void count(String name, Object kind, double value) {
        metric(name, kind, value);
    }
}
