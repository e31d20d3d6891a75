/*
 * Gives loggers level methods that all funnel into logInternal, which builds one final string and
 * hands it to the abstract log, the only method a subclass must supply. The level passed runs from
 * 3 for debug up to 6 for error. A per-thread tag slot is shared with callers that set it.
 */
package logging

import java.io.PrintWriter
import java.io.StringWriter

abstract class AbstractLogger {
    val tag: ThreadLocal<String> = ThreadLocal()

    open fun debugException(e: Exception?, vararg args: Any) {
        logInternal(3, e, "AOA Load Exception", *args)
    }

    open fun debug(message: String?, vararg args: Any) {
        logInternal(3, null, message, *args)
    }

    open fun error(message: String?, vararg args: Any) {
        logInternal(6, null, message, *args)
    }

    open fun error(e: Throwable?, message: String?, vararg args: Any) {
        logInternal(6, e, message, *args)
    }

    open fun info(message: String?, vararg args: Any) {
        logInternal(4, null, message, *args)
    }

    open fun warn(message: String?, vararg args: Any) {
        logInternal(5, null, message, *args)
    }

    abstract fun log(message: String)

    // Formats the message with its arguments and appends the stack trace, if any.
    fun logInternal(priority: Int, e: Throwable?, message: String?, vararg args: Any) {
        var message2: String
        // Clears this thread's tag first, so a tag set on this thread lasts only until the next
        // logged call.
        if (tag.get() != null) {
            tag.remove()
        }
        // With no message and no throwable nothing is logged; with only a throwable, its stack
        // trace becomes the whole message.
        if (message == null || message.length == 0) {
            if (e == null) {
                return
            }
            val sw = StringWriter(256)
            val pw = PrintWriter(sw, false)
            e.printStackTrace(pw)
            pw.flush()
            message2 = sw.toString()
        } else {
            message2 = message
            // Formatting runs only when args are given, so a message holding a stray % with no
            // args passes through as is; "%d files" with 3 gives "3 files".
            if (args.size > 0) {
                message2 = String.format(message, *args)
            }
            if (e != null) {
                val sw2 = StringWriter(256)
                val pw2 = PrintWriter(sw2, false)
                e.printStackTrace(pw2)
                pw2.flush()
                message2 = message2 + "\n" + sw2.toString()
            }
        }
        log(message2)
    }
}
