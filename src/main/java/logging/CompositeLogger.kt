/*
 * Fans each logging call out to every logger in AppLogger.loggers, in list order, so one call
 * reaches all registered outputs; with an empty list a call does nothing.
 */
package logging

class CompositeLogger : AbstractLogger() {
    override fun debugException(e: Exception?, vararg args: Any) {
        for (logger in AppLogger.loggers) {
            logger.debugException(e, *args)
        }
    }

    override fun debug(message: String?, vararg args: Any) {
        for (logger in AppLogger.loggers) {
            logger.debug(message, *args)
        }
    }

    override fun error(message: String?, vararg args: Any) {
        for (logger in AppLogger.loggers) {
            logger.error(message, *args)
        }
    }

    override fun error(e: Throwable?, message: String?, vararg args: Any) {
        for (logger in AppLogger.loggers) {
            logger.error(e, message, *args)
        }
    }

    override fun info(message: String?, vararg args: Any) {
        for (logger in AppLogger.loggers) {
            logger.info(message, *args)
        }
    }

    // The composite only forwards to the registered loggers and never writes output itself.
    override fun log(message: String) {
        throw AssertionError()
    }

    override fun warn(message: String?, vararg args: Any) {
        for (logger in AppLogger.loggers) {
            logger.warn(message, *args)
        }
    }

    /**
     * Stores the tag in each logger's thread-local slot for the calling thread only, and returns
     * this so a log call can be chained.
     */
    fun setTag(tag: String?): CompositeLogger {
        for (logger in AppLogger.loggers) {
            logger.tag.set(tag)
        }
        return this
    }

    fun d(message: String?, vararg args: Any) = debug(message, *args)

    /**
     * The throwable form of d goes through error, so it is sent at error level rather than debug.
     */
    fun d(e: Throwable?, message: String?, vararg args: Any) = error(e, message, *args)
}
